// Stand-in for Minecraft 1.16.5's net.minecraft.inventory.container.Container: slot clicks (pick up,
// put down, merge, swap with the hotbar), shift moves and stack merging as the game does them.
package net.minecraft.inventory.container;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.item.ItemStack;

public class Container {
    public final List<Slot> slots = new ArrayList<>();

    protected Slot addSlot(Slot slot) {
        slots.add(slot);
        return slot;
    }

    /** getSlot */
    public Slot func_75139_a(int index) {
        return slots.get(index);
    }

    /** Adds the player's 27 main slots, then the 9 hotbar slots, at the vanilla places from the given top. */
    protected void addPlayerSlots(PlayerInventory inventory, int top) {
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) addSlot(new Slot(inventory, 9 + row * 9 + col, 8 + col * 18, top + row * 18));
        }
        for (int col = 0; col < 9; col++) addSlot(new Slot(inventory, col, 8 + col * 18, top + 58));
    }

    /** clicked: a click on a slot with a mouse button, or a hotbar number key for SWAP */
    public ItemStack func_184996_a(int slotId, int dragType, ClickType clickType, PlayerEntity player) {
        if (slotId < 0 || slotId >= slots.size()) return ItemStack.field_190927_a;
        Slot slot = slots.get(slotId);
        PlayerInventory inventory = player.field_71071_by;
        if (clickType == ClickType.QUICK_MOVE) return func_82846_b(player, slotId);
        if (clickType == ClickType.SWAP) {
            ItemStack hotbar = inventory.getItem(dragType);
            if (!hotbar.isEmpty() && !slot.func_75214_a(hotbar)) return ItemStack.field_190927_a;
            inventory.setItem(dragType, slot.getItem());
            slot.set(hotbar);
            return ItemStack.field_190927_a;
        }
        ItemStack carried = inventory.getCarried();
        ItemStack held = slot.getItem();
        if (held.isEmpty()) {
            if (!carried.isEmpty() && slot.func_75214_a(carried)) {
                slot.set(carried);
                inventory.setCarried(ItemStack.field_190927_a);
            }
        } else if (carried.isEmpty()) {
            inventory.setCarried(held);
            slot.set(ItemStack.field_190927_a);
        } else if (slot.func_75214_a(carried)) {
            if (ItemStack.isSameItemSameTags(held, carried)) {
                int moved = Math.min(carried.func_190916_E(), held.getMaxStackSize() - held.func_190916_E());
                held.setCount(held.func_190916_E() + moved);
                carried.setCount(carried.func_190916_E() - moved);
                if (carried.isEmpty()) inventory.setCarried(ItemStack.field_190927_a);
            } else {
                slot.set(carried);
                inventory.setCarried(held);
            }
        }
        return held;
    }

    /** quickMoveStack: nothing moves unless the container says where */
    public ItemStack func_82846_b(PlayerEntity player, int index) {
        return ItemStack.field_190927_a;
    }

    /** Merges the stack into the slots from start to end (exclusive): first onto equal stacks, then into empty slots that take it. */
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
            for (int n = 0; n < end - start && !stack.isEmpty(); n++) {
                Slot slot = slots.get(reverse ? end - 1 - n : start + n);
                ItemStack there = slot.getItem();
                if (pass == 0 && !there.isEmpty() && ItemStack.isSameItemSameTags(there, stack)) {
                    int room = Math.min(stack.func_190916_E(), there.getMaxStackSize() - there.func_190916_E());
                    there.setCount(there.func_190916_E() + room);
                    stack.setCount(stack.func_190916_E() - room);
                    moved |= room > 0;
                } else if (pass == 1 && there.isEmpty() && slot.func_75214_a(stack)) {
                    slot.set(stack.func_77946_l());
                    stack.setCount(0);
                    moved = true;
                }
            }
        }
        return moved;
    }

    /** moveItemStackTo, under its SRG name */
    protected boolean func_75135_a(ItemStack stack, int start, int end, boolean reverse) {
        return moveItemStackTo(stack, start, end, reverse);
    }
}
