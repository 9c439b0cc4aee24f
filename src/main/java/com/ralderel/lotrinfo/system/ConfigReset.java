/*
 * Applies reset requests held in static flags when the config screen is saved; a full reset
 * overrides every per-category flag, while key resets run independently of both.
 */
package com.ralderel.lotrinfo.system;

import java.lang.reflect.Field;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.common.ForgeConfigSpec;

public class ConfigReset {
    /**
     * Public and static so other code can set them; they stay set until processResets runs.
     */
    public static boolean pendingResetAll = false;
    public static boolean pendingResetKeys = false;
    public static boolean pendingResetGeneral = false;
    public static boolean pendingResetKeg = false;
    public static boolean pendingResetBane = false;
    public static boolean pendingResetHud = false;
    public static boolean pendingResetPouch = false;
    public static boolean pendingResetWaypoint = false;

    public static void processResets() {
        if (pendingResetAll) {
            // A null category makes every config value match.
            resetCategory(null);
        } else {
            if (pendingResetGeneral) resetCategory("general_settings");
            if (pendingResetKeg) resetCategory("keg_tooltips");
            if (pendingResetBane) resetCategory("bane_tracker");
            if (pendingResetHud) resetCategory("time_hud");
            if (pendingResetPouch) resetCategory("pouch_display");
            if (pendingResetWaypoint) resetCategory("waypoint_info");
        }

        if (pendingResetKeys) {
            resetKeys();
        }

        // Flags are cleared and the spec saved even when no reset ran. The game options are saved
        // too, so key bindings reset here or set on the screen before this runs outlast a restart.
        pendingResetAll = false;
        pendingResetKeys = false;
        pendingResetGeneral = false;
        pendingResetKeg = false;
        pendingResetBane = false;
        pendingResetHud = false;
        pendingResetPouch = false;
        pendingResetWaypoint = false;

        Config.SPEC.save();
        Minecraft.func_71410_x().field_71474_y.func_74303_b();
    }

    /**
     * Finds every field of Config typed as a config value, keeps those whose first path element
     * equals the category, and sets each to the field of the same name in Config.Defaults. Any
     * exception, such as a value with no matching default, is swallowed and that value is left
     * unchanged.
     */
    private static void resetCategory(String targetCategory) {
        for (Field field : Config.class.getDeclaredFields()) {
            if (ForgeConfigSpec.ConfigValue.class.isAssignableFrom(field.getType())) {
                try {
                    ForgeConfigSpec.ConfigValue<Object> configVal = (ForgeConfigSpec.ConfigValue<Object>) field.get(null);
                    if (targetCategory == null || configVal.getPath().get(0).equals(targetCategory)) {
                        Field defaultField = Config.Defaults.class.getDeclaredField(field.getName());
                        configVal.set(defaultField.get(null));
                    }
                } catch (Exception ignored) {}
            }
        }
    }

    /**
     * Restores the five mod bindings to their defaults, then refreshes the static key binding
     * lookup so the restored keys apply at once.
     */
    public static void resetKeys() {
        KeybindSetup.modMasterToggle.setToDefault();
        KeybindSetup.hudToggle.setToDefault();
        KeybindSetup.showInfoKey.setToDefault();
        KeybindSetup.openConfigKey.setToDefault();
        KeybindSetup.pouchHoverInside.setToDefault();
        KeyBinding.func_74508_b();
    }
}
