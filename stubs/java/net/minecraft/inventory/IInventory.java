// Stand-in for Minecraft 1.16.5's net.minecraft.inventory.IInventory.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;

/**
 * The game's interface also declares removal and change methods.
 */
public interface IInventory {
    int getContainerSize();

    ItemStack getItem(int index);

    void setItem(int index, ItemStack stack);
}
