// Stand-in for Minecraft 1.16.5's net.minecraft.inventory.container.Slot.
package net.minecraft.inventory.container;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

public class Slot {
    public final IInventory container;
    private final int slot;
    public final int x;
    public final int y;

    public Slot(IInventory container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
        this.x = x;
        this.y = y;
    }

    public int getSlotIndex() {
        return slot;
    }

    public ItemStack getItem() {
        return container.getItem(slot);
    }

    public boolean hasItem() {
        return !getItem().isEmpty();
    }

    public void set(ItemStack stack) {
        // The game's Slot.set also calls setChanged afterwards.
        container.setItem(slot, stack);
    }

    /** mayPlace */
    public boolean func_75214_a(ItemStack stack) {
        return true;
    }
}
