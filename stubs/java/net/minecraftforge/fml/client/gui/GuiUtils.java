// Stand-in for Forge 36's net.minecraftforge.fml.client.gui.GuiUtils: draws a tooltip box and its lines,
// firing RenderTooltipEvent.Pre before and PostText after, for the stack whose tooltip is being drawn.
package net.minecraftforge.fml.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;
import java.util.List;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.ITextProperties;
import net.minecraftforge.client.event.RenderTooltipEvent;
import net.minecraftforge.common.MinecraftForge;

public class GuiUtils {
    private static ItemStack cachedTooltipStack = ItemStack.field_190927_a;

    public static void preItemToolTip(ItemStack stack) {
        cachedTooltipStack = stack;
    }

    public static void postItemToolTip() {
        cachedTooltipStack = ItemStack.field_190927_a;
    }

    public static void drawHoveringText(MatrixStack ms, List<? extends ITextProperties> lines, int mouseX, int mouseY,
                                        int screenWidth, int screenHeight, int maxTextWidth, FontRenderer font) {
        drawHoveringText(cachedTooltipStack, ms, lines, mouseX, mouseY, screenWidth, screenHeight, maxTextWidth, font);
    }

    public static void drawHoveringText(ItemStack stack, MatrixStack ms, List<? extends ITextProperties> lines, int mouseX, int mouseY,
                                        int screenWidth, int screenHeight, int maxTextWidth, FontRenderer font) {
        if (lines.isEmpty()) return;
        RenderTooltipEvent.Pre pre = new RenderTooltipEvent.Pre(stack, lines, ms, mouseX, mouseY);
        if (MinecraftForge.EVENT_BUS.post(pre)) return;
        // Only x and y are read back; Forge also reads screen size, width limit and font.
        mouseX = pre.getX();
        mouseY = pre.getY();
        int width = 0;
        // maxTextWidth is ignored, so nothing wraps, and no Color or PostBackground event fires,
        // unlike Forge.
        for (ITextProperties line : lines) width = Math.max(width, font.width(line));
        int x = mouseX + 12;
        if (x + width + 4 > screenWidth) x = mouseX - 16 - width;
        int y = mouseY - 12;
        int height = 8 + (lines.size() > 1 ? 2 + (lines.size() - 1) * 10 : 0);
        if (y < 4) y = 4;
        else if (y + height + 4 > screenHeight) y = screenHeight - height - 4;
        ms.func_227860_a_();
        ms.func_227861_a_(0, 0, 400);
        System.out.println("[draw] tooltip box at " + ms.at(x - 3, y - 3) + " size " + (width + 6) + "x" + (height + 6));
        int top = y;
        for (int i = 0; i < lines.size(); i++) {
            font.func_243246_a(ms, lines.get(i), x, y, -1);
            y += i == 0 ? 12 : 10;
        }
        MinecraftForge.EVENT_BUS.post(new RenderTooltipEvent.PostText(stack, lines, ms, x, top));
        ms.func_227865_b_();
    }
}
