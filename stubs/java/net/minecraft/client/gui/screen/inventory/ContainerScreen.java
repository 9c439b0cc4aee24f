// Stand-in for Minecraft 1.16.5's net.minecraft.client.gui.screen.inventory.ContainerScreen: the
// container's slots in a 176 x 166 panel in the middle of the screen; the hovered slot's item gets its
// tooltip, and clicks go to the container.
package net.minecraft.client.gui.screen.inventory;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.inventory.container.ClickType;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.Slot;
import net.minecraft.util.text.ITextComponent;

public class ContainerScreen<T extends Container> extends Screen {
    protected final T menu;
    protected int leftPos;
    protected int topPos;
    protected Slot hoveredSlot;

    public ContainerScreen(T menu, ITextComponent title) {
        super(title);
        this.menu = menu;
        this.passEvents = true;
    }

    @Override
    public void show() {
        super.show();
        for (int i = 0; i < menu.slots.size(); i++) {
            if (menu.slots.get(i).hasItem()) {
                System.out.println("[screen] slot " + i + ": " + menu.slots.get(i).getItem().func_77973_b().getRegistryName()
                        + " x" + menu.slots.get(i).getItem().func_190916_E());
            }
        }
        if (!minecraft.field_71439_g.field_71071_by.getCarried().isEmpty()) {
            System.out.println("[screen] carried: " + minecraft.field_71439_g.field_71071_by.getCarried().func_77973_b().getRegistryName());
        }
    }

    @Override
    public void render(MatrixStack ms, int mouseX, int mouseY, float partialTicks) {
        // The game sets these once in init() from imageWidth and imageHeight; here the 176 x 166
        // size is fixed and the position is recomputed each frame.
        leftPos = (field_230708_k_ - 176) / 2;
        topPos = (field_230709_l_ - 166) / 2;
        hoveredSlot = null;
        for (Slot slot : menu.slots) {
            minecraft.func_175599_af().func_180450_b(slot.getItem(), leftPos + slot.x, topPos + slot.y);
            if (mouseX >= leftPos + slot.x - 1 && mouseX < leftPos + slot.x + 17 && mouseY >= topPos + slot.y - 1 && mouseY < topPos + slot.y + 17) {
                hoveredSlot = slot;
            }
        }
        renderTooltip(ms, mouseX, mouseY);
    }

    protected void renderTooltip(MatrixStack ms, int x, int y) {
        if (minecraft.field_71439_g.field_71071_by.getCarried().isEmpty() && hoveredSlot != null && hoveredSlot.hasItem()) {
            this.func_230457_a_(ms, hoveredSlot.getItem(), x, y);
        }
    }

    /** "click N", "shift N" and "swap N H" (hotbar key H) on the container's slot N. */
    @Override
    public boolean act(String verb, String argument) {
        String[] args = argument.split(" ");
        switch (verb) {
            // Clicks reach the container directly; the game sends them through the player
            // controller, which also tells the server.
            case "click": menu.func_184996_a(Integer.parseInt(args[0]), 0, ClickType.PICKUP, minecraft.field_71439_g); break;
            case "shift": menu.func_184996_a(Integer.parseInt(args[0]), 0, ClickType.QUICK_MOVE, minecraft.field_71439_g); break;
            case "swap": menu.func_184996_a(Integer.parseInt(args[0]), Integer.parseInt(args[1]), ClickType.SWAP, minecraft.field_71439_g); break;
            default: return false;
        }
        show();
        return true;
    }
}
