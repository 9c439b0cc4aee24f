// Stand-in for the lotr host mod's lotr.common.item.VesselDrinkItem: a drink whose potency is kept in
// its "vessel" tag, and the effect it gives.
package lotr.common.item;

import java.util.List;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;

public class VesselDrinkItem extends Item {
    private final String effect;
    private final int effectSeconds;

    public VesselDrinkItem(String effect, int effectSeconds) {
        this.effect = effect;
        this.effectSeconds = effectSeconds;
    }

    public static String potency(ItemStack stack) {
        return stack.func_77978_p() == null ? "light" : stack.func_77978_p().func_74775_l("vessel").func_74779_i("potency");
    }

    @Override
    public void func_77624_a(ItemStack stack, World world, List<ITextComponent> tooltip, ITooltipFlag flag) {
        tooltip.add(new TranslationTextComponent("item.lotr.drink." + potency(stack)).withStyle(TextFormatting.GRAY));
        tooltip.add(StringTextComponent.field_240750_d_);
        tooltip.add(new TranslationTextComponent("potion.whenDrank").withStyle(TextFormatting.DARK_PURPLE));
        tooltip.add(new TranslationTextComponent("effect." + effect.replace(':', '.'))
                .func_240702_b_(String.format(" (%d:%02d)", effectSeconds / 60, effectSeconds % 60)).withStyle(TextFormatting.BLUE));
    }
}
