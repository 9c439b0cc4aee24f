// Stand-in for Minecraft 1.16.5's net.minecraft.util.text.Style: unset (null) parts come from the parent.
package net.minecraft.util.text;

import net.minecraft.util.text.event.ClickEvent;
import net.minecraft.util.text.event.HoverEvent;

public class Style {
    /** EMPTY */
    public static final Style field_240709_b_ = new Style(null, null, null, null, null, null, null, null);

    /**
     * Fields are public and hold only colour, flags and events; Minecraft's Style keeps them
     * private and also holds an insertion and a font.
     */
    public final Color color;
    public final Boolean bold, italic, underlined, strikethrough, obfuscated;
    public final ClickEvent clickEvent;
    public final HoverEvent hoverEvent;

    private Style(Color color, Boolean bold, Boolean italic, Boolean underlined, Boolean strikethrough,
                  Boolean obfuscated, ClickEvent clickEvent, HoverEvent hoverEvent) {
        this.color = color;
        this.bold = bold;
        this.italic = italic;
        this.underlined = underlined;
        this.strikethrough = strikethrough;
        this.obfuscated = obfuscated;
        this.clickEvent = clickEvent;
        this.hoverEvent = hoverEvent;
    }

    /** withColor(TextFormatting) */
    public Style func_240712_a_(TextFormatting format) {
        return func_240718_a_(format == null ? null : Color.fromFormat(format));
    }

    /** withColor(Color) */
    public Style func_240718_a_(Color color) {
        return new Style(color, bold, italic, underlined, strikethrough, obfuscated, clickEvent, hoverEvent);
    }

    /** withClickEvent */
    public Style func_240715_a_(ClickEvent event) {
        return new Style(color, bold, italic, underlined, strikethrough, obfuscated, event, hoverEvent);
    }

    /** withHoverEvent */
    public Style func_240716_a_(HoverEvent event) {
        return new Style(color, bold, italic, underlined, strikethrough, obfuscated, clickEvent, event);
    }

    /** withItalic */
    public Style func_240722_b_(Boolean value) {
        return new Style(color, bold, value, underlined, strikethrough, obfuscated, clickEvent, hoverEvent);
    }

    /** withUnderlined */
    public Style func_244282_c(Boolean value) {
        return new Style(color, bold, italic, value, strikethrough, obfuscated, clickEvent, hoverEvent);
    }

    public Style applyFormat(TextFormatting format) {
        switch (format) {
            case BOLD: return new Style(color, true, italic, underlined, strikethrough, obfuscated, clickEvent, hoverEvent);
            case ITALIC: return func_240722_b_(true);
            case UNDERLINE: return func_244282_c(true);
            case STRIKETHROUGH: return new Style(color, bold, italic, underlined, true, obfuscated, clickEvent, hoverEvent);
            case OBFUSCATED: return new Style(color, bold, italic, underlined, strikethrough, true, clickEvent, hoverEvent);
            case RESET: return field_240709_b_;
            default: return func_240712_a_(format);
        }
    }

    /** This style with its unset parts taken from the parent. */
    public Style inherit(Style parent) {
        return new Style(color != null ? color : parent.color, or(bold, parent.bold), or(italic, parent.italic),
                or(underlined, parent.underlined), or(strikethrough, parent.strikethrough), or(obfuscated, parent.obfuscated),
                clickEvent != null ? clickEvent : parent.clickEvent, hoverEvent != null ? hoverEvent : parent.hoverEvent);
    }

    private static Boolean or(Boolean own, Boolean parent) {
        return own != null ? own : parent;
    }

    /** The formatting codes that draw text in this style, as the game's legacy text writes them. */
    public String codes() {
        StringBuilder sb = new StringBuilder();
        if (color != null) sb.append(color.code());
        if (Boolean.TRUE.equals(obfuscated)) sb.append("§k");
        if (Boolean.TRUE.equals(bold)) sb.append("§l");
        if (Boolean.TRUE.equals(strikethrough)) sb.append("§m");
        if (Boolean.TRUE.equals(underlined)) sb.append("§n");
        if (Boolean.TRUE.equals(italic)) sb.append("§o");
        return sb.toString();
    }
}
