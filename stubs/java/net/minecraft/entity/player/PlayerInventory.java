// Stand-in for Minecraft 1.16.5's net.minecraft.entity.player.PlayerInventory: 9 hotbar slots, then
// 27 main slots, the selected hotbar slot, and the stack carried by the cursor.
package net.minecraft.entity.player;

import net.minecraft.inventory.Inventory;
import net.minecraft.item.ItemStack;

public class PlayerInventory extends Inventory {
    public int selected;
    private ItemStack carried = ItemStack.field_190927_a;

    public PlayerInventory() {
        super(36);
    }

    public ItemStack getSelected() {
        return getItem(selected);
    }

    public ItemStack getCarried() {
        return carried;
    }

    public void setCarried(ItemStack stack) {
        carried = stack;
    }
}
