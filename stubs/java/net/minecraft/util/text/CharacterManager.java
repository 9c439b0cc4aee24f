// Stand-in for Minecraft 1.16.5's net.minecraft.util.text.CharacterManager: splits text into lines
// that fit a width, breaking at spaces, with the stand-in font's widths.
package net.minecraft.util.text;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.gui.FontRenderer;

public class CharacterManager {
    /** splitLines */
    public List<ITextProperties> func_238365_g_(String text, int maxWidth, Style style) {
        List<ITextProperties> lines = new ArrayList<>();
        // The style only tags each line; widths here ignore it, while Minecraft's widths depend on
        // style, such as bold.
        for (String line : wrap(text, maxWidth)) lines.add(new StringTextComponent(line).func_230530_a_(style));
        return lines;
    }

    public static List<String> wrap(String text, int maxWidth) {
        List<String> lines = new ArrayList<>();
        for (String paragraph : text.split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.split(" ")) {
                if (line.length() > 0 && FontRenderer.width(line + " " + word) > maxWidth) {
                    lines.add(line.toString());
                    line.setLength(0);
                }
                if (line.length() > 0) line.append(' ');
                line.append(word);
            }
            lines.add(line.toString());
        }
        return lines;
    }
}
