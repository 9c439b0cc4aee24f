// Stand-in for Minecraft 1.16.5's net.minecraft.client.gui.FontRenderer: a fixed-width font of 6 pixels
// a character and 9 a line, where formatting codes take no width. Drawn text is printed with its
// formatting codes and final place.
package net.minecraft.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.util.IReorderingProcessor;
import net.minecraft.util.text.CharacterManager;
import net.minecraft.util.text.ITextProperties;
import net.minecraft.util.text.Style;

public class FontRenderer {
    /** lineHeight */
    public final int field_78288_b = 9;
    private final CharacterManager splitter = new CharacterManager();

    public static int width(String text) {
        return 6 * text.replaceAll("§#[0-9A-Fa-f]{6}|§.", "").length();
    }

    /** The text with the codes of its styles, as the game's legacy text writes it. */
    public static String legacy(IReorderingProcessor text) {
        StringBuilder sb = new StringBuilder();
        String[] last = { "" };
        text.accept((style, part) -> {
            String codes = style.codes();
            if (!codes.equals(last[0])) {
                if (!last[0].isEmpty()) sb.append("§r");
                sb.append(codes);
                last[0] = codes;
            }
            sb.append(part);
        });
        return sb.toString();
    }

    public static String legacy(ITextProperties text) {
        return legacy((IReorderingProcessor) text::visit);
    }

    /** width */
    public int func_78256_a(String text) {
        return width(text);
    }

    public int width(ITextProperties text) {
        return width(text.getString());
    }

    /** getSplitter */
    public CharacterManager func_238420_b_() {
        return splitter;
    }

    /** split: the text in lines that fit the width, each keeping its styles */
    public List<IReorderingProcessor> func_238425_b_(ITextProperties text, int maxWidth) {
        List<IReorderingProcessor> lines = new ArrayList<>();
        for (String line : CharacterManager.wrap(legacy(text), maxWidth)) lines.add(out -> out.accept(Style.field_240709_b_, line));
        return lines;
    }

    /** drawShadow */
    public int func_243246_a(MatrixStack ms, ITextProperties text, float x, float y, int color) {
        return draw(ms, legacy(text), x, y, color, true);
    }

    /** draw, without shadow */
    public int func_243248_b(MatrixStack ms, ITextProperties text, float x, float y, int color) {
        return draw(ms, legacy(text), x, y, color, false);
    }

    public int draw(MatrixStack ms, String text, float x, float y, int color, boolean shadow) {
        System.out.println("[draw] text \"" + text + "\" at " + ms.at(x, y) + " color " + String.format("%06X", color & 0xFFFFFF)
                + (shadow ? " shadow" : ""));
        return (int) x + width(text);
    }
}
