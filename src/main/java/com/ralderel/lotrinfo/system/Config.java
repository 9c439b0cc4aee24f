/*
 * Declares the mod's Forge configuration. A static initializer walks the shared BUILDER through
 * named sections, and nested sub-sections, by balanced push and pop calls. Each value is defined
 * with a translation key, a default from Defaults and, for numbers, bounds. SPEC is built once at
 * the end, after every final handle has been assigned. Range-checked doubles also record their
 * bounds in DOUBLE_MINS and DOUBLE_MAXS, under the same leaf key used in defineInRange.
 * validateHexColors later checks the two free-form color strings against a hex pattern, resets bad
 * ones to their defaults and saves.
 */
package com.ralderel.lotrinfo.system;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import net.minecraftforge.common.ForgeConfigSpec;

public class Config {

    /**
     * Shared builder, used only while the static block runs. Its current path depends on the push
     * and pop calls made so far, so every define lands in whichever section is open at that
     * moment.
     */
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    /**
     * Assigned once, at the end of the static block after all defines. Any value defined on
     * BUILDER after build() would not be part of it.
     */
    public static final ForgeConfigSpec SPEC;

    /**
     * Matches '#' followed by exactly 6 or 8 hex digits, in either case. For example, "#40000000"
     * (8 digits) and "#FFFFFF" (6) pass, while "#FFF", "FFFFFF" and "#GGGGGG" fail.
     */
    private static final Pattern HEX_PATTERN = Pattern.compile("^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{8})$");

    /**
     * Keyed by the leaf name passed to defineInRange, such as "hud_x", not by the full section
     * path. It holds four entries: percentage_rounding, hud_x, hud_y and hud_scale. A new
     * range-checked double is listed here only if a matching put is added in the static block.
     */
    public static final Map<String, Double> DOUBLE_MINS = new HashMap<>();
    public static final Map<String, Double> DOUBLE_MAXS = new HashMap<>();

    /**
     * Each constant is the default passed to the matching define call. validateHexColors also
     * reads the two color defaults to restore invalid values.
     */
    public static class Defaults {

        // General
        public static final boolean ENABLE_MOD = true;
        /**
         * Default 0.01 lies inside Limits' allowed range of 0.001 to 100.
         */
        public static final double PERCENT_ROUNDING = 0.01;
        public static final boolean NUMERICAL_ALIGNMENT = true;

        // Keg Tooltip
        public static final boolean ENABLE_KEG_INFO = true;
        public static final boolean SHOW_DRINK_LORE = true;
        public static final boolean HIDE_RE_KEG_LORE = true;
        public static final boolean HIDE_RE_ADV_KEG_LORE = true;
        public static final LoreDisplayMode LORE_DISPLAY_MODE = LoreDisplayMode.FINISHED_OR_HELD;
        public static final boolean KEG_KEY_REQUIRED = false;

        /**
         * Default line templates for this state. defineList checks only that each element is a
         * String, so any text, including an empty list, passes validation.
         */
        public static final List<String> NS_LINES = Arrays.asList(
                "&7%type%",
                "&7Not Started"
        );
        public static final List<String> BR_LINES = Arrays.asList(
                "&7%type% - %potency%",
                "&7%percent%% %m%m %s%s Left",
                "&8%percent_max%% %m_max%m %s_max%s Max"
        );
        public static final List<String> FI_LINES = Arrays.asList(
                "&7%type% - %potency%",
                "&7%count%/16 Remaining"
        );

        // Bane Tracker
        public static final boolean ENABLE_BANE_TRACKER = true;
        public static final boolean BANE_ABOVE_ATTRIBUTES = false;
        public static final String BANE_TEXT = "&7%race% - %kills%/100";
        public static final boolean BANE_KEY_REQUIRED = false;

