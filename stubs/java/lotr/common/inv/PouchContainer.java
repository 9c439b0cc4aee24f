// Stand-in for the lotr host mod's lotr.common.inv.PouchContainer: the open pouch's slots, then the
// player's. The pouch's own inventory slot cannot be clicked or swapped while it is open, and what
// changes is written back to the pouch's tag.
package lotr.common.inv;

import lotr.common.item.PouchItem;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.Inventory;
import net.minecraft.inventory.container.ClickType;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;

public class PouchContainer extends Container {
    private final ItemStack pouch;
    private final Inventory pouchInventory;
    private int playerInvSlot;

    public PouchContainer(PlayerInventory playerInv, int playerInvSlot) {
        this.playerInvSlot = playerInvSlot;
        this.pouch = playerInv.getItem(playerInvSlot);
        int capacity = ((PouchItem) pouch.func_77973_b()).getCapacity();
        this.pouchInventory = new Inventory(capacity);
        ListNBT items = pouch.func_77978_p() == null ? new ListNBT() : pouch.func_77978_p().func_74775_l("Pouch").func_150295_c("Items", 10);
        for (int i = 0; i < items.size(); i++) {
            pouchInventory.setItem(items.func_150305_b(i).func_74771_c("Slot"), ItemStack.func_199557_a(items.func_150305_b(i)));
        }
        for (int i = 0; i < capacity; i++) addSlot(new PouchSlot(pouchInventory, i, 8 + i % 9 * 18, 18 + i / 9 * 18));
        addPlayerSlots(playerInv, 31 + capacity / 9 * 18);
    }

    public static boolean isCurrentPouchSlot(Container container, int slotId, PlayerEntity player, int invSlot) {
        if (slotId < 0 || slotId >= container.slots.size()) return false;
        Slot slot = container.func_75139_a(slotId);
        return slot.container == player.field_71071_by && slot.getSlotIndex() == invSlot;
    }

    @Override
    public ItemStack func_184996_a(int slotId, int dragType, ClickType clickType, PlayerEntity player) {
        if (isCurrentPouchSlot(this, slotId, player, playerInvSlot)) return ItemStack.field_190927_a;
        if (clickType == ClickType.SWAP && dragType == playerInvSlot) return ItemStack.field_190927_a;
        ItemStack result = super.func_184996_a(slotId, dragType, clickType, player);
        saveToPouch();
        return result;
    }

    @Override
    public ItemStack func_82846_b(PlayerEntity player, int index) {
        Slot slot = func_75139_a(index);
        if (!slot.hasItem()) return ItemStack.field_190927_a;
        ItemStack stack = slot.getItem();
        ItemStack moved = stack.func_77946_l();
        int capacity = pouchInventory.getContainerSize();
        if (index < capacity ? !this.func_75135_a(stack, capacity, slots.size(), true) : !this.func_75135_a(stack, 0, capacity, false)) {
            return ItemStack.field_190927_a;
        }
        if (stack.isEmpty()) slot.set(ItemStack.field_190927_a);
        saveToPouch();
        return moved;
    }

    private void saveToPouch() {
        ListNBT items = new ListNBT();
        for (int i = 0; i < pouchInventory.getContainerSize(); i++) {
            ItemStack stack = pouchInventory.getItem(i);
            if (stack.isEmpty()) continue;
            CompoundNBT item = new CompoundNBT();
            item.put("Slot", i);
            item.put("id", stack.func_77973_b().getRegistryName().toString());
            item.put("Count", stack.func_190916_E());
            if (stack.func_77978_p() != null) item.put("tag", stack.func_77978_p());
            items.add(item);
        }
        CompoundNBT tag = pouch.func_77978_p() == null ? new CompoundNBT() : pouch.func_77978_p();
        CompoundNBT pouchTag = tag.func_74775_l("Pouch");
        pouchTag.put("Items", items);
        tag.put("Pouch", pouchTag);
        pouch.func_77982_d(tag);
    }
}
