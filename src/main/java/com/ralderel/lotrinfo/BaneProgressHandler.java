package com.ralderel.lotrinfo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class BaneProgressHandler {

    @SubscribeEvent
    public static void onBaneTooltip(ItemTooltipEvent event) {
        // Either switch being off leaves the tooltip untouched.
        if (!Config.ENABLE_MOD.get() || !Config.ENABLE_BANE_TRACKER.get()) return;

        ItemStack stack = event.getItemStack();
        CompoundNBT tag = stack.func_77978_p();

        if (tag == null || !tag.func_74764_b("LOTRBaneProgress")) return;

        ListNBT baneListNBT = tag.func_150295_c("LOTRBaneProgress", 10); // 10 is CompoundNBT type
        List<ITextComponent> tooltip = event.getToolTip();

        // Create a sortable list
        List<BaneEntry> sortedBanes = new ArrayList<>();
        for (int i = 0; i < baneListNBT.size(); i++) {
            CompoundNBT nbtEntry = baneListNBT.func_150305_b(i);
            sortedBanes.add(new BaneEntry(nbtEntry.func_74779_i("key"), nbtEntry.func_74762_e("kills")));
        }

        // Sort descending: 105 kills before 80 kills
        sortedBanes.sort(Comparator.comparingInt(BaneEntry::getKills).reversed());

        // Index 0 holds the item name, so by default bane lines sit directly below it.
        int injectionIndex = 1;

        if (!Config.BANE_ABOVE_ATTRIBUTES.get()) {
            // Find the last attribute line so we can inject after it
            for (int i = 0; i < tooltip.size(); i++) {
                String line = tooltip.get(i).getString();
                // The last matching line wins, so bane lines go after the final attribute line
                // found; if none match, the index stays 1.
                if (line.startsWith("When in") || line.contains("Attack Damage") || line.contains("Attack Speed")) {
                    injectionIndex = i + 1;
                }
            }
        }

        // Inject the formatted strings into the tooltip
        // We iterate backwards to ensure they appear in the correct order at the injectionIndex
        for (int i = sortedBanes.size() - 1; i >= 0; i--) {
            // Each entry is inserted at the same index, so walking from last to first leaves them
            // in descending order: 80 goes in first, then 105 is inserted above it.
            BaneEntry entry = sortedBanes.get(i);

            // We use the enchant namespace for the %type%
            String translatedType = new TranslationTextComponent("enchant.lotrextended." + entry.key.toLowerCase()).getString();

            // Only & typed in the config text becomes §; the translated type is substituted
            // afterwards and is left as it is.
            String line = Config.BANE_TEXT.get()
                    .replace("&", "§")
                    .replace("%type%", translatedType)
                    .replace("%kills%", String.valueOf(entry.kills));

            // Inserting at an index equal to the size is allowed; only an index past the end, as
            // on an empty tooltip, falls back to appending.
            if (injectionIndex <= tooltip.size()) {
                tooltip.add(injectionIndex, new StringTextComponent(line));
            } else {
                tooltip.add(new StringTextComponent(line));
            }
        }
    }

    // Helper class to help us store and sort the data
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
}
