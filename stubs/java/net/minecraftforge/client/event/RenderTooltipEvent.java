// Stand-in for Forge 36's net.minecraftforge.client.event.RenderTooltipEvent: fired by GuiUtils around
// the drawing of a tooltip. Pre may be cancelled; its x and y are where the tooltip is drawn from.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.matrix.MatrixStack;
import java.util.List;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.ITextProperties;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public abstract class RenderTooltipEvent extends Event {
    private final ItemStack stack;
    private final List<? extends ITextProperties> lines;
    private final MatrixStack matrixStack;
    private int x;
    private int y;

    protected RenderTooltipEvent(ItemStack stack, List<? extends ITextProperties> lines, MatrixStack matrixStack, int x, int y) {
        this.stack = stack;
        this.lines = lines;
        this.matrixStack = matrixStack;
        this.x = x;
        this.y = y;
    }

    public ItemStack getStack() {
        return stack;
    }

    public List<? extends ITextProperties> getLines() {
        return lines;
    }

    public MatrixStack getMatrixStack() {
        return matrixStack;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    @Cancelable
    public static class Pre extends RenderTooltipEvent {
        public Pre(ItemStack stack, List<? extends ITextProperties> lines, MatrixStack matrixStack, int x, int y) {
            super(stack, lines, matrixStack, x, y);
        }
    }

    public static class PostText extends RenderTooltipEvent {
        public PostText(ItemStack stack, List<? extends ITextProperties> lines, MatrixStack matrixStack, int x, int y) {
            super(stack, lines, matrixStack, x, y);
        }
    }
}
