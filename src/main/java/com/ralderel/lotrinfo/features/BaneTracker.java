/*
 * Adds per-race kill counts to client item tooltips, taken from an item's LOTRBaneProgress list.
 * The handler checks the config switches and the optional key, reads each entry's key and kills
 * into BaneEntry objects, and sorts them by kills from high to low. It then picks an insertion
 * index: 1, or just past the last attribute-like tooltip line when BANE_ABOVE_ATTRIBUTES is off.
 * It inserts the lines in reverse so they read from high to low. Each line is formatted from the
 * BANE_TEXT template.
 */
package com.ralderel.lotrinfo.features;

import com.ralderel.lotrinfo.system.Config;
import com.ralderel.lotrinfo.system.KeybindSetup;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.util.InputMappings;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "lotrinfo", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class BaneTracker {

    /**
     * Holds one progress entry: the race key, used to build a translation key, and its kill count,
     * used for sorting and display.
     */
    private static class BaneEntry {
        private final String key;
        private final int kills;

        public BaneEntry(String key, int kills) {
            this.key = key;
            this.kills = kills;
        }

        public int getKills() {
            return kills;
        }
    }

    @SubscribeEvent
    public static void onBaneTooltip(ItemTooltipEvent event) {
        // Both the global switch and the tracker's own switch must be on.
        if (!Config.ENABLE_MOD.get() || !Config.ENABLE_BANE_TRACKER.get())
            return;

        // The key is checked only when BANE_KEY_REQUIRED is set; otherwise the lines always show.
        if (Config.BANE_KEY_REQUIRED.get() && !isShowKeyHeld())
            return;

        ItemStack stack = event.getItemStack();
        CompoundNBT tag = stack.func_77978_p();
        // Items without NBT, or without a LOTRBaneProgress entry, get no added lines.
        if (tag == null || !tag.func_74764_b("LOTRBaneProgress"))
            return;

        ListNBT baneListNBT = tag.func_150295_c("LOTRBaneProgress", 10);
        List<ITextComponent> tooltip = event.getToolTip();

        List<BaneEntry> sortedBanes = new ArrayList<>();
        for (int i = 0; i < baneListNBT.size(); i++) {
            CompoundNBT nbtEntry = baneListNBT.func_150305_b(i);
            sortedBanes.add(new BaneEntry(nbtEntry.func_74779_i("key"), nbtEntry.func_74762_e("kills")));
        }
        // ArrayList.sort is stable, so ties keep their NBT order. Kills 3, 9, 3 become 9, then the
        // first 3, then the second 3.
        sortedBanes.sort(Comparator.comparingInt(BaneEntry::getKills).reversed());

        // Index 1 keeps the item's name line above the bane lines.
        int injectionIndex = 1;

        if (!Config.BANE_ABOVE_ATTRIBUTES.get()) {
            String attackDamage = new TranslationTextComponent("attribute.name.generic.attack_damage")
                    .getString();
            String attackSpeed = new TranslationTextComponent("attribute.name.generic.attack_speed").getString();

            List<String> modifierHeaders = new ArrayList<>();
            for (EquipmentSlotType slot : EquipmentSlotType.values()) {
                modifierHeaders
                        .add(new TranslationTextComponent("item.modifiers." + slot.func_188450_d()).getString());
            }

            // The last matching line wins. Take a name at 0, a blank line at 1, a slot header at
            // 2, and attack damage and speed at 3 and 4: the index becomes 5.
            for (int i = 0; i < tooltip.size(); i++) {
                String line = tooltip.get(i).getString();

                boolean isAttributeLine = line.contains(attackDamage) || line.contains(attackSpeed);

                if (!isAttributeLine) {
                    for (String header : modifierHeaders) {
                        // Empty headers are skipped because every string contains "", which would
                        // mark every line as an attribute line.
                        if (!header.isEmpty() && line.contains(header)) {
                            isAttributeLine = true;
                            break;
                        }
                    }
                }

                if (isAttributeLine) {
                    injectionIndex = i + 1;
                }
            }
        }

        // Each line is inserted at the same index, which pushes the earlier ones down. With sorted
        // kills 9, 3, the 3 goes in first and the 9 above it.
        for (int i = sortedBanes.size() - 1; i >= 0; i--) {
            BaneEntry entry = sortedBanes.get(i);

            String translatedType = new TranslationTextComponent("enchant.lotrextended." + entry.key.toLowerCase())
                    .getString();

            // Converts "&&" to a NUL placeholder, converts every other "&" to "§", and then
            // restores the placeholder as "&". Example: "&aKills %kills% && more" becomes "§aKills
            // 9 & more". The race name and count are filled in after this step, so an "&" inside
            // them stays literal.
            String line = Config.BANE_TEXT.get().replace("&&", "\0").replace("&", "§").replace("\0", "&").replace("%race%", translatedType)
                    .replace("%kills%", String.valueOf(entry.kills));

            // On an empty tooltip, index 1 lies past the end, so the line is appended instead of
            // inserted.
            if (injectionIndex <= tooltip.size()) {
                tooltip.add(injectionIndex, new StringTextComponent(line));
            } else {
                tooltip.add(new StringTextComponent(line));
            }
        }
    }

    /**
     * Looks up the key code currently bound to KeybindSetup.showInfoKey on every call, so a
     * rebinding takes effect without a restart.
     */
    private static boolean isShowKeyHeld() {
        Minecraft mc = Minecraft.func_71410_x();
        long handle = mc.func_228018_at_().func_198092_i();
        int keyCode = KeybindSetup.showInfoKey.getKey().func_197937_c();
        return InputMappings.func_216506_a(handle, keyCode);
    }
}
