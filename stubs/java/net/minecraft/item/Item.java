// Stand-in for Minecraft 1.16.5's net.minecraft.item.Item, with Forge's registry name.
package net.minecraft.item;

import java.util.List;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.util.IItemProvider;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;

public class Item implements IItemProvider {
    private ResourceLocation registryName;

    public Item setRegistryName(String name) {
        this.registryName = new ResourceLocation(name);
        return this;
    }

    public ResourceLocation getRegistryName() {
        return registryName;
    }

    @Override
    public Item func_199767_j() {
        return this;
    }

    /** getName */
    public ITextComponent func_200295_i(ItemStack stack) {
        return new TranslationTextComponent("item." + registryName.func_110624_b() + "." + registryName.func_110623_a());
    }

    /** appendHoverText: the item's own information lines */
    public void func_77624_a(ItemStack stack, World world, List<ITextComponent> tooltip, ITooltipFlag flag) {
    }

    /** Attack damage and speed in the main hand, or null for an item that is not a weapon. */
    public double[] mainHandAttack() {
        return null;
    }
}
