/*
 * Adds brewing details to the tooltip of the "lotr:keg" item by reading its stored block-entity
 * NBT. The handler takes the first stored drink stack, derives its name, potency, count, remaining
 * and maximum brew time and progress percentages, and places them in a placeholder map. One of
 * three configured three-line template sets is chosen by the keg mode and passed to render, which
 * substitutes placeholders and inserts each line. Optionally the drink's own tooltip lines follow.
 * Insertion position is tracked in the static currentLineOffset, which render and the lore loop
 * both advance, so calls must run in display order.
 */
package com.ralderel.lotrinfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class KegTooltipHandler {
    /**
     * Tooltip index where the next line is inserted; starting at 1 keeps lines below the item
     * name.
     */
    private static int currentLineOffset = 1;

    /**
     * Multiplier applied to the total brew time for the "max" values; a missing or unknown potency
     * falls back to 1 through getOrDefault.
     */
    private static final Map<String, Integer> POTENCY_MAP = new HashMap<>();

    static {
        POTENCY_MAP.put("weak", 5);
        POTENCY_MAP.put("light", 4);
        POTENCY_MAP.put("moderate", 3);
        POTENCY_MAP.put("strong", 2);
        POTENCY_MAP.put("potent", 1);
    }
    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        if (!Config.ENABLE_MOD.get() || !Config.ENABLE_KEG_INFO.get()) return;

        // Reset on every event because the field is static and would otherwise carry over from the
        // previous tooltip.
        currentLineOffset = 1; // Reset for each keg
        ItemStack stack = event.getItemStack();
        ResourceLocation name = stack.func_77973_b().getRegistryName();

        // Target the Keg item from LOTR Mod
        if (name != null && name.toString().equals("lotr:keg")) {
            CompoundNBT tag = stack.func_77978_p();
            if (tag == null || !tag.func_74764_b("BlockEntityTag")) return;

            CompoundNBT beTag = tag.func_74775_l("BlockEntityTag");

            CompoundNBT data = beTag.func_74775_l("KegDroppableData");
            int mode = data.func_74762_e("KegMode");
            int brewingTime = data.func_74762_e("BrewingTime");
            int totalTime = data.func_74762_e("BrewingTimeTotal");

            ListNBT items = data.func_150295_c("Items", 10);
            // Only the first stack in Items is used; an empty keg gets no added lines.
            if (items.isEmpty()) return;

            CompoundNBT brew = items.func_150305_b(0);

            // Builds a translation key from the item id, e.g. "ns:drink" becomes "item.ns.drink".
            String type = new TranslationTextComponent("item." + brew.func_74779_i("id").replace(":", ".")).getString();
            int count = brew.func_74762_e("Count");

            // Potency Extraction
            String potencyStr = "";
            if (brew.func_74764_b("tag") && brew.func_74775_l("tag").func_74764_b("vessel")) {
                potencyStr = brew.func_74775_l("tag").func_74775_l("vessel").func_74779_i("potency");
            }
            String translatedPotency = potencyStr.isEmpty() ? "" :
                    new TranslationTextComponent("item.lotr.drink." + potencyStr.toLowerCase()).getString();

            // Math for timers (20 ticks per second)
            int potencyMult = POTENCY_MAP.getOrDefault(potencyStr.toLowerCase(), 1);
            // Times are in ticks: total 6000 and brewed 1800 leave 4200 ticks, which is 210
            // seconds, giving m = 3 and s = 30.
            int timeLeft = Math.max(0, totalTime - brewingTime);

            int m = (timeLeft / 20) / 60;
            int s = (timeLeft / 20) % 60;

            // With potency "strong" (multiplier 2) the same keg gives 12000 - 1800 = 10200 ticks,
            // which is 510 seconds, so 8m 30s; Math.max keeps both values at zero or above.
            int timeLeftMax = Math.max(0, (totalTime * potencyMult) - brewingTime);
            int mMax = (timeLeftMax / 20) / 60;
            int sMax = (timeLeftMax / 20) % 60;

            Map<String, String> vars = new HashMap<>();
            vars.put("%type%", type);
            vars.put("%potency%", translatedPotency);
            vars.put("%count%", String.valueOf(count));
            vars.put("%percent%", formatPercent(brewingTime, totalTime));
            vars.put("%percent_max%", formatPercent(brewingTime, totalTime * potencyMult));
            vars.put("%m%", String.valueOf(m));
            // Pads seconds to two digits so 5 seconds shows as "05".
            vars.put("%s%", String.format("%02d", s));
            vars.put("%m_max%", String.valueOf(mMax));
            vars.put("%s_max%", String.format("%02d", sMax));



            // Mode 0 is not started, 1 brewing and 2 finished; any other mode adds no template
            // lines, but the lore below can still appear.
            if (mode == 0) {
                render(event, Config.NS_L1.get(), vars);
                currentLineOffset++;
                render(event, Config.NS_L2.get(), vars);
                currentLineOffset++;
                render(event, Config.NS_L3.get(), vars);
                currentLineOffset++;
            } else if (mode == 1) {
                render(event, Config.BR_L1.get(), vars);
                currentLineOffset++;
                render(event, Config.BR_L2.get(), vars);
                currentLineOffset++;
                render(event, Config.BR_L3.get(), vars);
                currentLineOffset++;
            } else if (mode == 2) {
                render(event, Config.FI_L1.get(), vars);
                currentLineOffset++;
                render(event, Config.FI_L2.get(), vars);
                currentLineOffset++;
                render(event, Config.FI_L3.get(), vars);
                currentLineOffset++;
            }

            // Drink Lore Logic
            if (Config.SHOW_DRINK_LORE.get()) {
                // Check if we should show it based on config + mode
                // mode == 2 is the "Finished" mode
                boolean shouldShow = !Config.LORE_FINISHED_ONLY.get() || mode == 2;

                // Lore shows either when the finished-only option is off or when the keg is
                // finished.
                if (shouldShow) {
                    // Get the registry name of the drink inside
                    String drinkId = brew.func_74779_i("id");
                    ResourceLocation drinkRes = new ResourceLocation(drinkId);

                    // Create a temporary ItemStack to get the drink's standard lore
                    ItemStack drinkStack = new ItemStack(ForgeRegistries.ITEMS.getValue(drinkRes));

                    // Copy any NBT data (like potency) so it generates the correct lore
                    if (brew.func_74764_b("tag")) {
                        // Copies the stored drink tag so the temporary stack's tooltip reflects
                        // its vessel data such as potency.
                        drinkStack.func_77982_d(brew.func_74775_l("tag"));
                    }

                    List<ITextComponent> drinkTooltip = new ArrayList<>();

                    // Get the standard tooltip lines for the drink
                    drinkStack.func_77973_b().func_77624_a(drinkStack, event.getPlayer() != null ? event.getPlayer().field_70170_p : null, drinkTooltip, event.getFlags());

                    // Append lines 1 onwards
                    for (int i = 1; i < drinkTooltip.size(); i++) {
                        // Starts at index 1 to skip the drink's own name line, since the keg lines
                        // already name the type.
                        ITextComponent line = drinkTooltip.get(i);

                        // Filter out common mod footers
                        String lineStr = line.getString();
                        if (!lineStr.contains("The Lord of the Rings Mod")) {
                            // Inserts at the running offset while that index is inside the list,
                            // otherwise appends, mirroring render.
                            if (event.getToolTip().size() > currentLineOffset) {
                                event.getToolTip().add(currentLineOffset, line);
                                currentLineOffset++;
                            } else {
                                event.getToolTip().add(line);
                            }
                        }
                    }
                }
            }
        }
    }

    private static String formatPercent(int current, int max) {
        // Guards against division by zero when no total brew time is stored.
        if (max <= 0) return "0";

        // Calculate raw percentage
        double raw = ((double) current / max) * 100.0;
        double step = Config.PERCENT_ROUNDING.get();

        // Perform rounding to the nearest 'step'
        double rounded = Math.round(raw / step) * step;

        // If the step is 1 or larger, we don't need decimals
        if (step >= 1.0) {
            // Whole-number steps print no decimals, e.g. step 5 with raw 33.33 rounds to 7 * 5 =
            // 35 and prints "35".
            return String.format("%d", (int) rounded);
        }

        // Generate format string dynamically based on step
        int decimals = Math.max(0, BigDecimal.valueOf(step).stripTrailingZeros().scale());
        // Decimal places follow the step: 0.01 gives 2, 0.25 gives 2, 0.001 gives 3.
        String pattern = "%." + decimals + "f";

        // Example: step 0.25 and raw 33.33 give round(133.33) = 133, times 0.25 = 33.25, printed
        // as "33.25".
        return String.format(pattern, rounded);
    }

    private static void render(ItemTooltipEvent event, String raw, Map<String, String> vars) {
        // Null or empty templates are skipped, so no blank tooltip line is added.
        if (raw == null || raw.isEmpty()) return;

        String line = raw;
        // Every placeholder is replaced literally; placeholders the map does not hold stay in the
        // text unchanged.
        for (Map.Entry<String, String> entry : vars.entrySet()) {
            line = line.replace(entry.getKey(), entry.getValue());
        }

        // Runs after substitution, so an "&" inside a substituted value is also turned into a
        // formatting code.
        line = line.replace("&", "§");

        // Adding at an index equal to the size would also append; using ">" sends that case
        // through the plain add.
        if (event.getToolTip().size() > currentLineOffset) {
            event.getToolTip().add(currentLineOffset, new StringTextComponent(line));
        } else {
            event.getToolTip().add(new StringTextComponent(line));
        }
    }
}
