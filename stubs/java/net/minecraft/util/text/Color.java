// Stand-in for Minecraft 1.16.5's net.minecraft.util.text.Color: an RGB text colour.
package net.minecraft.util.text;

public final class Color {
    private final int value;
    private final TextFormatting format;

    private Color(int value, TextFormatting format) {
        this.value = value;
        this.format = format;
    }

    /** fromRgb */
    public static Color func_240743_a_(int rgb) {
        for (TextFormatting f : TextFormatting.values()) {
            if (f.color != null && f.color == (rgb & 0xFFFFFF)) return new Color(f.color, f);
        }
        return new Color(rgb & 0xFFFFFF, null);
    }

    static Color fromFormat(TextFormatting format) {
        return new Color(format.color, format);
    }

    /** "§c" for a named colour, "§#RRGGBB" for any other. */
    String code() {
        return format != null ? "§" + format.code : String.format("§#%06X", value);
    }
}
