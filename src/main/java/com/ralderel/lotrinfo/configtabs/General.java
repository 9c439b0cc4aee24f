/*
 * Builds the general category: the master enable switch, three key binding fields, percent
 * rounding, number alignment, and a sub-category of reset toggles. Value entries read Config when
 * the screen is built and write back through save consumers. The key fields instead read and write
 * the KeyBinding objects held in KeybindSetup, converting between the Cloth and Forge modifier
 * forms through ConfigLibs. The reset toggles write nothing to Config; they only set the
 * pendingReset flags on ConfigReset, and no reset is carried out in this code.
 */
package com.ralderel.lotrinfo.configtabs;

import com.ralderel.lotrinfo.system.Config;
import com.ralderel.lotrinfo.system.ConfigLibs;
import com.ralderel.lotrinfo.system.ConfigReset;
import com.ralderel.lotrinfo.system.KeybindSetup;

import java.util.Optional;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;
import me.shedaniel.clothconfig2.api.Modifier;
import me.shedaniel.clothconfig2.api.ModifierKeyCode;
import me.shedaniel.clothconfig2.gui.entries.BooleanListEntry;
import me.shedaniel.clothconfig2.impl.builders.SubCategoryBuilder;

import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.util.InputMappings;
import net.minecraft.util.text.TranslationTextComponent;

public class General {
    /**
     * Needs the builder and entry builder of the same screen; entries appear in the order they are
     * added here.
     */
    public static void build(ConfigBuilder builder, ConfigEntryBuilder eb) {
        ConfigCategory general = builder.getOrCreateCategory(new TranslationTextComponent("lotrinfo.config.general"));
        general.addEntry(eb.startBooleanToggle(new TranslationTextComponent("lotrinfo.config.enable_mod"), Config.ENABLE_MOD.get())
                .setDefaultValue(true).setTooltipSupplier(() -> Optional.of(ConfigLibs.splitTooltip("lotrinfo.config.enable_mod.tooltip")))
                .setSaveConsumer(Config.ENABLE_MOD::set).build());
        // The starting value is read from the KeyBinding itself through ConfigLibs, not from
        // Config. On save the binding receives the converted modifier and the key code, and then
        // KeyBinding.func_74508_b() is called. With the ModifierKeyCode.unknown() default,
        // resetting the field leaves the key unbound.
        general.addEntry(eb.startModifierKeyCodeField(new TranslationTextComponent("lotrinfo.config.master_toggle_key"), ConfigLibs.getCurrentModifierKey(KeybindSetup.modMasterToggle))
                .setDefaultValue(ModifierKeyCode.unknown()).setTooltipSupplier(() -> Optional.of(ConfigLibs.splitTooltip("lotrinfo.config.master_toggle_key.tooltip")))
                .setModifierSaveConsumer(modCode -> { KeybindSetup.modMasterToggle.setKeyModifierAndCode(ConfigLibs.getForgeModifier(modCode.getModifier()), modCode.getKeyCode()); KeyBinding.func_74508_b(); }).build());
        // Unlike the other two key fields, this one defaults to left shift, found through
        // InputMappings by its key name. The save consumer follows the same pattern as the master
        // toggle field.
        general.addEntry(eb.startModifierKeyCodeField(new TranslationTextComponent("lotrinfo.config.info_hold_key"), ConfigLibs.getCurrentModifierKey(KeybindSetup.showInfoKey))
                .setDefaultValue(ModifierKeyCode.of(InputMappings.func_197955_a("key.keyboard.left.shift"), Modifier.of((short)0)))
                .setTooltipSupplier(() -> Optional.of(ConfigLibs.splitTooltip("lotrinfo.config.info_hold_key.tooltip")))
                .setModifierSaveConsumer(modCode -> { KeybindSetup.showInfoKey.setKeyModifierAndCode(ConfigLibs.getForgeModifier(modCode.getModifier()), modCode.getKeyCode()); KeyBinding.func_74508_b(); }).build());
        // Same read and save pattern as the other key fields, with an unbound default.
        general.addEntry(eb.startModifierKeyCodeField(new TranslationTextComponent("lotrinfo.config.open_config_key"), ConfigLibs.getCurrentModifierKey(KeybindSetup.openConfigKey))
                .setDefaultValue(ModifierKeyCode.unknown()).setTooltipSupplier(() -> Optional.of(ConfigLibs.splitTooltip("lotrinfo.config.open_config_key.tooltip")))
                .setModifierSaveConsumer(modCode -> { KeybindSetup.openConfigKey.setKeyModifierAndCode(ConfigLibs.getForgeModifier(modCode.getModifier()), modCode.getKeyCode()); KeyBinding.func_74508_b(); }).build());
        // The field takes the spec's bounds, so zero or a negative is refused.
        general.addEntry(eb.startDoubleField(new TranslationTextComponent("lotrinfo.config.percent_rounding"), Config.PERCENT_ROUNDING.get())
                .setDefaultValue(Config.Defaults.PERCENT_ROUNDING).setMin(Config.Limits.PERCENT_ROUNDING_MIN).setMax(Config.Limits.PERCENT_ROUNDING_MAX)
                .setTooltipSupplier(() -> Optional.of(ConfigLibs.splitTooltip("lotrinfo.config.percent_rounding.tooltip")))
                .setSaveConsumer(Config.PERCENT_ROUNDING::set).build());
        general.addEntry(eb.startBooleanToggle(new TranslationTextComponent("lotrinfo.config.numerical_alignment"), Config.NUMERICAL_ALIGNMENT.get())
                .setDefaultValue(true).setTooltipSupplier(() -> Optional.of(ConfigLibs.splitTooltip("lotrinfo.config.numerical_alignment.tooltip")))
                .setSaveConsumer(Config.NUMERICAL_ALIGNMENT::set).build());

        // Entries go into this sub-category builder first and are attached to the category only by
        // the build() call at the end, so every add must come before that call.
        SubCategoryBuilder resetSub = eb.startSubCategory(new TranslationTextComponent("lotrinfo.config.general.reset_config"))
                .setTooltip(ConfigLibs.splitTooltip("lotrinfo.config.general.reset_config.tooltip"));

        // This toggle and the keys toggle below start unchecked on each screen build and set no
        // default. Because saving writes the toggle's current state, saving with it off clears a
        // flag left true by an earlier save.
        resetSub.add(eb.startBooleanToggle(new TranslationTextComponent("lotrinfo.config.general.reset_all"), false)
                .setTooltipSupplier(() -> Optional.of(ConfigLibs.splitTooltip("lotrinfo.config.general.reset_all.tooltip")))
                .setYesNoTextSupplier(val -> val ? new TranslationTextComponent("lotrinfo.config.general.reset_yes") : new TranslationTextComponent("lotrinfo.config.general.reset_no"))
                .setSaveConsumer(val -> ConfigReset.pendingResetAll = val).build());
        resetSub.add(eb.startBooleanToggle(new TranslationTextComponent("lotrinfo.config.general.reset_keys"), false)
                .setTooltipSupplier(() -> Optional.of(ConfigLibs.splitTooltip("lotrinfo.config.general.reset_keys.tooltip")))
                .setYesNoTextSupplier(val -> val ? new TranslationTextComponent("lotrinfo.config.general.reset_yes") : new TranslationTextComponent("lotrinfo.config.general.reset_no"))
                .setSaveConsumer(val -> ConfigReset.pendingResetKeys = val).build());

        // Each section toggle passes a type string that createResetToggle maps to one flag, and
        // the string must match a case there exactly. For example, "keg" routes to
        // pendingResetKeg.
        resetSub.add(createResetToggle(eb, "lotrinfo.config.general.reset_general", "general"));
        resetSub.add(createResetToggle(eb, "lotrinfo.config.general.reset_keg", "keg"));
        resetSub.add(createResetToggle(eb, "lotrinfo.config.general.reset_bane", "bane"));
        resetSub.add(createResetToggle(eb, "lotrinfo.config.general.reset_hud", "hud"));
        resetSub.add(createResetToggle(eb, "lotrinfo.config.general.reset_pouch", "pouch"));
        resetSub.add(createResetToggle(eb, "lotrinfo.config.general.reset_waypoint", "waypoint"));

        general.addEntry(resetSub.build());
    }

