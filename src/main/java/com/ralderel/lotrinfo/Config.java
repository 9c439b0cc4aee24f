/*
 * Declares and builds the Forge configuration spec that the tooltip handlers read through each
 * value's get(): a general section, a "Keg Tooltips" section with three nested line-template
 * subsections, and a "Bane Tracker" section. Values are defined in a single static block that
 * pushes and pops named sections on a shared builder and then builds SPEC. The templates are plain
 * strings in which "&" is later turned into a "§" formatting code and %name% placeholders are
 * replaced by the handlers.
 */
package com.ralderel.lotrinfo;

import net.minecraftforge.common.ForgeConfigSpec;

public class Config {
    public static final ForgeConfigSpec SPEC;

    // General
    public static final ForgeConfigSpec.BooleanValue ENABLE_MOD;
    /**
     * Rounding step for keg percentages: formatPercent rounds to the nearest multiple of this
     * value and derives its decimal places from it.
     */
    public static final ForgeConfigSpec.DoubleValue PERCENT_ROUNDING;

    // Keg Info
    public static final ForgeConfigSpec.BooleanValue ENABLE_KEG_INFO;
    public static final ForgeConfigSpec.BooleanValue SHOW_DRINK_LORE;
    public static final ForgeConfigSpec.BooleanValue LORE_FINISHED_ONLY;

    // NS (Not Started)
    public static final ForgeConfigSpec.ConfigValue<String> NS_L1, NS_L2, NS_L3;

    // BR (Brewing)
    public static final ForgeConfigSpec.ConfigValue<String> BR_L1, BR_L2, BR_L3;

    // FI (Finished)
    public static final ForgeConfigSpec.ConfigValue<String> FI_L1, FI_L2, FI_L3;

    public static final ForgeConfigSpec.BooleanValue ENABLE_BANE_TRACKER;
    public static final ForgeConfigSpec.ConfigValue<String> BANE_TEXT;
    public static final ForgeConfigSpec.BooleanValue BANE_ABOVE_ATTRIBUTES;

    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    /**
     * Shared comment text for every keg line template; each placeholder here matches a key that
     * KegTooltipHandler puts into its substitution map.
     */
    private static final String KEG_VARS = "Variables: %type% %potency% %count% %percent% %percent_max% %m% %s% %m_max% %s_max%";

    static {
        BUILDER.push("General Settings");
        ENABLE_MOD = BUILDER.comment("Toggle all mod functionality").define("Enable Mod", true);
        PERCENT_ROUNDING = BUILDER.comment("Choose what number to round the percentage displays to")
                .defineInRange("Percentage Rounding", 0.01D, 0.001D, 100D);

        BUILDER.pop();
        BUILDER.push("Keg Tooltips");
        ENABLE_KEG_INFO = BUILDER.comment("Toggle keg tooltips display").define("Enable Feature", true);
        SHOW_DRINK_LORE = BUILDER.comment("Shows the lore of the drink brewed inside the keg below the other info").define("Show Drink Lore", true);
        LORE_FINISHED_ONLY = BUILDER.comment("").define("Hides the Drink Lore unless the drink is finished brewing", true);

        BUILDER.push("Line Editing - Not Started");
        NS_L1 = BUILDER.comment(KEG_VARS).define("Line 1", "&7%type%");
        NS_L2 = BUILDER.comment(KEG_VARS).define("Line 2", "&7Not Started");
        // An empty template makes render skip the line entirely.
        NS_L3 = BUILDER.comment(KEG_VARS).define("Line 3", "");
        BUILDER.pop();

        BUILDER.push("Line Editing - Brewing");
        BR_L1 = BUILDER.comment(KEG_VARS).define("Line 1", "&7%type% - %potency%");
        // The doubled percent sign is the placeholder followed by a literal "%", so a value of
        // 30.00 displays as "30.00%".
        BR_L2 = BUILDER.comment(KEG_VARS).define("Line 2", "&7%percent%% %m%m %s%s Left");
        BR_L3 = BUILDER.comment(KEG_VARS).define("Line 3", "&8%percent_max%% %m_max%m %s_max%s Max");
        BUILDER.pop();

        BUILDER.push("Line Editing - Finished");
        FI_L1 = BUILDER.comment(KEG_VARS).define("Line 1", "&7%type% - %potency%");
        FI_L2 = BUILDER.comment(KEG_VARS).define("Line 2", "&7%count%/16 Remaining");
        FI_L3 = BUILDER.comment(KEG_VARS).define("Line 3", "");
        BUILDER.pop();
        BUILDER.pop();

        BUILDER.push("Bane Tracker");
        // "Enable Feature" is also used under "Keg Tooltips"; the enclosing section keeps the two
        // keys apart.
        ENABLE_BANE_TRACKER = BUILDER.comment("Toggle Bane Tracker Display")
                .define("Enable Feature", true);

        BANE_ABOVE_ATTRIBUTES = BUILDER.comment("Move the bane tracker display above the attribute modifier section")
                .define("Show Above Attributes", false);

        BANE_TEXT = BUILDER.comment("Variables: %type%, %kills%")
                .define("Line Editing", "&7%type% - %kills%/100");
        BUILDER.pop();

        // Must run after every define and after the final pop so all values belong to the built
        // spec.
        SPEC = BUILDER.build();
    }
}
