// Stand-in for the lotr host mod's lotr.client.gui.map.MiddleEarthMapScreen: the map, centred on the
// world's origin at one map pixel to ten blocks.
package lotr.client.gui.map;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.util.IReorderingProcessor;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;

public class MiddleEarthMapScreen extends Screen {
    public MiddleEarthMapScreen() {
        super(new TranslationTextComponent("gui.lotr.map.title"));
    }

    /**
     * Here the mapping is fixed, with no zoom or panning, unlike the mod's map, which the player
     * can scroll and zoom.
     */
    public double[] transformCoords(int worldX, int worldZ) {
        return new double[] { field_230708_k_ / 2.0 + worldX / 10.0, field_230709_l_ / 2.0 + worldZ / 10.0 };
    }

    public void drawCenteredStringNoShadow(MatrixStack ms, FontRenderer font, ITextComponent text, int x, int y, int color) {
        font.func_243248_b(ms, text, x - font.width(text) / 2, y, color);
    }

    public void drawCenteredStringNoShadow(MatrixStack ms, FontRenderer font, IReorderingProcessor text, int x, int y, int color) {
        String line = FontRenderer.legacy(text);
        font.draw(ms, line, x - FontRenderer.width(line) / 2, y, color, false);
    }
}
