/*
 * Backs the client config commands: it reloads the lotrinfo-client.toml file from the Forge config
 * directory into Config.SPEC, opens that file through Util, parses and saves one setting from
 * command text, and builds the config screen for a named tab. trySet picks a parser from the type
 * of the setting's current value. Its reset and help keywords look the setting up by name in two
 * switch tables. Every trySet outcome is reported through CommandFeedback. openConfig does not
 * show the screen; it only stores it in pendingScreen.
 */
package com.ralderel.lotrinfo.commands;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.ralderel.lotrinfo.system.Config;
import com.ralderel.lotrinfo.system.ConfigMenu;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.gui.screen.Screen;
import net.minecraft.util.Util;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.loading.FMLPaths;

import org.apache.logging.log4j.LogManager;

public class ConfigLogic {
    
    /**
     * Null until openConfig runs, then holds the last screen it built; nothing in this class shows
     * or clears it.
     */
    public static Screen pendingScreen = null;

    /**
     * Returns 1 after loading the file and sending reload feedback. Returns 0 if the file is
     * absent or any step throws; the exception is logged and not rethrown.
     */
    public static int reloadConfigFromFile() {
        try {
            Path configPath = FMLPaths.CONFIGDIR.get().resolve("lotrinfo-client.toml");
            // A missing file returns 0 with no feedback and no log entry.
            if (!Files.exists(configPath)) return 0;
            
            CommentedFileConfig configData = CommentedFileConfig.builder(configPath)
                    .sync()
                    .preserveInsertionOrder()
                    .build();
            
            // load() has to run before the spec is given the config, or the spec would be bound to
            // data not yet read from disk.
            configData.load();
            // Binding the spec to the freshly loaded data is what makes later reads of config
            // values see the file's current contents.
            Config.SPEC.setConfig(configData);
            
            CommandFeedback.sendReloadFeedback();
            return 1;
        } catch (Exception e) {
            LogManager.getLogger("LOTRInfo").error("Failed to reload configuration from file", e);
            return 0;
        }
    }

    public static int openConfigFile() {
        try {
            Path configPath = FMLPaths.CONFIGDIR.get().resolve("lotrinfo-client.toml");
            if (!Files.exists(configPath)) return 0;
            // Only a thrown exception gives 0 here, so a return of 1 means the call on Util
            // finished, not that an editor was shown.
            Util.func_110647_a().func_195641_a(configPath.toFile());
            return 1;
        } catch (Exception e) {
            LogManager.getLogger("LOTRInfo").error("Failed to open configuration file", e);
            return 0;
        }
    }

    /**
     * valObj is the target setting, val the raw value text (possibly several words), and args the
     * whole command split into words, used to place error markers. The reset and help keywords are
     * handled before any parsing.
     */
    public static int trySet(ForgeConfigSpec.ConfigValue<Object> valObj, String val, String[] args) {
        // The last path segment is the bare setting name; for a path of [hud, hud_x] the key is
        // "hud_x", which both lookup tables use.
        String key = valObj.getPath().get(valObj.getPath().size() - 1);
        Object current = valObj.get();
        // Index of the argument where val begins. For example, with args of 5 words and val "a b"
        // (2 words), failIndex is 3.
        int failIndex = args.length - val.split(" ").length;

        // Both keywords are checked case-insensitively before parsing, so a String setting can
        // never be given the literal text "reset" or "help".
        if (val.equalsIgnoreCase("reset")) {
            Object def = getDefaultValue(key);
            if (def != null) {
                valObj.set(def);
                Config.SPEC.save();
                CommandFeedback.sendResetFeedback(key, String.valueOf(def));
            } else {
                CommandFeedback.sendError(args, failIndex, new StringTextComponent("Could not find default value."));
            }
            return 1;
        }

        if (val.equalsIgnoreCase("help")) {
            // The default shown is null for any key missing from getDefaultValue.
            CommandFeedback.sendHelpFeedback(getTranslationKey(key), current, getDefaultValue(key));
            return 1;
        }

        try {
            Object parsedValue = null;
            // The order of the checks decides the parser. Boolean.parseBoolean yields true only
            // for "true" in any case, so "yes" stores false. Integer.parseInt and
            // Double.parseDouble throw on bad text, which the catch below handles. A current value
            // of any other type leaves parsedValue null.
            if (current instanceof Boolean) parsedValue = Boolean.parseBoolean(val);
            else if (current instanceof Double) parsedValue = Double.parseDouble(val);
            else if (current instanceof Integer) parsedValue = Integer.parseInt(val);
            else if (current instanceof Enum) parsedValue = findEnumValue((Enum<?>) current, val);
            else if (current instanceof List) parsedValue = parseStringList(val);
            else if (current instanceof String) parsedValue = val;

            // Null here means either an enum name that matched no constant or an unsupported value
            // type. For enums the error lists every valid name, e.g. "LEFT, CENTER, RIGHT".
            if (parsedValue == null) {
                if (current instanceof Enum) {
                    String expectedList = Arrays.stream(current.getClass().getEnumConstants())
                            .map(e -> ((Enum<?>)e).name())
                            .collect(Collectors.joining(", "));
                    CommandFeedback.sendError(args, failIndex, new TranslationTextComponent("parsing.expected", expectedList));
                    return 0;
                }
                CommandFeedback.sendError(args, failIndex, new TranslationTextComponent("argument.literal.incorrect", val));
                return 0;
            }

            // The value is set and then saved to disk. The feedback reads the value back through
            // valObj.get() rather than echoing parsedValue.
            valObj.set(parsedValue);
            Config.SPEC.save();
            CommandFeedback.sendSetFeedback(key, String.valueOf(valObj.get()));
            return 1;
        } catch (Exception e) {
            CommandFeedback.sendError(args, failIndex, new TranslationTextComponent("command.unknown.argument"));
            return 0;
        }
    }

