// Stand-in for the lotr host mod's lotr.common.item.PouchItem: a pouch of 1, 2 or 3 rows of 9 slots,
// whose contents are kept in its "Pouch" tag ("Items" with "Slot", "id", "Count"; "Color";
// "PickedUpNewItems").
package lotr.common.item;

import java.util.List;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;

public class PouchItem extends Item {
    private final int rows;

    public PouchItem(int rows) {
        this.rows = rows;
    }

    public int getCapacity() {
        return rows * 9;
    }

    @Override
    public void func_77624_a(ItemStack stack, World world, List<ITextComponent> tooltip, ITooltipFlag flag) {
        CompoundNBT pouch = stack.func_77978_p() == null ? new CompoundNBT() : stack.func_77978_p().func_74775_l("Pouch");
        ListNBT items = pouch.func_150295_c("Items", 10);
        tooltip.add(new TranslationTextComponent("item.lotr.pouch.slots", items.size(), getCapacity()).withStyle(TextFormatting.GRAY));
        for (int i = 0; i < items.size(); i++) {
            ItemStack content = ItemStack.func_199557_a(items.func_150305_b(i));
            tooltip.add(new StringTextComponent(content.func_200301_q().getString() + " x" + content.func_190916_E()).withStyle(TextFormatting.GRAY));
        }
        if (pouch.func_74764_b("Color")) tooltip.add(new TranslationTextComponent("item.lotr.pouch.dyed").withStyle(TextFormatting.GRAY));
        if (pouch.func_74767_n("PickedUpNewItems")) {
            tooltip.add(new TranslationTextComponent("item.lotr.pouch.picked_up_new_items").withStyle(TextFormatting.YELLOW));
        }
    }
}
