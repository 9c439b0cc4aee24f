/*
 * Rewrites the tooltip of the lotr:keg item on the client. It can first remove existing keg and
 * drink lines. It then reads the keg's mode, brewing times and first stored item from
 * BlockEntityTag/KegDroppableData. Config template lines, chosen by mode, are filled with type,
 * potency, count, percent and time placeholders. The drink's own tooltip lines may follow. The
 * static currentLineOffset is the insertion cursor shared with render: it is reset to 1 for each
 * event and advanced after each inserted line, so the added lines stay in order below the name.
 */
package com.ralderel.lotrinfo.features;

import com.ralderel.lotrinfo.system.Config;
import com.ralderel.lotrinfo.system.KeybindSetup;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.util.InputMappings;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "lotrinfo", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class KegTooltips {

    /**
     * Only meaningful during one onItemTooltip call. render reads it, while onItemTooltip resets
     * it and advances it.
     */
    private static int currentLineOffset = 1;

    /**
     * Multiplies the total brewing time for the *_max placeholders. Lookup lowercases the potency,
     * and an unknown or empty potency gives 1 through getOrDefault.
     */
    private static final Map<String, Integer> POTENCY_MAP = new HashMap<>();
    static {
        POTENCY_MAP.put("weak", 5);
        POTENCY_MAP.put("light", 4);
        POTENCY_MAP.put("moderate", 3);
        POTENCY_MAP.put("strong", 2);
        POTENCY_MAP.put("potent", 1);
    }

    /**
     * LOW priority runs this after default-priority listeners, so lines those listeners added are
     * already present when removeIf filters them.
     */
    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onItemTooltip(ItemTooltipEvent event) {
        if (!Config.ENABLE_MOD.get() || !Config.ENABLE_KEG_INFO.get())
            return;

        if (Config.KEG_KEY_REQUIRED.get() && !isShowKeyHeld())
            return;

        ItemStack stack = event.getItemStack();
        ResourceLocation name = stack.func_77973_b().getRegistryName();

        if (name == null || !name.toString().equals("lotr:keg"))
            return;

        List<ITextComponent> tooltip = event.getToolTip();

        // Removal happens before the BlockEntityTag check, so lore is hidden even for a keg with
        // no stored data.
        if (Config.HIDE_RE_KEG_LORE.get()) {
            tooltip.removeIf(KegTooltips::isBasicKegLore);
        }
        if (Config.HIDE_RE_ADV_KEG_LORE.get()) {
            tooltip.removeIf(KegTooltips::isAdvancedKegLore);
        }

        CompoundNBT tag = stack.func_77978_p();
        if (tag == null || !tag.func_74764_b("BlockEntityTag"))
            return;

        CompoundNBT kegData = tag.func_74775_l("BlockEntityTag").func_74775_l("KegDroppableData");
        int mode = kegData.func_74762_e("KegMode");
        int brewingTime = kegData.func_74762_e("BrewingTime");
        int totalTime = kegData.func_74762_e("BrewingTimeTotal");

        ListNBT items = kegData.func_150295_c("Items", 10);
        if (items.isEmpty())
            return;

        // Only the first stored item is described.
        CompoundNBT brew = items.func_150305_b(0);
        // A stored id such as "a:b" becomes the key "item.a.b".
        String type = new TranslationTextComponent("item." + brew.func_74779_i("id").replace(":", ".")).getString();
        int count = brew.func_74762_e("Count");

        String potencyStr = "";
        if (brew.func_74764_b("tag") && brew.func_74775_l("tag").func_74764_b("vessel")) {
            potencyStr = brew.func_74775_l("tag").func_74775_l("vessel").func_74779_i("potency");
        }
        String translatedPotency = potencyStr.isEmpty() ? ""
                : new TranslationTextComponent("item.lotr.drink." + potencyStr.toLowerCase()).getString();

        int potencyMult = POTENCY_MAP.getOrDefault(potencyStr.toLowerCase(), 1);

        // Times are in ticks at 20 per second. With total 2400 and elapsed 600, 1800 ticks remain:
        // 90 s, giving m 1 and s "30". With potency "light" (×4), the max is 9600−600 = 9000 ticks
        // = 450 s, which is 7 m 30 s.
        int timeLeft = Math.max(0, totalTime - brewingTime);
        int m = (timeLeft / 20) / 60;
        int s = (timeLeft / 20) % 60;

        int timeLeftMax = Math.max(0, (totalTime * potencyMult) - brewingTime);
        int mMax = (timeLeftMax / 20) / 60;
        int sMax = (timeLeftMax / 20) % 60;

        Map<String, String> vars = new HashMap<>();
        vars.put("%type%", type);
        vars.put("%potency%", translatedPotency);
        vars.put("%count%", String.valueOf(count));

        // Same example: 600/2400 gives 25, and 600/9600 gives 6.25 for the max percent before
        // rounding.
        vars.put("%percent%", formatPercent(brewingTime, totalTime));
        vars.put("%percent_max%", formatPercent(brewingTime, totalTime * potencyMult));

        vars.put("%m%", String.valueOf(m));
        vars.put("%s%", String.format("%02d", s));
        vars.put("%m_max%", String.valueOf(mMax));
        vars.put("%s_max%", String.format("%02d", sMax));

        List<? extends String> activeLines;
        // Mode 0 and mode 1 pick their own lists; any other value, including negatives, falls
        // through to FI_LINES.
        if (mode == 0) {
            activeLines = Config.NS_LINES.get();
        } else if (mode == 1) {
            activeLines = Config.BR_LINES.get();
        } else {
            activeLines = Config.FI_LINES.get();
        }

        // Reset here because the field is static and still holds the previous tooltip's final
        // position.
        currentLineOffset = 1;

        for (String rawLine : activeLines) {
            render(event, rawLine, vars);
            currentLineOffset++;
        }

        if (Config.SHOW_DRINK_LORE.get()) {
            Config.LoreDisplayMode loreMode = Config.LORE_DISPLAY_MODE.get();
            // Only mode 2 counts as finished, even though other modes above 1 also use FI_LINES.
            boolean isFinished = (mode == 2);
            boolean isHeld = isShowKeyHeld();
            boolean shouldShow = false;

            switch (loreMode) {
                case ALWAYS:
                    shouldShow = true;
                    break;
                case IF_FINISHED:
                    shouldShow = isFinished;
                    break;
                case IF_HELD:
                    shouldShow = isHeld;
                    break;
                case FINISHED_OR_HELD:
                    shouldShow = isFinished || isHeld;
                    break;
                case FINISHED_AND_HELD:
                    shouldShow = isFinished && isHeld;
                    break;
            }

            if (shouldShow) {
                String drinkId = brew.func_74779_i("id");
                ResourceLocation drinkRes = new ResourceLocation(drinkId);

                // Builds a stack of the stored drink carrying the stored item's tag, so that its
                // own tooltip code sees the same potency and vessel data.
                ItemStack drinkStack = new ItemStack(ForgeRegistries.ITEMS.getValue(drinkRes));
                if (brew.func_74764_b("tag")) {
                    drinkStack.func_77982_d(brew.func_74775_l("tag"));
                }

                List<ITextComponent> drinkTooltip = new ArrayList<>();

                drinkStack.func_77973_b().func_77624_a(drinkStack,
                        event.getPlayer() != null ? event.getPlayer().field_70170_p : null, drinkTooltip, event.getFlags());

                // Starts at 1, so the drink tooltip's first line is never copied. Only lines
                // containing "The Lord of the Rings Mod" are filtered out.
                for (int i = 1; i < drinkTooltip.size(); i++) {
                    ITextComponent line = drinkTooltip.get(i);

                    if (line.getString().contains("The Lord of the Rings Mod"))
                        continue;

                    // Uses the same insert-or-append rule as render and advances the shared cursor
                    // itself.
                    if (event.getToolTip().size() > currentLineOffset) {
                        event.getToolTip().add(currentLineOffset, line);
                    } else {
                        event.getToolTip().add(line);
                    }
                    currentLineOffset++;
                }
            }
        }
    }

    /**
     * Checks this component's translation key for a case-insensitive prefix match, then recurses
     * into its siblings. A match anywhere in the tree returns true.
     */
    private static boolean containsTranslationKey(ITextComponent component, String targetKeyPrefix) {
        if (component instanceof TranslationTextComponent) {
            String key = ((TranslationTextComponent) component).func_150268_i();
            if (key.toLowerCase().startsWith(targetKeyPrefix.toLowerCase())) {
                return true;
            }
        }

        for (ITextComponent sibling : component.func_150253_a()) {
            if (containsTranslationKey(sibling, targetKeyPrefix)) {
                return true;
            }
        }

        return false;
    }

    private static boolean isShowKeyHeld() {
        Minecraft mc = Minecraft.func_71410_x();
        long handle = mc.func_228018_at_().func_198092_i();
        int keyCode = KeybindSetup.showInfoKey.getKey().func_197937_c();
        return InputMappings.func_216506_a(handle, keyCode);
    }

    /**
     * Returns "0" when max is zero or negative, which avoids dividing by zero. Otherwise raw is
     * rounded to the nearest multiple of PERCENT_ROUNDING. With a raw value of 37.5 and a step of
     * 5, the result is 40, shown as "40". With a step of 0.25 it stays 37.5, decimals is the
     * step's own 2, and it is shown as "37.50".
     */
    private static String formatPercent(int current, int max) {
        if (max <= 0)
            return "0";

        double raw = (current / (double) max) * 100.0;
        double step = Config.PERCENT_ROUNDING.get();

        double rounded = Math.round(raw / step) * step;

        // For steps of 1 or more, the already rounded value is truncated to an int. For example,
        // 6.25 with step 1 rounds to 6 and prints "6".
        if (step >= 1) {
            return String.format("%d", (int) rounded);
        } else {
            int decimals = Math.max(0, BigDecimal.valueOf(step).stripTrailingZeros().scale());
            String pattern = "%." + decimals + "f";
            return String.format(pattern, rounded);
        }
    }

    /**
     * Placeholders are replaced first and colour codes after. An "&" inside a translated drink
     * name therefore also turns into "§", unlike in BaneTracker.
     */
    private static void render(ItemTooltipEvent event, String raw, Map<String, String> vars) {
        if (raw == null || raw.isEmpty())
            return;
        String line = raw;
        for (Map.Entry<String, String> entry : vars.entrySet()) {
            line = line.replace(entry.getKey(), entry.getValue());
        }
        line = line.replace("&&", "\0").replace("&", "§").replace("\0", "&");

        // When the cursor lies past the end of the tooltip, the line is appended instead.
        if (event.getToolTip().size() > currentLineOffset) {
            event.getToolTip().add(currentLineOffset, new StringTextComponent(line));
        } else {
            event.getToolTip().add(new StringTextComponent(line));
        }
    }

    /**
     * Matches lines whose translation key has one of three prefixes. It also matches text shaped
     * like "Name (Tag) x3", or trimmed text ending in "x12".
     */
    private static boolean isBasicKegLore(ITextComponent component) {
        if (containsTranslationKey(component, "container.lotr.keg") ||
                containsTranslationKey(component, "item.lotr.drink") ||
                containsTranslationKey(component, "lotrextended")) {
            return true;
        }

        String text = component.getString().trim();
        return text.matches(".*\\(.*\\)\\s*x\\d+.*") || text.matches(".*x\\d+$");
    }

    /**
     * Blank lines also count as advanced lore, so enabling this removes every empty tooltip line.
     */
    private static boolean isAdvancedKegLore(ITextComponent component) {
        if (containsTranslationKey(component, "effect.") ||
                containsTranslationKey(component, "potion.") ||
                containsTranslationKey(component, "attribute.") ||
                containsTranslationKey(component, "item.modifiers")) {
            return true;
        }

        String text = component.getString().trim();

        if (text.isEmpty()) {
            return true;
        }

        // Fallbacks
        String localizedWhenApplied = new TranslationTextComponent("potion.whenDrank").getString();
        // Accepts both the localized potion.whenDrank text and the English literal as the line's
        // start.
        return text.startsWith(localizedWhenApplied) || text.startsWith("When Drank:");
    }
}
