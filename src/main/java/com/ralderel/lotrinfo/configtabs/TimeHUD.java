/*
 * Adds the time HUD category to a Cloth Config screen, with entries for visibility, a toggle key,
 * the display format string, shadow, background and its color, text scale, and position. build
 * seeds each entry from the current Config value and writes it back through a save consumer. The
 * toggle key instead updates KeybindSetup.hudToggle and then rebuilds the binding lookup. The
 * background toggle is kept in a local so the color field can require it and explain why it is
 * locked. Position is set as X and Y values bounded by Config.Limits, with an anchor enum for each
 * axis.
 */
package com.ralderel.lotrinfo.configtabs;

import com.ralderel.lotrinfo.system.Config;
import com.ralderel.lotrinfo.system.ConfigLibs;
import com.ralderel.lotrinfo.system.KeybindSetup;

import java.util.Optional;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;
import me.shedaniel.clothconfig2.api.Modifier;
import me.shedaniel.clothconfig2.api.ModifierKeyCode;
import me.shedaniel.clothconfig2.gui.entries.BooleanListEntry;

import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.util.InputMappings;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;

public class TimeHUD {
    public static void build(ConfigBuilder builder, ConfigEntryBuilder eb) {
        ConfigCategory timeHud = builder.getOrCreateCategory(new TranslationTextComponent("lotrinfo.config.time_hud"));

        timeHud.addEntry(eb.startBooleanToggle(new TranslationTextComponent("lotrinfo.config.enable_hud"), Config.ENABLE_TIME_HUD.get())
                .setDefaultValue(true).setTooltipSupplier(() -> Optional.of(ConfigLibs.splitTooltip("lotrinfo.config.enable_hud.tooltip")))
                .setSaveConsumer(Config.ENABLE_TIME_HUD::set).build());

        // The field starts from the current hudToggle binding, not from Config; its default is the
        // key named key.keyboard.h with Modifier.of((short) 2).
        timeHud.addEntry(eb.startModifierKeyCodeField(new TranslationTextComponent("lotrinfo.config.hud_toggle_key"),
                        ConfigLibs.getCurrentModifierKey(KeybindSetup.hudToggle))
                .setDefaultValue(ModifierKeyCode.of(InputMappings.func_197955_a("key.keyboard.h"), Modifier.of((short) 2)))
                .setTooltipSupplier(() -> Optional.of(ConfigLibs.splitTooltip("lotrinfo.config.hud_toggle_key.tooltip")))
                .setModifierSaveConsumer(modCode -> {
                    // Only the Forge key binding is updated; the key is not stored in Config.
                    KeybindSetup.hudToggle.setKeyModifierAndCode(
                            ConfigLibs.getForgeModifier(modCode.getModifier()), modCode.getKeyCode()
                    );
                    // This must run after setKeyModifierAndCode so that the rebuilt lookup
                    // includes the new combination.
                    KeyBinding.func_74508_b();
                }).build());

        // Passes the hud_vars translation key and the placeholder tokens to createLegendEntry; the
        // default format below uses %h%, %m%, %a%, %m_left% and %s_left% from this list.
        timeHud.addEntry(ConfigLibs.createLegendEntry(eb, "lotrinfo.config.hud_vars", "%h%", "%h24%", "%m%", "%a%","%m_real%", "%s_real%", "%m_left%", "%s_left%", "%dn%", "%!dn%"));

        timeHud.addEntry(eb.startTextField(new TranslationTextComponent("lotrinfo.config.hud_format"), Config.TIME_HUD_FORMAT.get())
                .setDefaultValue("&e%h%:%m% %a% &7(%m_left%m %s_left%s left)")
                .setTooltipSupplier(() -> Optional.of(ConfigLibs.splitTooltip("lotrinfo.config.hud_format.tooltip")))
                .setSaveConsumer(Config.TIME_HUD_FORMAT::set).build());

        timeHud.addEntry(eb.startBooleanToggle(new TranslationTextComponent("lotrinfo.config.hud_shadow"), Config.HUD_SHADOW.get())
                .setDefaultValue(true).setTooltipSupplier(() -> Optional.of(ConfigLibs.splitTooltip("lotrinfo.config.hud_shadow.tooltip")))
                .setSaveConsumer(Config.HUD_SHADOW::set).build());

        // Built into a local before it is added so that the color field below can reference the
        // entry itself in its requirement and tooltip.
        BooleanListEntry bgToggle = eb.startBooleanToggle(new TranslationTextComponent("lotrinfo.config.hud_bg"), Config.HUD_BACKGROUND.get())
                .setDefaultValue(false).setTooltipSupplier(() -> Optional.of(ConfigLibs.splitTooltip("lotrinfo.config.hud_bg.tooltip")))
                .setSaveConsumer(Config.HUD_BACKGROUND::set).build();
        timeHud.addEntry(bgToggle);

        // Parsed as a long and then cast because this color carries an alpha byte; for example
        // "#80000000" parses to 2147483648 as a long and becomes -2147483648 as an int, which
        // Integer.parseInt would reject.
        int defaultColor = (int) Long.parseLong(Config.Defaults.HUD_BACKGROUND_COLOR.replace("#", ""), 16);
        timeHud.addEntry(eb.startAlphaColorField(new TranslationTextComponent("lotrinfo.config.hud_bg_color"),
                        (int) Long.parseLong(Config.HUD_BACKGROUND_COLOR.get().replace("#", ""), 16))
                .setDefaultValue(defaultColor).setRequirement(bgToggle::getValue)
                .setTooltipSupplier(() -> {
                    if (!bgToggle.getValue()) {
                        return Optional.of(new ITextComponent[]{new TranslationTextComponent("lotrinfo.config.requires", bgToggle.getFieldName())});
                    }
                    return Optional.of(ConfigLibs.splitTooltip("lotrinfo.config.hud_bg_color.tooltip"));
                })
                .setSaveConsumer(val -> Config.HUD_BACKGROUND_COLOR.set(String.format("#%08X", val))).build());

        // The field only accepts values between the HUD_SCALE limits; out-of-range input is not
        // saved.
        timeHud.addEntry(eb.startDoubleField(new TranslationTextComponent("lotrinfo.config.hud_scale"), Config.HUD_TEXT_SCALE.get())
                .setDefaultValue(Config.Defaults.HUD_TEXT_SCALE).setMin(Config.Limits.HUD_SCALE_MIN).setMax(Config.Limits.HUD_SCALE_MAX)
                .setTooltipSupplier(() -> Optional.of(ConfigLibs.splitTooltip("lotrinfo.config.hud_scale.tooltip")))
                .setSaveConsumer(Config.HUD_TEXT_SCALE::set).build());

        // X and Y share the HUD_X_Y bounds, and each is followed by an anchor selector for the
        // same axis.
        timeHud.addEntry(eb.startDoubleField(new TranslationTextComponent("lotrinfo.config.hud_y"), Config.HUD_Y_PERCENT.get())
                .setDefaultValue(Config.Defaults.HUD_Y_PERCENT).setMin(Config.Limits.HUD_X_Y_MIN).setMax(Config.Limits.HUD_X_Y_MAX)
                .setTooltipSupplier(() -> Optional.of(ConfigLibs.splitTooltip("lotrinfo.config.hud_y.tooltip")))
                .setSaveConsumer(Config.HUD_Y_PERCENT::set).build());

        timeHud.addEntry(eb.startEnumSelector(new TranslationTextComponent("lotrinfo.config.hud_y_anchor"),
                        Config.VerticalAnchor.class, Config.HUD_VERT_ANCHOR.get())
                .setDefaultValue(Config.Defaults.HUD_VERT_ANCHOR).setEnumNameProvider(mode ->
                        new TranslationTextComponent("lotrinfo.config.hud_y_anchor." + mode.name().toLowerCase()))
                .setTooltipSupplier(() -> Optional.of(ConfigLibs.splitTooltip("lotrinfo.config.hud_y_anchor.tooltip")))
                .setSaveConsumer(Config.HUD_VERT_ANCHOR::set).build());

        timeHud.addEntry(eb.startDoubleField(new TranslationTextComponent("lotrinfo.config.hud_x"), Config.HUD_X_PERCENT.get())
                .setDefaultValue(Config.Defaults.HUD_X_PERCENT).setMin(Config.Limits.HUD_X_Y_MIN).setMax(Config.Limits.HUD_X_Y_MAX)
                .setTooltipSupplier(() -> Optional.of(ConfigLibs.splitTooltip("lotrinfo.config.hud_x.tooltip")))
                .setSaveConsumer(Config.HUD_X_PERCENT::set).build());

        timeHud.addEntry(eb.startEnumSelector(new TranslationTextComponent("lotrinfo.config.hud_x_anchor"),
                        Config.HorizontalAnchor.class, Config.HUD_HORIZ_ANCHOR.get())
                .setDefaultValue(Config.Defaults.HUD_HORIZ_ANCHOR).setEnumNameProvider(mode ->
                        new TranslationTextComponent("lotrinfo.config.hud_x_anchor." + mode.name().toLowerCase()))
                .setTooltipSupplier(() -> Optional.of(ConfigLibs.splitTooltip("lotrinfo.config.hud_x_anchor.tooltip")))
                .setSaveConsumer(Config.HUD_HORIZ_ANCHOR::set).build());
    }
}
