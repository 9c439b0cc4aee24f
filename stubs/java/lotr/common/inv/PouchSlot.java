// Stand-in for the lotr host mod's lotr.common.inv.PouchSlot: a pouch holds no pouch.
package lotr.common.inv;

import lotr.common.item.PouchItem;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.container.Slot;
import net.minecraft.item.ItemStack;

public class PouchSlot extends Slot {
    public PouchSlot(IInventory container, int slot, int x, int y) {
        super(container, slot, x, y);
    }

    @Override
    public boolean func_75214_a(ItemStack stack) {
        return !(stack.func_77973_b() instanceof PouchItem);
    }
}
