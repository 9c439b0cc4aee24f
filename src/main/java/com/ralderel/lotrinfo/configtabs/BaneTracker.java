/*
 * Adds the bane tracker category to a Cloth Config screen: three on/off toggles and an editable
 * display text. Each entry is seeded from its current Config value and written back through its
 * save consumer when the screen is saved. The legend entry that lists the %race% and %kills%
 * placeholders is added just before the text field it describes.
 */
package com.ralderel.lotrinfo.configtabs;

import com.ralderel.lotrinfo.system.Config;
import com.ralderel.lotrinfo.system.ConfigLibs;

import java.util.Optional;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.util.text.TranslationTextComponent;

public class BaneTracker {
    /**
     * getOrCreateCategory returns the existing category if one with this title key is already
     * present, so a second call on the same builder appends a second set of entries to it.
     */
    public static void build(ConfigBuilder builder, ConfigEntryBuilder eb) {
        ConfigCategory bane = builder.getOrCreateCategory(new TranslationTextComponent("lotrinfo.config.bane_tracker"));
        bane.addEntry(eb.startBooleanToggle(new TranslationTextComponent("lotrinfo.config.enable_bane"), Config.ENABLE_BANE_TRACKER.get())
                .setDefaultValue(true).setTooltipSupplier(() -> Optional.of(ConfigLibs.splitTooltip("lotrinfo.config.enable_bane.tooltip")))
                .setSaveConsumer(Config.ENABLE_BANE_TRACKER::set).build());
        bane.addEntry(eb.startBooleanToggle(new TranslationTextComponent("lotrinfo.config.bane_key_req"), Config.BANE_KEY_REQUIRED.get())
                .setDefaultValue(false).setTooltipSupplier(() -> Optional.of(ConfigLibs.splitTooltip("lotrinfo.config.bane_key.tooltip")))
                .setSaveConsumer(Config.BANE_KEY_REQUIRED::set).build());
        bane.addEntry(eb.startBooleanToggle(new TranslationTextComponent("lotrinfo.config.bane_above"), Config.BANE_ABOVE_ATTRIBUTES.get())
                .setDefaultValue(false).setTooltipSupplier(() -> Optional.of(ConfigLibs.splitTooltip("lotrinfo.config.bane_above.tooltip")))
                .setSaveConsumer(Config.BANE_ABOVE_ATTRIBUTES::set).build());
        bane.addEntry(ConfigLibs.createLegendEntry(eb, "lotrinfo.config.bane_vars", "%race%", "%kills%"));
        // The default text uses the two placeholders named in the legend above, and the save
        // consumer stores the string exactly as typed, with placeholders left unreplaced.
        bane.addEntry(eb.startTextField(new TranslationTextComponent("lotrinfo.config.bane_edit"), Config.BANE_TEXT.get())
                .setDefaultValue("&7%race% - %kills%/100").setTooltipSupplier(() -> Optional.of(ConfigLibs.splitTooltip("lotrinfo.config.bane_edit.tooltip")))
                .setSaveConsumer(Config.BANE_TEXT::set).build());
    }
}
