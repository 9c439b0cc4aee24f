// Stand-in for Minecraft 1.16.5's net.minecraft.client.renderer.ItemRenderer: item icons and their count
// are printed at the GUI place given (item drawing ignores the MatrixStack, as in the game).
package net.minecraft.client.renderer;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.item.ItemStack;

public class ItemRenderer {
    /** blitOffset */
    public float field_77023_b;

    /** renderAndDecorateItem */
    public void func_180450_b(ItemStack stack, int x, int y) {
        if (!stack.isEmpty()) System.out.println("[draw] item " + stack.func_77973_b().getRegistryName() + " at " + x + "," + y);
    }

    /** renderGuiItemDecorations: the count, when more than one */
    public void func_175030_a(FontRenderer font, ItemStack stack, int x, int y) {
        if (stack.func_190916_E() > 1) System.out.println("[draw] count " + stack.func_190916_E() + " at " + x + "," + y);
    }
}