    /**
     * The toggle uses key as its label and key + ".tooltip" for its tooltip, and shares the yes/no
     * labels used by the two toggles above. For example, key "lotrinfo.config.general.reset_bane"
     * with type "bane" sets ConfigReset.pendingResetBane to the toggle's value on save.
     */
    private static BooleanListEntry createResetToggle(ConfigEntryBuilder eb, String key, String type) {
        return eb.startBooleanToggle(new TranslationTextComponent(key), false)
                .setTooltipSupplier(() -> Optional.of(ConfigLibs.splitTooltip(key + ".tooltip")))
                .setYesNoTextSupplier(val -> val ? new TranslationTextComponent("lotrinfo.config.general.reset_yes") : new TranslationTextComponent("lotrinfo.config.general.reset_no"))
                .setSaveConsumer(val -> {
                    // The type decides which pending reset flag is set
                    switch (type) {
                        // A switch on a String compares with equals, so case matters. A type that
                        // matches no case falls through and leaves every flag as it was.
                        case "general"  : ConfigReset.pendingResetGeneral  = val; break;
                        case "keg"      : ConfigReset.pendingResetKeg      = val; break;
                        case "bane"     : ConfigReset.pendingResetBane     = val; break;
                        case "hud"      : ConfigReset.pendingResetHud      = val; break;
                        case "pouch"    : ConfigReset.pendingResetPouch    = val; break;
                        case "waypoint" : ConfigReset.pendingResetWaypoint = val; break;
                    }
                }).build();
    }
}