        // Time HUD
        public static final boolean ENABLE_TIME_HUD = true;
        /**
         * Plain string with no validator beyond its type, so any text is accepted.
         */
        public static final String TIME_HUD_FORMAT = "&e%h%:%m% %a% &7(%m_left%m %s_left%s left)";
        public static final boolean HUD_SHADOW = true;
        public static final boolean HUD_BACKGROUND = false;
        /**
         * Uses the 8-digit form and 155 the 6-digit form. Both match HEX_PATTERN, so restoring
         * either default in validateHexColors always yields a valid value.
         */
        public static final String HUD_BACKGROUND_COLOR = "#40000000";
        /**
         * Defaults 0.5 and 1.0 fall inside the 0 to 100 range given in Limits for both axes. The
         * text scale default of 100 falls inside 1 to 1000.
         */
        public static final double HUD_X_PERCENT = 0.5;
        public static final double HUD_Y_PERCENT = 1.0;
        public static final double HUD_TEXT_SCALE = 100.0;
        public static final HorizontalAnchor HUD_HORIZ_ANCHOR = HorizontalAnchor.LEFT;
        public static final VerticalAnchor HUD_VERT_ANCHOR = VerticalAnchor.TOP;

        // Pouch Display
        public static final boolean POUCH_KEY_REQUIRED = false;
        public static final boolean DEITALICIZE_NAMES = true;
        public static final boolean MOUSE_RESET = true;
        public static final boolean ENABLE_POUCH_COLORING = true;
        public static final String DEFAULT_BACKGROUND_COLOR = "#FFFFFF";
        public static final boolean ENABLE_POUCH_TOOLTIPS = true;

        // Hidden Lore
        public static final boolean HIDE_ITEM_LIST = true;
        public static final boolean HIDE_SLOTS_IN_USE = true;
        public static final boolean HIDE_DYED = true;
        public static final boolean HIDE_PICKED_UP_TEXT = true;
        public static final boolean INVERT_HIDE_ITEM_LIST = false;
        public static final boolean INVERT_HIDE_SLOTS = true;
        public static final boolean INVERT_HIDE_DYED = true;
        public static final boolean INVERT_HIDE_PICKED_UP = true;

        // Waypoint Info
        public static final boolean ENABLE_WAYPOINT_INFO = true;
        public static final boolean IMPROVE_LOCKED_INFO = true;
        public static final VisibilityRule WP_COORDS_VIS = VisibilityRule.ALWAYS;
        public static final VisibilityRule WP_DIST_VIS = VisibilityRule.ALWAYS;
        public static final VisibilityRule WP_ALIGN_VIS = VisibilityRule.ALWAYS;
        public static final VisibilityRule WP_LOCATION_VIS = VisibilityRule.KEY_HELD;
        public static final VisibilityRule WP_DESC_VIS = VisibilityRule.KEY_NOT_HELD;
        /**
         * Each order value is range-checked to 1..10 when defined. The defaults use 1 through 5
         * with description at 4 and location at 5. Nothing here stops two entries from sharing the
         * same number.
         */
        public static final int WP_COORDS_ORDER = 1;
        public static final int WP_DIST_ORDER = 2;
        public static final int WP_ALIGN_ORDER = 3;
        public static final int WP_LOCATION_ORDER = 5;
        public static final int WP_DESC_ORDER = 4;
    }

    /**
     * These bounds feed both defineInRange and the DOUBLE_MINS and DOUBLE_MAXS maps, so the two
     * always agree. Changing a limit here changes both.
     */
    public static class Limits {
        public static final double PERCENT_ROUNDING_MIN = 0.001;
        public static final double PERCENT_ROUNDING_MAX = 100.0;

        public static final double HUD_X_Y_MIN = 0.0;
        public static final double HUD_X_Y_MAX = 100.0;
        public static final double HUD_SCALE_MIN = 1.0;
        public static final double HUD_SCALE_MAX = 1000.0;
    }

    // General
    public static final ForgeConfigSpec.BooleanValue ENABLE_MOD;
    public static final ForgeConfigSpec.DoubleValue PERCENT_ROUNDING;
    public static final ForgeConfigSpec.BooleanValue NUMERICAL_ALIGNMENT;

