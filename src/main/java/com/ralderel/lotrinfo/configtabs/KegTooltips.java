/*
 * Builds the keg category: on/off toggles, a lore display mode dropdown, a placeholder legend and
 * three editable line lists for kegs that are not started, brewing and finished. The dropdown
 * shows translated labels instead of enum names. Its options, current value and default are
 * therefore translated up front, and the chosen label is translated back to a LoreDisplayMode on
 * save. The show-lore toggle is kept in a local variable so the dropdown can gate itself on that
 * toggle's on-screen value. The three line lists share one helper, which picks the Config list to
 * write from the entry's key.
 */
package com.ralderel.lotrinfo.configtabs;

import com.ralderel.lotrinfo.system.Config;
import com.ralderel.lotrinfo.system.ConfigLibs;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;
import me.shedaniel.clothconfig2.gui.entries.BooleanListEntry;
import me.shedaniel.clothconfig2.gui.entries.StringListListEntry;
import me.shedaniel.clothconfig2.impl.builders.DropdownMenuBuilder;

import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;

public class KegTooltips {
    public static void build(ConfigBuilder builder, ConfigEntryBuilder eb) {
        ConfigCategory keg = builder.getOrCreateCategory(new TranslationTextComponent("lotrinfo.config.keg"));
        keg.addEntry(eb.startBooleanToggle(new TranslationTextComponent("lotrinfo.config.enable_keg_info"), Config.ENABLE_KEG_INFO.get())
                .setDefaultValue(true).setTooltipSupplier(() -> Optional.of(ConfigLibs.splitTooltip("lotrinfo.config.enable_keg_info.tooltip")))
                .setSaveConsumer(Config.ENABLE_KEG_INFO::set).build());
        keg.addEntry(eb.startBooleanToggle(new TranslationTextComponent("lotrinfo.config.keg_key_req"), Config.KEG_KEY_REQUIRED.get())
                .setDefaultValue(false).setTooltipSupplier(() -> Optional.of(ConfigLibs.splitTooltip("lotrinfo.config.keg_key.tooltip")))
                .setSaveConsumer(Config.KEG_KEY_REQUIRED::set).build());

        // Built into a variable rather than inline because the dropdown's requirement and tooltip
        // both read its value.
        BooleanListEntry showLoreEntry = eb.startBooleanToggle(new TranslationTextComponent("lotrinfo.config.show_lore"), Config.SHOW_DRINK_LORE.get())
                .setDefaultValue(true).setTooltipSupplier(() -> Optional.of(ConfigLibs.splitTooltip("lotrinfo.config.show_lore.tooltip")))
                .setSaveConsumer(Config.SHOW_DRINK_LORE::set).build();
        keg.addEntry(showLoreEntry);

        // Builds one label per LoreDisplayMode in declaration order, from
        // "lotrinfo.config.keg.lore_mode." plus the lower-cased constant name; a constant named X
        // gives the key "lotrinfo.config.keg.lore_mode.x". The current value, the default and the
        // save lookup all use this same key pattern, so they must stay in step.
        List<String> translatedOptions = Arrays.stream(Config.LoreDisplayMode.values())
                .map(mode -> new TranslationTextComponent("lotrinfo.config.keg.lore_mode." + mode.name().toLowerCase()).getString())
                .collect(Collectors.toList());
        String currentTranslated = new TranslationTextComponent("lotrinfo.config.keg.lore_mode." + Config.LORE_DISPLAY_MODE.get().name().toLowerCase()).getString();
        String defaultTranslated = new TranslationTextComponent("lotrinfo.config.keg.lore_mode." + Config.Defaults.LORE_DISPLAY_MODE.name().toLowerCase()).getString();

        // setRequirement's result is cast back to DropdownMenuBuilder<String> so the chain can
        // continue, and build()'s result is cast to the entry type that addEntry takes. The
        // requirement reads the toggle's on-screen value, so switching show-lore off takes effect
        // before any save.
        keg.addEntry((AbstractConfigListEntry<?>) ((DropdownMenuBuilder<String>) eb.startStringDropdownMenu(new TranslationTextComponent("lotrinfo.config.keg.lore_mode"), currentTranslated)
                .setDefaultValue(defaultTranslated).setSelections(translatedOptions)
                .setRequirement(showLoreEntry::getValue))
                .setTooltipSupplier(() -> {
                    // While show-lore is off, the normal tooltip is replaced by a single
                    // "requires" line that names the toggle's field label.
                    if (!showLoreEntry.getValue()) return Optional.of(new ITextComponent[]{new TranslationTextComponent("lotrinfo.config.requires", showLoreEntry.getFieldName())});
                    return Optional.of(ConfigLibs.splitTooltip("lotrinfo.config.keg.lore_mode.tooltip"));
                })
                .setSaveConsumer(str -> {
                    // Map the selected translated label back to its display mode
                    for (Config.LoreDisplayMode mode : Config.LoreDisplayMode.values()) {
                        // Each label is translated again at save time and compared exactly. The
                        // first matching constant is stored and the spec is saved at once, so if
                        // two modes share a label the earlier one wins. If no label matches,
                        // LORE_DISPLAY_MODE stays as it was.
                        String trans = new TranslationTextComponent("lotrinfo.config.keg.lore_mode." + mode.name().toLowerCase()).getString();
                        if (trans.equals(str)) { Config.LORE_DISPLAY_MODE.set(mode); Config.SPEC.save(); break; }
                    }
                })
                .build());

        keg.addEntry(eb.startBooleanToggle(new TranslationTextComponent("lotrinfo.config.hide_re_keg_lore"), Config.HIDE_RE_KEG_LORE.get())
                .setDefaultValue(true).setTooltipSupplier(() -> Optional.of(ConfigLibs.splitTooltip("lotrinfo.config.hide_re_keg_lore.tooltip")))
                .setSaveConsumer(Config.HIDE_RE_KEG_LORE::set).build());
        keg.addEntry(eb.startBooleanToggle(new TranslationTextComponent("lotrinfo.config.hide_re_adv_keg_lore"), Config.HIDE_RE_ADV_KEG_LORE.get())
                .setDefaultValue(true).setTooltipSupplier(() -> Optional.of(ConfigLibs.splitTooltip("lotrinfo.config.hide_re_adv_keg_lore.tooltip")))
                .setSaveConsumer(Config.HIDE_RE_ADV_KEG_LORE::set).build());

        // Lists the placeholders available to the three line lists below.
        keg.addEntry(ConfigLibs.createLegendEntry(eb, "lotrinfo.config.keg_vars",
                "%type%", "%potency%", "%count%", "%percent%", "%percent_max%", "%m%", "%s%", "%m_max%", "%s_max%"));
        // Each call passes the current list from Config and its matching default; the key chosen
        // here also decides which list createLinesEntry saves to.
        keg.addEntry(createLinesEntry(eb, "lotrinfo.config.keg.not_started", Config.NS_LINES.get(), Config.Defaults.NS_LINES));
        keg.addEntry(createLinesEntry(eb, "lotrinfo.config.keg.brewing", Config.BR_LINES.get(), Config.Defaults.BR_LINES));
        keg.addEntry(createLinesEntry(eb, "lotrinfo.config.keg.finished", Config.FI_LINES.get(), Config.Defaults.FI_LINES));
    }

    /**
     * current is cast to List<String> without a check, so callers must pass a list of strings. On
     * save the key is tested for "not_started", then "brewing", then "finished", and the first
     * match selects NS_LINES, BR_LINES or FI_LINES. For example, "lotrinfo.config.keg.brewing"
     * writes BR_LINES, and a key containing none of the three drops the edit.
     */
    private static StringListListEntry createLinesEntry(ConfigEntryBuilder eb, String key, Object current, List<String> def) {
        return eb.startStrList(new TranslationTextComponent(key), (List<String>) current)
                .setDefaultValue(def).setTooltipSupplier(() -> Optional.of(ConfigLibs.splitTooltip(key + ".tooltip")))
                // The key decides which line list the value is saved to
                .setSaveConsumer(val -> { if (key.contains("not_started")) Config.NS_LINES.set(val); else if (key.contains("brewing")) Config.BR_LINES.set(val); else if (key.contains("finished")) Config.FI_LINES.set(val); })
                .build();
    }
}
