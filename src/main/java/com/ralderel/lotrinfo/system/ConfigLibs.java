/*
 * Helpers shared by the config screens: wrapping a translated tooltip into lines, building a
 * clickable legend of placeholder names, and converting key modifiers between Forge key bindings
 * and Cloth Config modifier flags in both directions. All methods are static and keep no state.
 */
package com.ralderel.lotrinfo.system;

import java.util.List;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;
import me.shedaniel.clothconfig2.api.Modifier;
import me.shedaniel.clothconfig2.api.ModifierKeyCode;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.util.text.Color;
import net.minecraft.util.text.IFormattableTextComponent;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.ITextProperties;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.Style;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.util.text.event.ClickEvent;
import net.minecraft.util.text.event.HoverEvent;
import net.minecraftforge.client.settings.KeyModifier;

public class ConfigLibs {

    /**
     * Wraps the translated text to 45% of the window width read here, so a width of 400 gives
     * lines up to 180 wide; each wrapped line becomes its own plain component, so any styling is
     * dropped.
     */
    public static ITextComponent[] splitTooltip(String translationKey) {
        Minecraft mc = Minecraft.func_71410_x();
        // Returns an empty array instead of wrapping when the text renderer field is not set yet.
        if (mc.field_71466_p == null) return new ITextComponent[0];
        String fullText = new TranslationTextComponent(translationKey).getString();
        int maxWidth = (int)(mc.func_228018_at_().func_198107_o() * 0.45);
        List<? extends ITextProperties> lines = mc.field_71466_p.func_238420_b_().func_238365_g_(fullText, maxWidth, Style.field_240709_b_);
        return lines.stream().map(line -> new StringTextComponent(line.getString())).toArray(ITextComponent[]::new);
    }

    /**
     * Builds a read-only description entry: the legend heading, then each placeholder styled so
     * clicking copies it and hovering shows the translation under prefix plus the name with every
     * % removed, e.g. prefix lotrinfo.keg and %name% give lotrinfo.keg.name.
     */
    public static AbstractConfigListEntry<?> createLegendEntry(ConfigEntryBuilder eb, String prefix, String... vars) {
        IFormattableTextComponent component = new TranslationTextComponent("lotrinfo.config.vars_legend");

        for (int i = 0; i < vars.length; i++) {
            String currentVar = vars[i];

            component.func_230529_a_(new StringTextComponent(currentVar).func_240700_a_(style ->
                    style.func_240718_a_(Color.func_240743_a_(0xFFAA00))
                            .func_240715_a_(new ClickEvent(ClickEvent.Action.COPY_TO_CLIPBOARD, currentVar))
                            .func_240716_a_(new HoverEvent(
                                    HoverEvent.Action.field_230550_a_,
                                    new TranslationTextComponent(prefix + "." + currentVar.replace("%", ""))
                            ))
            ));

            // Separators go only between names, so with no names the heading is followed directly
            // by the line break and link.
            if (i < vars.length - 1) {
                component.func_230529_a_(new StringTextComponent(", "));
            }
        }

        // A line break, then a link that opens the formatting-codes page in the browser.
        component.func_230529_a_(new StringTextComponent("\n"))
                .func_230529_a_(new TranslationTextComponent("lotrinfo.config.formatting_link").func_240700_a_(style ->
                        style.func_240718_a_(Color.func_240743_a_(0x5555FF))
                                .func_244282_c(true)
                                .func_240715_a_(new ClickEvent(ClickEvent.Action.OPEN_URL, "https://minecraft.wiki/w/Formatting_codes"))
                                .func_240716_a_(new HoverEvent(
                                        HoverEvent.Action.field_230550_a_,
                                        new TranslationTextComponent("lotrinfo.config.wiki_hover")
                                ))
                ));

        return eb.startTextDescription(component).build();
    }

    /**
     * Flag values follow the mapping below; NONE or any other modifier name leaves 0, a bare key.
     */
    public static ModifierKeyCode getCurrentModifierKey(KeyBinding binding) {
        short flags = 0;
        String name = binding.getKeyModifier().name();
        if (name.equalsIgnoreCase("CONTROL")) flags = 2;
        else if (name.equalsIgnoreCase("SHIFT")) flags = 4;
        else if (name.equalsIgnoreCase("ALT")) flags = 1;
        return ModifierKeyCode.of(binding.getKey(), Modifier.of(flags));
    }

    /**
     * Checks in the order control, alt, shift, so a modifier holding several keeps only the first
     * found, e.g. control plus shift gives CONTROL.
     */
    public static KeyModifier getForgeModifier(Modifier mod) {
        if (mod.hasControl()) return KeyModifier.CONTROL;
        if (mod.hasAlt()) return KeyModifier.ALT;
        if (mod.hasShift()) return KeyModifier.SHIFT;
        return KeyModifier.NONE;
    }
}
