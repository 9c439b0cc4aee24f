// Stand-in for Minecraft 1.16.5's net.minecraft.client.gui.screen.Screen.
package net.minecraft.client.gui.screen;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.fml.client.gui.GuiUtils;

public abstract class Screen extends AbstractGui {
    protected final ITextComponent title;
    protected Minecraft minecraft;
    protected FontRenderer font;
    /** width */
    public int field_230708_k_;
    /** height */
    public int field_230709_l_;
    /** Whether key bindings still work while this screen is open. */
    public boolean passEvents;

    protected Screen(ITextComponent title) {
        this.title = title;
    }

    public void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.field_71466_p;
        this.field_230708_k_ = width;
        this.field_230709_l_ = height;
    }

    /** Prints what the screen shows when it is displayed. */
    public void show() {
        System.out.println("[screen] " + FontRenderer.legacy(title));
    }

    public void render(MatrixStack ms, int mouseX, int mouseY, float partialTicks) {
    }

    /** A player action aimed at this screen; false when the screen has no such action. */
    public boolean act(String verb, String argument) {
        return false;
    }

    /** renderTooltip(ItemStack): the stack's tooltip, drawn by Forge's GuiUtils */
    public void func_230457_a_(MatrixStack ms, ItemStack stack, int x, int y) {
        GuiUtils.preItemToolTip(stack);
        GuiUtils.drawHoveringText(ms, stack.func_82840_a(minecraft.field_71439_g, minecraft.field_71474_y.field_82882_x
                ? ITooltipFlag.TooltipFlags.ADVANCED : ITooltipFlag.TooltipFlags.NORMAL), x, y, field_230708_k_, field_230709_l_, -1, font);
        GuiUtils.postItemToolTip();
    }
}