    /**
     * Maps a setting name to its language key. Many keys are shortened or nested, e.g.
     * "lore_display_mode" becomes "lotrinfo.config.keg.lore_mode". Unlisted names fall back to the
     * prefix plus the name, so "numerical_alignment" gives "lotrinfo.config.numerical_alignment".
     */
    private static String getTranslationKey(String key) {
        switch(key) {
            case "enable_mod": return "lotrinfo.config.enable_mod";
            case "percentage_rounding": return "lotrinfo.config.percent_rounding";
            case "enable_keg_info": return "lotrinfo.config.enable_keg_info";
            case "show_drink_lore": return "lotrinfo.config.show_lore";
            case "lore_display_mode": return "lotrinfo.config.keg.lore_mode";
            case "keg_key_required": return "lotrinfo.config.keg_key";
            case "not_started_lines": return "lotrinfo.config.keg.not_started";
            case "brewing_lines": return "lotrinfo.config.keg.brewing";
            case "finished_lines": return "lotrinfo.config.keg.finished";
            case "enable_bane": return "lotrinfo.config.enable_bane";
            case "bane_above_attributes": return "lotrinfo.config.bane_above";
            case "bane_text_format": return "lotrinfo.config.bane_edit";
            case "bane_key_required": return "lotrinfo.config.bane_key";
            case "enable_hud": return "lotrinfo.config.enable_hud";
            case "hud_format": return "lotrinfo.config.hud_format";
            case "hud_shadow": return "lotrinfo.config.hud_shadow";
            case "hud_background": return "lotrinfo.config.hud_bg";
            case "hud_background_color": return "lotrinfo.config.hud_bg_color";
            case "hud_x": return "lotrinfo.config.hud_x";
            case "hud_y": return "lotrinfo.config.hud_y";
            case "hud_scale": return "lotrinfo.config.hud_scale";
            case "hud_x_anchor": return "lotrinfo.config.hud_x_anchor";
            case "hud_y_anchor": return "lotrinfo.config.hud_y_anchor";
            case "enable_pouch": return "lotrinfo.config.enable_pouch";
            case "pouch_key_required": return "lotrinfo.config.pouch_key";
            case "deitalicize_name": return "lotrinfo.config.deitalicize_name";
            case "mouse_reset": return "lotrinfo.config.pouch.mouse_reset";
            case "pouch_coloring": return "lotrinfo.config.pouch_color";
            case "default_bg_color": return "lotrinfo.config.pouch_bg";
            case "hide_item_list": return "lotrinfo.config.hide_items";
            case "hide_slots_counter": return "lotrinfo.config.hide_slots";
            case "hide_dyed": return "lotrinfo.config.hide_dyed";
            case "hide_picked_up_new": return "lotrinfo.config.hide_picked";
            case "invert_hide_picked_up": return "lotrinfo.config.invert_picked";
            case "invert_hide_slots": return "lotrinfo.config.invert_slots";
            case "invert_hide_item_list": return "lotrinfo.config.invert_items";
            case "invert_hide_dyed": return "lotrinfo.config.invert_dyed";
            case "enable_waypoint_info": return "lotrinfo.config.waypoint.enable";
            case "improve_locked_info": return "lotrinfo.config.waypoint.locked_info";
            case "coords_visibility": return "lotrinfo.config.waypoint.coords_vis";
            case "distance_visibility": return "lotrinfo.config.waypoint.distance_vis";
            case "alignment_visibility": return "lotrinfo.config.waypoint.alignment_vis";
            case "location_visibility": return "lotrinfo.config.waypoint.location_vis";
            case "description_visibility": return "lotrinfo.config.waypoint.description_vis";
            case "coords_order": return "lotrinfo.config.waypoint.coords_order";
            case "distance_order": return "lotrinfo.config.waypoint.distance_order";
            case "alignment_order": return "lotrinfo.config.waypoint.alignment_order";
            case "location_order": return "lotrinfo.config.waypoint.location_order";
            case "description_order": return "lotrinfo.config.waypoint.description_order";
            default: return "lotrinfo.config." + key;
        }
    }

