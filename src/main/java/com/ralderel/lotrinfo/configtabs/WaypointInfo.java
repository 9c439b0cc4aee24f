/*
 * Builds the waypoint tab of a Cloth Config screen and binds each entry to one Config spec value.
 * Every entry takes its starting value from that value's get() at the moment build runs, and
 * writes back through the value's set in its save consumer. The tab holds two boolean toggles,
 * five VisibilityRule selectors and five integer order fields. Each entry takes its tooltip from
 * ConfigLibs.splitTooltip using a key made by adding ".tooltip" to the entry's label key.
 */
package com.ralderel.lotrinfo.configtabs;

import com.ralderel.lotrinfo.system.Config;
import com.ralderel.lotrinfo.system.ConfigLibs;

import java.util.Optional;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.util.text.TranslationTextComponent;

/**
 * Keeps no state of its own; the only state involved is the Config spec values that build reads
 * and writes.
 */
public class WaypointInfo {
    /**
     * The values are read once, when build runs, so the screen shows Config as it was at that
     * moment. Edits reach Config only when the screen saves and the consumers run.
     */
    public static void build(ConfigBuilder builder, ConfigEntryBuilder eb) {
        // getOrCreateCategory reuses an existing category with this title, so calling build twice
        // on one builder adds every entry to this tab twice.
        ConfigCategory waypoint = builder.getOrCreateCategory(new TranslationTextComponent("lotrinfo.config.waypoint_info"));

        // The default of true is a literal and is not read from the spec.
        waypoint.addEntry(eb.startBooleanToggle(new TranslationTextComponent("lotrinfo.config.waypoint.enable"), Config.ENABLE_WAYPOINT_INFO.get())
                .setDefaultValue(true)
                .setTooltipSupplier(() -> Optional.of(ConfigLibs.splitTooltip("lotrinfo.config.waypoint.enable.tooltip")))
                .setSaveConsumer(Config.ENABLE_WAYPOINT_INFO::set)
                .build());

        // As with the enable toggle, the reset value is the literal true rather than a
        // Config.Defaults constant.
        waypoint.addEntry(eb.startBooleanToggle(new TranslationTextComponent("lotrinfo.config.waypoint.locked_info"), Config.IMPROVE_LOCKED_INFO.get())
                .setDefaultValue(true)
                .setTooltipSupplier(() -> Optional.of(ConfigLibs.splitTooltip("lotrinfo.config.waypoint.locked_info.tooltip")))
                .setSaveConsumer(Config.IMPROVE_LOCKED_INFO::set)
                .build());

        // --- VISIBILITIES ---
        waypoint.addEntry(eb.startEnumSelector(new TranslationTextComponent("lotrinfo.config.waypoint.coords_vis"), Config.VisibilityRule.class, Config.WP_COORDS_VIS.get())
                .setDefaultValue(Config.Defaults.WP_COORDS_VIS)
                .setEnumNameProvider(mode -> new TranslationTextComponent("lotrinfo.config.waypoint.vis." + mode.name().toLowerCase()))
                .setTooltipSupplier(() -> Optional.of(ConfigLibs.splitTooltip("lotrinfo.config.waypoint.coords_vis.tooltip")))
                .setSaveConsumer(Config.WP_COORDS_VIS::set)
                .build());

        // Every selector shares the lotrinfo.config.waypoint.vis.* name keys. A constant whose
        // name() is X_Y is shown through lotrinfo.config.waypoint.vis.x_y, so adding or renaming a
        // VisibilityRule constant needs one matching translation key.
        waypoint.addEntry(eb.startEnumSelector(new TranslationTextComponent("lotrinfo.config.waypoint.distance_vis"), Config.VisibilityRule.class, Config.WP_DIST_VIS.get())
                .setDefaultValue(Config.Defaults.WP_DIST_VIS)
                .setEnumNameProvider(mode -> new TranslationTextComponent("lotrinfo.config.waypoint.vis." + mode.name().toLowerCase()))
                .setTooltipSupplier(() -> Optional.of(ConfigLibs.splitTooltip("lotrinfo.config.waypoint.distance_vis.tooltip")))
                .setSaveConsumer(Config.WP_DIST_VIS::set)
                .build());

        // The reset value comes from Config.Defaults, so changing a default there changes what
        // "reset" restores here.
        waypoint.addEntry(eb.startEnumSelector(new TranslationTextComponent("lotrinfo.config.waypoint.alignment_vis"), Config.VisibilityRule.class, Config.WP_ALIGN_VIS.get())
                .setDefaultValue(Config.Defaults.WP_ALIGN_VIS)
                .setEnumNameProvider(mode -> new TranslationTextComponent("lotrinfo.config.waypoint.vis." + mode.name().toLowerCase()))
                .setTooltipSupplier(() -> Optional.of(ConfigLibs.splitTooltip("lotrinfo.config.waypoint.alignment_vis.tooltip")))
                .setSaveConsumer(Config.WP_ALIGN_VIS::set)
                .build());

        // The screen lists entries in the order they are added, which is independent of the order
        // numbers the user enters below.
        waypoint.addEntry(eb.startEnumSelector(new TranslationTextComponent("lotrinfo.config.waypoint.location_vis"), Config.VisibilityRule.class, Config.WP_LOCATION_VIS.get())
                .setDefaultValue(Config.Defaults.WP_LOCATION_VIS)
                .setEnumNameProvider(mode -> new TranslationTextComponent("lotrinfo.config.waypoint.vis." + mode.name().toLowerCase()))
                .setTooltipSupplier(() -> Optional.of(ConfigLibs.splitTooltip("lotrinfo.config.waypoint.location_vis.tooltip")))
                .setSaveConsumer(Config.WP_LOCATION_VIS::set)
                .build());

        // This is the last of the five selectors. It is built exactly like the four before it and
        // differs only in its keys and its Config value.
        waypoint.addEntry(eb.startEnumSelector(new TranslationTextComponent("lotrinfo.config.waypoint.description_vis"), Config.VisibilityRule.class, Config.WP_DESC_VIS.get())
                .setDefaultValue(Config.Defaults.WP_DESC_VIS)
                .setEnumNameProvider(mode -> new TranslationTextComponent("lotrinfo.config.waypoint.vis." + mode.name().toLowerCase()))
                .setTooltipSupplier(() -> Optional.of(ConfigLibs.splitTooltip("lotrinfo.config.waypoint.description_vis.tooltip")))
                .setSaveConsumer(Config.WP_DESC_VIS::set)
                .build());

        // --- ORDERS (Default: Coords 1, Dist 2, Align 3, Desc 4, Loc 5) ---
        waypoint.addEntry(eb.startIntField(new TranslationTextComponent("lotrinfo.config.waypoint.coords_order"), Config.WP_COORDS_ORDER.get())
                .setDefaultValue(Config.Defaults.WP_COORDS_ORDER).setMin(1).setMax(10)
                .setTooltipSupplier(() -> Optional.of(ConfigLibs.splitTooltip("lotrinfo.config.waypoint.coords_order.tooltip")))
                .setSaveConsumer(Config.WP_COORDS_ORDER::set)
                .build());

        // Order fields accept only 1 to 10, and nothing here stops two fields from sharing a
        // number.
        waypoint.addEntry(eb.startIntField(new TranslationTextComponent("lotrinfo.config.waypoint.distance_order"), Config.WP_DIST_ORDER.get())
                .setDefaultValue(Config.Defaults.WP_DIST_ORDER).setMin(1).setMax(10)
                .setTooltipSupplier(() -> Optional.of(ConfigLibs.splitTooltip("lotrinfo.config.waypoint.distance_order.tooltip")))
                .setSaveConsumer(Config.WP_DIST_ORDER::set)
                .build());

        // With five fields and ten allowed numbers, gaps are accepted. For example, 1, 2, 3, 7, 9
        // is a valid set.
        waypoint.addEntry(eb.startIntField(new TranslationTextComponent("lotrinfo.config.waypoint.alignment_order"), Config.WP_ALIGN_ORDER.get())
                .setDefaultValue(Config.Defaults.WP_ALIGN_ORDER).setMin(1).setMax(10)
                .setTooltipSupplier(() -> Optional.of(ConfigLibs.splitTooltip("lotrinfo.config.waypoint.alignment_order.tooltip")))
                .setSaveConsumer(Config.WP_ALIGN_ORDER::set)
                .build());

        // Location is added here, before description, even though its stated default places it
        // last.
        waypoint.addEntry(eb.startIntField(new TranslationTextComponent("lotrinfo.config.waypoint.location_order"), Config.WP_LOCATION_ORDER.get())
                .setDefaultValue(Config.Defaults.WP_LOCATION_ORDER).setMin(1).setMax(10)
                .setTooltipSupplier(() -> Optional.of(ConfigLibs.splitTooltip("lotrinfo.config.waypoint.location_order.tooltip")))
                .setSaveConsumer(Config.WP_LOCATION_ORDER::set)
                .build());

        // This is the final entry of the tab. Its saved value goes straight to
        // Config.WP_DESC_ORDER with no cross-check against the other four orders.
        waypoint.addEntry(eb.startIntField(new TranslationTextComponent("lotrinfo.config.waypoint.description_order"), Config.WP_DESC_ORDER.get())
                .setDefaultValue(Config.Defaults.WP_DESC_ORDER).setMin(1).setMax(10)
                .setTooltipSupplier(() -> Optional.of(ConfigLibs.splitTooltip("lotrinfo.config.waypoint.description_order.tooltip")))
                .setSaveConsumer(Config.WP_DESC_ORDER::set)
                .build());
    }
}