    // Keg Tooltip
    public static final ForgeConfigSpec.BooleanValue ENABLE_KEG_INFO;
    public static final ForgeConfigSpec.BooleanValue KEG_KEY_REQUIRED;
    public static final ForgeConfigSpec.BooleanValue SHOW_DRINK_LORE;
    public static final ForgeConfigSpec.BooleanValue HIDE_RE_KEG_LORE;
    public static final ForgeConfigSpec.BooleanValue HIDE_RE_ADV_KEG_LORE;
    public static final ForgeConfigSpec.EnumValue<LoreDisplayMode> LORE_DISPLAY_MODE;
    /**
     * defineList returns a ConfigValue typed as List<? extends String>, so callers can read
     * elements as String but cannot add to the list through this type.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> NS_LINES;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> BR_LINES;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> FI_LINES;

    // Bane Tracker
    public static final ForgeConfigSpec.BooleanValue ENABLE_BANE_TRACKER;
    public static final ForgeConfigSpec.ConfigValue<String> BANE_TEXT;
    public static final ForgeConfigSpec.BooleanValue BANE_ABOVE_ATTRIBUTES;
    public static final ForgeConfigSpec.BooleanValue BANE_KEY_REQUIRED;

    // Time HUD
    public static final ForgeConfigSpec.BooleanValue ENABLE_TIME_HUD;
    public static final ForgeConfigSpec.DoubleValue HUD_X_PERCENT;
    public static final ForgeConfigSpec.DoubleValue HUD_Y_PERCENT;
    public static final ForgeConfigSpec.DoubleValue HUD_TEXT_SCALE;
    public static final ForgeConfigSpec.ConfigValue<String> TIME_HUD_FORMAT;
    public static final ForgeConfigSpec.BooleanValue HUD_SHADOW;
    public static final ForgeConfigSpec.BooleanValue HUD_BACKGROUND;
    public static final ForgeConfigSpec.ConfigValue<String> HUD_BACKGROUND_COLOR;
    public static final ForgeConfigSpec.EnumValue<HorizontalAnchor> HUD_HORIZ_ANCHOR;
    public static final ForgeConfigSpec.EnumValue<VerticalAnchor> HUD_VERT_ANCHOR;

    // Pouch Display
    public static final ForgeConfigSpec.BooleanValue HIDE_ITEM_LIST;
    public static final ForgeConfigSpec.BooleanValue DEITALICIZE_NAMES;
    public static final ForgeConfigSpec.BooleanValue MOUSE_RESET;
    public static final ForgeConfigSpec.BooleanValue HIDE_SLOTS_IN_USE;
    public static final ForgeConfigSpec.BooleanValue ENABLE_POUCH_TOOLTIPS;
    public static final ForgeConfigSpec.BooleanValue HIDE_DYED;
    public static final ForgeConfigSpec.BooleanValue POUCH_KEY_REQUIRED;
    public static final ForgeConfigSpec.BooleanValue ENABLE_POUCH_COLORING;
    public static final ForgeConfigSpec.BooleanValue HIDE_PICKED_UP_TEXT;
    public static final ForgeConfigSpec.ConfigValue<String> DEFAULT_BACKGROUND_COLOR;

    // Hidden Lore
    public static final ForgeConfigSpec.BooleanValue INVERT_HIDE_SLOTS;
    public static final ForgeConfigSpec.BooleanValue INVERT_HIDE_ITEM_LIST;
    public static final ForgeConfigSpec.BooleanValue INVERT_HIDE_DYED;
    public static final ForgeConfigSpec.BooleanValue INVERT_HIDE_PICKED_UP;

    // Waypoint Info
    public static final ForgeConfigSpec.BooleanValue ENABLE_WAYPOINT_INFO;
    public static final ForgeConfigSpec.BooleanValue IMPROVE_LOCKED_INFO;
    public static final ForgeConfigSpec.EnumValue<VisibilityRule> WP_COORDS_VIS;
    public static final ForgeConfigSpec.EnumValue<VisibilityRule> WP_DIST_VIS;
    public static final ForgeConfigSpec.EnumValue<VisibilityRule> WP_ALIGN_VIS;
    public static final ForgeConfigSpec.EnumValue<VisibilityRule> WP_LOCATION_VIS;
    public static final ForgeConfigSpec.EnumValue<VisibilityRule> WP_DESC_VIS;
    public static final ForgeConfigSpec.IntValue WP_COORDS_ORDER;
    public static final ForgeConfigSpec.IntValue WP_DIST_ORDER;
    public static final ForgeConfigSpec.IntValue WP_ALIGN_ORDER;
    public static final ForgeConfigSpec.IntValue WP_LOCATION_ORDER;
    public static final ForgeConfigSpec.IntValue WP_DESC_ORDER;

    static {
        // General
        BUILDER.push("general_settings")
                .translation("lotrinfo.config.general");
        // Each entry chains translation(...) and then define(...) on BUILDER, so the key applies
        // to the value defined in the same statement.
        ENABLE_MOD = BUILDER.translation("lotrinfo.config.enable_mod").define("enable_mod", Defaults.ENABLE_MOD);
        NUMERICAL_ALIGNMENT = BUILDER.translation("lotrinfo.config.numerical_alignment").define("numerical_alignment", Defaults.NUMERICAL_ALIGNMENT);
        // Range-checked double. The indented lines that follow copy the same Limits bounds into
        // the lookup maps under the key "percentage_rounding".
        PERCENT_ROUNDING = BUILDER.translation("lotrinfo.config.percent_rounding")
                .defineInRange("percentage_rounding", Defaults.PERCENT_ROUNDING, Limits.PERCENT_ROUNDING_MIN, Limits.PERCENT_ROUNDING_MAX);
            DOUBLE_MINS.put("percentage_rounding", Limits.PERCENT_ROUNDING_MIN);
            DOUBLE_MAXS.put("percentage_rounding", Limits.PERCENT_ROUNDING_MAX);
        // Closes general_settings. Each push needs exactly one pop, or later sections would nest
        // under the wrong parent.
        BUILDER.pop();

        // Keg Tooltip
        BUILDER.push("keg_tooltips")
                .translation("lotrinfo.config.keg");
        ENABLE_KEG_INFO = BUILDER.translation("lotrinfo.config.enable_keg_info").define("enable_keg_info", Defaults.ENABLE_KEG_INFO);
        SHOW_DRINK_LORE = BUILDER.translation("lotrinfo.config.show_lore").define("show_drink_lore", Defaults.SHOW_DRINK_LORE);
        LORE_DISPLAY_MODE = BUILDER.translation("lotrinfo.config.lore_mode").defineEnum("lore_display_mode", Defaults.LORE_DISPLAY_MODE);
        KEG_KEY_REQUIRED = BUILDER.translation("lotrinfo.config.keg_key").define("keg_key_required", Defaults.KEG_KEY_REQUIRED);
        HIDE_RE_KEG_LORE = BUILDER.translation("lotrinfo.config.hide_re_keg_lore").define("hide_re_keg_lore", Defaults.HIDE_RE_KEG_LORE);
        HIDE_RE_ADV_KEG_LORE = BUILDER.translation("lotrinfo.config.hide_re_adv_keg_lore").define("hide_re_adv_keg_lore", Defaults.HIDE_RE_ADV_KEG_LORE);
        // The validator accepts any element that is a String. A list holding other element types
        // fails validation.
        NS_LINES = BUILDER.translation("lotrinfo.config.not_started")
                .defineList("not_started_lines", Defaults.NS_LINES, obj -> obj instanceof String);
        BR_LINES = BUILDER.translation("lotrinfo.config.brewing")
                .defineList("brewing_lines", Defaults.BR_LINES, obj -> obj instanceof String);
        FI_LINES = BUILDER.translation("lotrinfo.config.finished")
                .defineList("finished_lines", Defaults.FI_LINES, obj -> obj instanceof String);
        BUILDER.pop();

        // Bane Tracker
        BUILDER.push("bane_tracker")
                .translation("lotrinfo.config.bane_tracker");
        ENABLE_BANE_TRACKER = BUILDER.translation("lotrinfo.config.enable_bane").define("enable_bane", Defaults.ENABLE_BANE_TRACKER);
        BANE_ABOVE_ATTRIBUTES = BUILDER.translation("lotrinfo.config.bane_above").define("bane_above_attributes", Defaults.BANE_ABOVE_ATTRIBUTES);
        BANE_TEXT = BUILDER.translation("lotrinfo.config.bane_edit")
                .define("bane_text_format", Defaults.BANE_TEXT);
        BANE_KEY_REQUIRED = BUILDER.translation("lotrinfo.config.bane_key").define("bane_key_required", Defaults.BANE_KEY_REQUIRED);
        BUILDER.pop();

        // Time HUD
        BUILDER.push("time_hud")
                .translation("lotrinfo.config.time_hud");
        ENABLE_TIME_HUD = BUILDER.translation("lotrinfo.config.enable_hud").define("enable_hud", Defaults.ENABLE_TIME_HUD);
        TIME_HUD_FORMAT = BUILDER.translation("lotrinfo.config.hud_format")
                .define("hud_format", Defaults.TIME_HUD_FORMAT);
        HUD_SHADOW = BUILDER.translation("lotrinfo.config.hud_shadow").define("hud_shadow", Defaults.HUD_SHADOW);
        HUD_BACKGROUND = BUILDER.translation("lotrinfo.config.hud_bg").define("hud_background", Defaults.HUD_BACKGROUND);
        HUD_BACKGROUND_COLOR = BUILDER.translation("lotrinfo.config.hud_bg_color")
                .define("hud_background_color", Defaults.HUD_BACKGROUND_COLOR);
        // Opens a sub-section inside time_hud, so hud_x, hud_y, hud_scale and both anchors sit
        // under time_hud.position_and_scale. The two pops after them close this sub-section and
        // then time_hud.
        BUILDER.push("position_and_scale")
                .translation("lotrinfo.config.hud_pos");
        HUD_X_PERCENT = BUILDER.translation("lotrinfo.config.hud_x")
                .defineInRange("hud_x", Defaults.HUD_X_PERCENT, Limits.HUD_X_Y_MIN, Limits.HUD_X_Y_MAX);
            // The map keys repeat the defineInRange names exactly. A typo here would leave the
            // value without recorded bounds.
            DOUBLE_MINS.put("hud_x", Limits.HUD_X_Y_MIN);
            DOUBLE_MAXS.put("hud_x", Limits.HUD_X_Y_MAX);
        HUD_Y_PERCENT = BUILDER.translation("lotrinfo.config.hud_y")
                .defineInRange("hud_y", Defaults.HUD_Y_PERCENT, Limits.HUD_X_Y_MIN, Limits.HUD_X_Y_MAX);
            DOUBLE_MINS.put("hud_y", Limits.HUD_X_Y_MIN);
            DOUBLE_MAXS.put("hud_y", Limits.HUD_X_Y_MAX);
        // The scale must lie between 1 and 1000, so it can never be 0. Its default of 100 lies
        // inside that range.
        HUD_TEXT_SCALE = BUILDER.translation("lotrinfo.config.hud_scale")
                .defineInRange("hud_scale", Defaults.HUD_TEXT_SCALE, Limits.HUD_SCALE_MIN, Limits.HUD_SCALE_MAX);
            DOUBLE_MINS.put("hud_scale", Limits. HUD_SCALE_MIN);
            DOUBLE_MAXS.put("hud_scale", Limits.HUD_SCALE_MAX);
        // defineEnum takes its allowed values from the enum type of the default, here the three
        // HorizontalAnchor constants.
        HUD_HORIZ_ANCHOR = BUILDER.translation("lotrinfo.config.hud_x_anchor")
                .defineEnum("hud_x_anchor", Defaults.HUD_HORIZ_ANCHOR);
        HUD_VERT_ANCHOR = BUILDER.translation("lotrinfo.config.hud_y_anchor")
                .defineEnum("hud_y_anchor", Defaults.HUD_VERT_ANCHOR);
        BUILDER.pop();
        BUILDER.pop();

        // Pouch Display
        BUILDER.push("pouch_display")
                .translation("lotrinfo.config.pouch_display");
        ENABLE_POUCH_TOOLTIPS = BUILDER.translation("lotrinfo.config.enable_pouch").define("enable_pouch", Defaults.ENABLE_POUCH_TOOLTIPS);
        POUCH_KEY_REQUIRED = BUILDER.translation("lotrinfo.config.pouch_key").define("pouch_key_required", Defaults.POUCH_KEY_REQUIRED);
        DEITALICIZE_NAMES = BUILDER.translation("lotrinfo.config.deitalicize_name").define("deitalicize_name", Defaults.DEITALICIZE_NAMES);
        MOUSE_RESET = BUILDER.translation("lotrinfo.config.pouch.mouse_reset").define("mouse_reset", Defaults.MOUSE_RESET);
        ENABLE_POUCH_COLORING = BUILDER.translation("lotrinfo.config.pouch_color").define("pouch_coloring", Defaults.ENABLE_POUCH_COLORING);
        DEFAULT_BACKGROUND_COLOR = BUILDER.translation("lotrinfo.config.pouch_bg")
                .define("default_bg_color", Defaults.DEFAULT_BACKGROUND_COLOR);
        // hidden_lore is nested inside pouch_display, so HIDE_ITEM_LIST and the invert flags live
        // under pouch_display.hidden_lore, whatever section comment their field declarations sit
        // under. Two pops follow: the first closes hidden_lore and the second closes
        // pouch_display.
        BUILDER.push("hidden_lore")
                .translation("lotrinfo.config.hidden_lore");
        HIDE_ITEM_LIST = BUILDER.translation("lotrinfo.config.hide_items").define("hide_item_list", Defaults.HIDE_ITEM_LIST);
        HIDE_SLOTS_IN_USE = BUILDER.translation("lotrinfo.config.hide_slots").define("hide_slots_counter", Defaults.HIDE_SLOTS_IN_USE);
        HIDE_DYED = BUILDER.translation("lotrinfo.config.hide_dyed").define("hide_dyed", Defaults.HIDE_DYED);
        HIDE_PICKED_UP_TEXT = BUILDER.translation("lotrinfo.config.hide_picked").define("hide_picked_up_new", Defaults.HIDE_PICKED_UP_TEXT);
        INVERT_HIDE_PICKED_UP = BUILDER.translation("lotrinfo.config.invert_picked").define("invert_hide_picked_up", Defaults.INVERT_HIDE_PICKED_UP);
        INVERT_HIDE_SLOTS = BUILDER.translation("lotrinfo.config.invert_slots").define("invert_hide_slots", Defaults.INVERT_HIDE_SLOTS);
        INVERT_HIDE_ITEM_LIST = BUILDER.translation("lotrinfo.config.invert_items").define("invert_hide_item_list", Defaults.INVERT_HIDE_ITEM_LIST);
        INVERT_HIDE_DYED = BUILDER.translation("lotrinfo.config.invert_dyed").define("invert_hide_dyed", Defaults.INVERT_HIDE_DYED);
        BUILDER.pop();
        BUILDER.pop();

        // Waypoint Info
        BUILDER.push("waypoint_info");
        ENABLE_WAYPOINT_INFO = BUILDER.translation("lotrinfo.config.waypoint.enable").define("enable_waypoint_info", Defaults.ENABLE_WAYPOINT_INFO);
        IMPROVE_LOCKED_INFO = BUILDER.translation("lotrinfo.config.waypoint.locked_info").define("improve_locked_info", Defaults.IMPROVE_LOCKED_INFO);
        WP_COORDS_VIS = BUILDER.translation("lotrinfo.config.waypoint.coords_vis")
                .defineEnum("coords_visibility", Defaults.WP_COORDS_VIS);
        WP_DIST_VIS = BUILDER.translation("lotrinfo.config.waypoint.distance_vis")
                .defineEnum("distance_visibility", Defaults.WP_DIST_VIS);
        WP_ALIGN_VIS = BUILDER.translation("lotrinfo.config.waypoint.alignment_vis")
                .defineEnum("alignment_visibility", Defaults.WP_ALIGN_VIS);
        WP_LOCATION_VIS = BUILDER.translation("lotrinfo.config.waypoint.location_vis")
                .defineEnum("location_visibility", Defaults.WP_LOCATION_VIS);
        WP_DESC_VIS = BUILDER.translation("lotrinfo.config.waypoint.description_vis")
                .defineEnum("description_visibility", Defaults.WP_DESC_VIS);
        // Integer range 1..10, checked by the spec. Each of the five order values uses the same
        // bounds.
        WP_COORDS_ORDER = BUILDER.translation("lotrinfo.config.waypoint.coords_order")
                .defineInRange("coords_order", Defaults.WP_COORDS_ORDER, 1, 10);
        WP_DIST_ORDER = BUILDER.translation("lotrinfo.config.waypoint.distance_order")
                .defineInRange("distance_order", Defaults.WP_DIST_ORDER, 1, 10);
        WP_ALIGN_ORDER = BUILDER.translation("lotrinfo.config.waypoint.alignment_order")
                .defineInRange("alignment_order", Defaults.WP_ALIGN_ORDER, 1, 10);
        WP_LOCATION_ORDER = BUILDER.translation("lotrinfo.config.waypoint.location_order")
                .defineInRange("location_order", Defaults.WP_LOCATION_ORDER, 1, 10);
        WP_DESC_ORDER = BUILDER.translation("lotrinfo.config.waypoint.description_order")
                .defineInRange("description_order", Defaults.WP_DESC_ORDER, 1, 10);
        // After this pop, BUILDER is back at the root. This is the point at which build() must be
        // called so that every section is complete.
        BUILDER.pop();

        // Java requires every static final handle above to be assigned before this block ends, so
        // each new field needs its define inside the block.
        SPEC = BUILDER.build();
    }

    /**
     * Stored in the config by constant name through defineEnum. Renaming a constant means stored
     * values using the old name no longer match.
     */
    public enum LoreDisplayMode {
        ALWAYS,
        IF_FINISHED,
        IF_HELD,
        FINISHED_OR_HELD,
        FINISHED_AND_HELD
    }