    /**
     * Returns null for any name not listed, which makes reset report "Could not find default
     * value." Some entries use Config.Defaults constants and others are literals written here.
     */
    private static Object getDefaultValue(String key) {
        switch(key) {
            case "enable_mod": return true;
            case "percentage_rounding": return Config.Defaults.PERCENT_ROUNDING;
            case "numerical_alignment": return true;
            case "enable_keg_info": return true;
            case "show_drink_lore": return true;
            case "lore_display_mode": return Config.Defaults.LORE_DISPLAY_MODE;
            case "keg_key_required": return false;
            case "not_started_lines": return Config.Defaults.NS_LINES;
            case "brewing_lines": return Config.Defaults.BR_LINES;
            case "finished_lines": return Config.Defaults.FI_LINES;
            case "enable_bane": return true;
            case "bane_above_attributes": return false;
            case "bane_text_format": return "&7%race% - %kills%/100";
            case "bane_key_required": return false;
            case "enable_hud": return true;
            case "hud_format": return "&e%h%:%m% %a% &7(%m_left%m %s_left%s left)";
            case "hud_shadow": return true;
            case "hud_background": return false;
            case "hud_background_color": return "#40000000";
            case "hud_x": return Config.Defaults.HUD_X_PERCENT;
            case "hud_y": return Config.Defaults.HUD_Y_PERCENT;
            case "hud_scale": return Config.Defaults.HUD_TEXT_SCALE;
            case "hud_x_anchor": return Config.Defaults.HUD_HORIZ_ANCHOR;
            case "hud_y_anchor": return Config.Defaults.HUD_VERT_ANCHOR;
            case "enable_pouch": return true;
            case "pouch_key_required": return false;
            case "deitalicize_name": return true;
            case "mouse_reset": return true;
            case "pouch_coloring": return true;
            case "default_bg_color": return "#FFFFFF";
            case "hide_item_list": return true;
            case "hide_slots_counter": return true;
            case "hide_dyed": return true;
            case "hide_picked_up_new": return true;
            case "invert_hide_picked_up": return true;
            case "invert_hide_slots": return true;
            case "invert_hide_item_list": return false;
            case "invert_hide_dyed": return true;
            case "enable_waypoint_info": return true;
            case "improve_locked_info": return true;
            case "coords_visibility": return Config.Defaults.WP_COORDS_VIS;
            case "distance_visibility": return Config.Defaults.WP_DIST_VIS;
            case "alignment_visibility": return Config.Defaults.WP_ALIGN_VIS;
            case "location_visibility": return Config.Defaults.WP_LOCATION_VIS;
            case "description_visibility": return Config.Defaults.WP_DESC_VIS;
            case "coords_order": return Config.Defaults.WP_COORDS_ORDER;
            case "distance_order": return Config.Defaults.WP_DIST_ORDER;
            case "alignment_order": return Config.Defaults.WP_ALIGN_ORDER;
            case "location_order": return Config.Defaults.WP_LOCATION_ORDER;
            case "description_order": return Config.Defaults.WP_DESC_ORDER;
            case "hide_re_keg_lore": return true;
            case "hide_re_adv_keg_lore": return true;
            default: return null;
        }
    }

    /**
     * Compares val with each constant name ignoring case, so "top" would match a constant named
     * TOP. Returns null when no constant matches.
     */
    private static Object findEnumValue(Enum<?> current, String val) {
        for (Enum<?> e : current.getClass().getEnumConstants()) {
            if (e.name().equalsIgnoreCase(val)) return e;
        }
        return null;
    }

    /**
     * Text in square brackets is split on commas, and each item is trimmed and stripped of double
     * quotes: "[\"a\", b]" gives [a, b]. "[ ]" gives an empty list. Commas inside quotes still
     * split.
     */
    private static List<String> parseStringList(String val) {
        if (val.startsWith("[") && val.endsWith("]")) {
            String content = val.substring(1, val.length() - 1);
            if (content.trim().isEmpty()) return new ArrayList<>();
            return Arrays.stream(content.split(","))
                    .map(s -> s.trim().replace("\"", ""))
                    .collect(Collectors.toList());
        } else {
            // Text without brackets becomes a one-element list holding the whole string, so "a,b"
            // stays the single item "a,b". The list returned here cannot be modified.
            return Collections.singletonList(val);
        }
    }

    /**
     * Lowercases the requested tab and maps it by substring, testing the names in this order;
     * "general keg" therefore becomes "general". A name containing none of them is passed on
     * lowercased as it is.
     */
    public static void openConfig(String targetTab) {
        String internalTab = targetTab.toLowerCase();
        if (internalTab.contains("general")) internalTab = "general";
        else if (internalTab.contains("keg")) internalTab = "keg";
        else if (internalTab.contains("bane")) internalTab = "bane";
        else if (internalTab.contains("time")) internalTab = "time";
        else if (internalTab.contains("pouch")) internalTab = "pouch";
        else if (internalTab.contains("waypoint")) internalTab = "waypoint";

        // The screen is built with a null parent.
        pendingScreen = ConfigMenu.createConfigScreen(null, internalTab);
    }
}
