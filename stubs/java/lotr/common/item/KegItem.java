// Stand-in for the lotr host mod's keg block item: the keg's own lines tell its state, what it holds,
// and that drink's lines. The keg keeps its brew in BlockEntityTag.KegDroppableData ("KegMode" 0 not
// started, 1 brewing, 2 finished; "BrewingTime", "BrewingTimeTotal"; "Items").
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

public class KegItem extends Item {
    private static final String[] MODES = { "not_started", "brewing", "finished" };

    @Override
    public void func_77624_a(ItemStack stack, World world, List<ITextComponent> tooltip, ITooltipFlag flag) {
        if (stack.func_77978_p() == null) return;
        CompoundNBT keg = stack.func_77978_p().func_74775_l("BlockEntityTag").func_74775_l("KegDroppableData");
        ListNBT items = keg.func_150295_c("Items", 10);
        if (items.isEmpty()) return;
        ItemStack drink = ItemStack.func_199557_a(items.func_150305_b(0));
        int mode = Math.max(0, Math.min(2, keg.func_74762_e("KegMode")));
        tooltip.add(new TranslationTextComponent("container.lotr.keg." + MODES[mode]).withStyle(TextFormatting.GRAY));
        tooltip.add(new StringTextComponent(drink.func_200301_q().getString() + " ("
                + new TranslationTextComponent("item.lotr.drink." + VesselDrinkItem.potency(drink)).getString() + ") x" + drink.func_190916_E()));
        drink.func_77973_b().func_77624_a(drink, world, tooltip, flag);
    }
}
