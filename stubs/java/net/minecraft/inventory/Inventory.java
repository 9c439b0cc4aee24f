// Stand-in for Minecraft 1.16.5's net.minecraft.inventory.Inventory: a fixed number of stacks.
package net.minecraft.inventory;

import java.util.Arrays;
import net.minecraft.item.ItemStack;

public class Inventory implements IInventory {
    private final ItemStack[] items;

    public Inventory(int size) {
        items = new ItemStack[size];
        Arrays.fill(items, ItemStack.field_190927_a);
    }

    @Override
    public int getContainerSize() {
        return items.length;
    }

    @Override
    public ItemStack getItem(int index) {
        return items[index];
    }

    @Override
    public void setItem(int index, ItemStack stack) {
        // Stored as given; the game also caps oversized counts and marks changes.
        items[index] = stack;
    }
}
