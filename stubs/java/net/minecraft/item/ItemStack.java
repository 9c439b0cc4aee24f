// Stand-in for Minecraft 1.16.5's net.minecraft.item.ItemStack. getTooltip builds the item's own
// lines as the game does, then fires Forge's ItemTooltipEvent.
package net.minecraft.item;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.IItemProvider;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.IFormattableTextComponent;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    /** EMPTY */
    public static final ItemStack field_190927_a = new ItemStack((IItemProvider) null, 0);

    private final Item item;
    private int count;
    private CompoundNBT tag;

    public ItemStack(IItemProvider item) {
        this(item, 1);
    }

    public ItemStack(IItemProvider item, int count) {
        this.item = item == null ? null : item.func_199767_j();
        this.count = count;
    }

    /** of: the stack that an "id", "Count" and "tag" compound holds */
    public static ItemStack func_199557_a(CompoundNBT nbt) {
        ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(nbt.func_74779_i("id"))), nbt.func_74762_e("Count"));
        if (nbt.func_74764_b("tag")) stack.tag = nbt.func_74775_l("tag");
        return stack;
    }

    public boolean isEmpty() {
        return item == null || item == Items.field_190931_a || count <= 0;
    }

    /** isEmpty, the SRG name of isEmpty */
    public boolean func_190926_b() {
        return isEmpty();
    }

    /** getItem */
    public Item func_77973_b() {
        return isEmpty() ? Items.field_190931_a : item;
    }

    /** getCount */
    public int func_190916_E() {
        return isEmpty() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getMaxStackSize() {
        // A fixed 64 for every item; the game uses the item's own maximum, so a sword stacks to 1
        // there but merges up to 64 here.
        return 64;
    }

    /** getTag */
    public CompoundNBT func_77978_p() {
        return tag;
    }

    /** setTag */
    public void func_77982_d(CompoundNBT tag) {
        this.tag = tag;
    }

    /** copy */
    public ItemStack func_77946_l() {
        if (isEmpty()) return field_190927_a;
        ItemStack copy = new ItemStack(item, count);
        if (tag != null) copy.tag = tag.func_74737_b();
        return copy;
    }

    /** matches: same item, count and tag */
    public static boolean func_77989_b(ItemStack a, ItemStack b) {
        if (a.isEmpty() || b.isEmpty()) return a.isEmpty() && b.isEmpty();
        return a.item == b.item && a.count == b.count && Objects.equals(a.tag, b.tag);
    }

    public static boolean isSameItemSameTags(ItemStack a, ItemStack b) {
        return a.item == b.item && Objects.equals(a.tag, b.tag);
    }

    /** hasCustomHoverName */
    public boolean func_82837_s() {
        return tag != null && tag.func_74775_l("display").func_74764_b("Name");
    }

    /** getHoverName */
    public ITextComponent func_200301_q() {
        // Returns the raw Name string, while the game parses it as JSON text and falls back to the
        // item's name if parsing fails.
        if (func_82837_s()) return new StringTextComponent(tag.func_74775_l("display").func_74779_i("Name"));
        return func_77973_b().func_200295_i(this);
    }

    /** getTooltip */
    public List<ITextComponent> func_82840_a(PlayerEntity player, ITooltipFlag flag) {
        List<ITextComponent> list = new ArrayList<>();
        // Always white here; the game colors the name by the item's rarity.
        IFormattableTextComponent name = new StringTextComponent("").func_230529_a_(func_200301_q()).withStyle(TextFormatting.WHITE);
        if (func_82837_s()) name.withStyle(TextFormatting.ITALIC);
        list.add(name);
        func_77973_b().func_77624_a(this, player == null ? null : player.field_70170_p, list, flag);
        double[] attack = func_77973_b().mainHandAttack();
        if (attack != null) {
            DecimalFormat format = new DecimalFormat("#.##");
            list.add(StringTextComponent.field_240750_d_);
            list.add(new TranslationTextComponent("item.modifiers." + EquipmentSlotType.MAINHAND.func_188450_d()).withStyle(TextFormatting.GRAY));
            list.add(new StringTextComponent(" ").func_230529_a_(new TranslationTextComponent("attribute.modifier.equals.0", format.format(attack[0]),
                    new TranslationTextComponent("attribute.name.generic.attack_damage"))).withStyle(TextFormatting.DARK_GREEN));
            list.add(new StringTextComponent(" ").func_230529_a_(new TranslationTextComponent("attribute.modifier.equals.0", format.format(attack[1]),
                    new TranslationTextComponent("attribute.name.generic.attack_speed"))).withStyle(TextFormatting.DARK_GREEN));
        }
        if (flag.func_194127_a()) {
            list.add(new StringTextComponent(func_77973_b().getRegistryName().toString()).withStyle(TextFormatting.DARK_GRAY));
            if (tag != null) list.add(new TranslationTextComponent("item.nbt_tags", tag.size()).withStyle(TextFormatting.DARK_GRAY));
        }
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(this, player, list, flag));
        return list;
    }
}