    public enum HorizontalAnchor {
        LEFT, CENTER, RIGHT
    }

    public enum VerticalAnchor {
        TOP, MIDDLE, BOTTOM
    }

    /**
     * Four rules that are stored by name for each waypoint detail. Adding or renaming a constant
     * changes which stored names are accepted.
     */
    public enum VisibilityRule {
        ALWAYS,
        KEY_NOT_HELD,
        KEY_HELD,
        NEVER
    }

    /**
     * Reads the live values with get(), so it must run after the spec has been loaded. An invalid
     * string is replaced by its default. save() is called only if at least one value was reset, so
     * a valid config causes no write.
     */
    public static void validateHexColors() {
        boolean changed = false;
        if (isInvalidHex(HUD_BACKGROUND_COLOR.get())) {
            HUD_BACKGROUND_COLOR.set(Defaults.HUD_BACKGROUND_COLOR);
            changed = true;
        }
        if (isInvalidHex(DEFAULT_BACKGROUND_COLOR.get())) {
            DEFAULT_BACKGROUND_COLOR.set(Defaults.DEFAULT_BACKGROUND_COLOR);
            changed = true;
        }
        if (changed) {
            SPEC.save();
        }
    }

    /**
     * null counts as invalid. matches() requires the whole string to fit the pattern, so "#FFFFFF
     * " with a trailing space fails.
     */
    private static boolean isInvalidHex(String color) {
        return (color == null || !HEX_PATTERN.matcher(color).matches());
    }
}
