/*
 * Assembles the mod's Cloth Config screen: hex colours are validated first, then every tab adds
 * its category with the requested tab first, and saving runs the pending resets. The returned
 * screen has the given parent, so closing it returns there.
 */
package com.ralderel.lotrinfo.system;

import com.ralderel.lotrinfo.configtabs.BaneTracker;
import com.ralderel.lotrinfo.configtabs.General;
import com.ralderel.lotrinfo.configtabs.KegTooltips;
import com.ralderel.lotrinfo.configtabs.PouchTooltips;
import com.ralderel.lotrinfo.configtabs.TimeHUD;
import com.ralderel.lotrinfo.configtabs.WaypointInfo;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.client.gui.screen.Screen;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ConfigMenu {

    /**
     * Opens on the General tab.
     */
    public static Screen createConfigScreen(Screen parent) {
        return createConfigScreen(parent, "general");
    }

    public static Screen createConfigScreen(Screen parent, String targetTab) {
        Config.validateHexColors();
        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(new TranslationTextComponent("lotrinfo.config.title"))
                .setTransparentBackground(true);

        ConfigEntryBuilder eb = builder.entryBuilder();
        // The requested tab is built first so its category is added ahead of the others. Any
        // unrecognised name builds General, once.
        if ("keg".equals(targetTab)) {
            KegTooltips.build(builder, eb);
        } else if ("bane".equals(targetTab)) {
            BaneTracker.build(builder, eb);
        } else if ("time".equals(targetTab)) {
            TimeHUD.build(builder, eb);
        } else if ("pouch".equals(targetTab)) {
            PouchTooltips.build(builder, eb);
        } else if ("waypoint".equals(targetTab)) {
            WaypointInfo.build(builder, eb);
        } else {
            // Reassigning the name is what makes the General check below skip it; without it an
            // unknown name would build General twice.
            targetTab = "general";
            General.build(builder, eb);
        }

        // Each remaining tab is built once, in a fixed order, after the requested one.
        if (!"general".equals(targetTab)) General.build(builder, eb);
        if (!"keg".equals(targetTab)) KegTooltips.build(builder, eb);
        if (!"bane".equals(targetTab)) BaneTracker.build(builder, eb);
        if (!"time".equals(targetTab)) TimeHUD.build(builder, eb);
        if (!"pouch".equals(targetTab)) PouchTooltips.build(builder, eb);
        if (!"waypoint".equals(targetTab)) WaypointInfo.build(builder, eb);

        // Set as the save action, so pressing save applies any resets flagged while the screen was
        // open, then writes the spec and game options.
        builder.setSavingRunnable(ConfigReset::processResets);

        return builder.build();
    }
}
