/*
 * Builds the extra text lines for the waypoint map screen and an expanded message for locked
 * waypoints. getSortedLines collects the coordinate, distance, alignment, area and description
 * lines whose visibility rule passes, tags each one with its configured order and a fixed id, and
 * sorts them by order and then id. getWrappedAreaLines breaks a waypoint's biome list into several
 * lines that fit a width, and getAlignmentLine names the waypoint's travel faction.
 * getImprovedLockedMessage instead fits the biome list onto a single line or falls back to a
 * generic message. shouldShow is shared by every line and polls the show-info key directly on each
 * call.
 */
package com.ralderel.lotrinfo.features;

import com.ralderel.lotrinfo.mixins.WaypointInfoAccessor;
import com.ralderel.lotrinfo.system.Config;
import com.ralderel.lotrinfo.system.KeybindSetup;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import lotr.common.fac.Faction;
import lotr.common.world.map.MapWaypoint;
import lotr.common.world.map.Waypoint;
import lotr.common.world.map.WaypointRegion;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.util.InputMappings;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.IFormattableTextComponent;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TranslationTextComponent;

public class WaypointInfo {
    /**
     * Returns null when the feature is off and also when there is no region or the region has no
     * biomes, so a null result leaves the choice of message to the caller; incompatibility with
     * the faction takes priority over listing the region.
     */
    public static ITextComponent getImprovedLockedMessage(boolean masterEnabled, boolean featureEnabled, boolean isCompatible, Faction faction, WaypointRegion region) {
        if (!masterEnabled || !featureEnabled) return null;

        if (!isCompatible) {
            ITextComponent facName = faction != null ? faction.getDisplayName() : new StringTextComponent("Unknown");
            return new TranslationTextComponent("lotrinfo.map.locked.enemy", facName);
        }

        if (region != null) {
            List<ResourceLocation> biomeKeys = region.getBiomeNames();
            if (biomeKeys != null && !biomeKeys.isEmpty()) {
                Minecraft mc = Minecraft.func_71410_x();
                // The limit is the window width less 40, checked against the header (translated
                // with an empty argument) plus every biome added so far; the first addition that
                // overflows abandons the list entirely in favour of the generic message.
                int maxWidth = mc.func_228018_at_().func_198107_o() - 40;
                String langKey = biomeKeys.size() == 1 ? "lotrinfo.map.locked.region" : "lotrinfo.map.locked.regions";
                String header = new TranslationTextComponent(langKey, "").getString();

                StringBuilder biomesText = new StringBuilder();
                StringBuilder widthTracker = new StringBuilder(header);

                for (int i = 0; i < biomeKeys.size(); i++) {
                    String biomeName = new TranslationTextComponent("biome.lotr." + biomeKeys.get(i).func_110623_a()).getString();
                    boolean isLast = (i == biomeKeys.size() - 1);
                    String addition = biomeName + (isLast ? "" : ", ");

                    // Fall back to a generic message when the biome list would not fit on screen
                    if (mc.field_71466_p.func_78256_a(widthTracker.toString() + addition) > maxWidth) {
                        return new TranslationTextComponent("lotrinfo.map.locked.regions_generic");
                    }

                    biomesText.append(addition);
                    widthTracker.append(addition);
                }
                return new TranslationTextComponent(langKey, biomesText.toString());
            }
        }
        return null;
    }

    /**
     * Sort key and payload for one rendered line: order comes from config and id breaks ties
     * within the same order. The three flags are only stored here for the caller to read.
     */
    public static class OrderedLine {
        public int order;
        public int id;
        public ITextComponent text;
        public boolean isSmall;
        public boolean needsWrapping;
        public boolean hasOffset;

        public OrderedLine(int order, int id, ITextComponent text, boolean isSmall) {
            this(order, id, text, isSmall, false, false);
        }

        public OrderedLine(int order, int id, ITextComponent text, boolean isSmall, boolean needsWrapping, boolean hasOffset) {
            this.order = order;
            this.id = id;
            this.text = text;
            this.isSmall = isSmall;
            this.needsWrapping = needsWrapping;
            this.hasOffset = hasOffset;
        }
    }

    /**
     * For the two key-based rules the key state is read straight from the window handle each time,
     * so a line appears or disappears as soon as the key changes; KEY_HELD shows while down, and
     * any other rule shows while up.
     */
    public static boolean shouldShow(Config.VisibilityRule rule) {
        if (rule == Config.VisibilityRule.ALWAYS) return true;
        if (rule == Config.VisibilityRule.NEVER) return false;
        long window = Minecraft.func_71410_x().func_228018_at_().func_198092_i();
        boolean isDown = InputMappings.func_216506_a(window, KeybindSetup.showInfoKey.getKey().func_197937_c());
        return (rule == Config.VisibilityRule.KEY_HELD) ? isDown : !isDown;
    }

    /**
     * Ids are fixed per line type: coordinates 0, distance 1, alignment 2, description 0, area
     * lines from 10 upward. With equal orders these keep area lines after alignment and in their
     * own sequence, and because sorted is stable for this list the coordinate line stays ahead of
     * a description with the same order and id.
     */
    public static List<OrderedLine> getSortedLines(Waypoint waypoint, ITextComponent coords, ITextComponent dist, ITextComponent lore, int maxWidth) {
        List<OrderedLine> activeLines = new ArrayList<>();
        if (!Config.ENABLE_WAYPOINT_INFO.get()) {
            // With waypoint info disabled, only the description line can still appear.
            if (shouldShow(Config.WP_DESC_VIS.get()) && lore != null) activeLines.add(new OrderedLine(Config.WP_DESC_ORDER.get(), 0, lore, true, true, true));
            return activeLines;
        }

        if (shouldShow(Config.WP_COORDS_VIS.get()) && coords != null) activeLines.add(new OrderedLine(Config.WP_COORDS_ORDER.get(), 0, coords, false));
        if (shouldShow(Config.WP_DIST_VIS.get()) && dist != null) activeLines.add(new OrderedLine(Config.WP_DIST_ORDER.get(), 1, dist, false));
        if (shouldShow(Config.WP_ALIGN_VIS.get())) activeLines.add(new OrderedLine(Config.WP_ALIGN_ORDER.get(), 2, getAlignmentLine(waypoint), false));

        if (shouldShow(Config.WP_LOCATION_VIS.get())) activeLines.addAll(getWrappedAreaLines(waypoint, Config.WP_LOCATION_ORDER.get(), maxWidth));

        if (shouldShow(Config.WP_DESC_VIS.get()) && lore != null) {
            activeLines.add(new OrderedLine(Config.WP_DESC_ORDER.get(), 0, lore, true, true, true));
        }

        return activeLines.stream()
                .sorted(Comparator.<OrderedLine>comparingInt(l -> l.order).thenComparingInt(l -> l.id))
                .collect(Collectors.toList());
    }

    /**
     * Returns an empty list for a waypoint that is not a MapWaypoint, a null region or an empty
     * biome list. Each wrapped line has the same order and ids counting up from 10, so
     * getSortedLines keeps them in sequence.
     */
    private static List<OrderedLine> getWrappedAreaLines(Waypoint waypoint, int order, int maxWidth) {
        List<OrderedLine> lines = new ArrayList<>();
        if (!(waypoint instanceof MapWaypoint)) return lines;

        WaypointRegion region = ((MapWaypoint) waypoint).getTravelRegion();
        if (region == null) return lines;

        List<ResourceLocation> biomeKeys = region.getBiomeNames();
        if (biomeKeys.isEmpty()) return lines;

        FontRenderer font = Minecraft.func_71410_x().field_71466_p;
        String headerKey = (biomeKeys.size() > 1) ? "lotrinfo.map.unlock_areas" : "lotrinfo.map.unlock_area";
        String header = new TranslationTextComponent(headerKey).getString() + " ";

        StringBuilder currentLineText = new StringBuilder(header);
        int subId = 10;

        // Start a new line whenever the next biome name would exceed the allowed width
        for (int i = 0; i < biomeKeys.size(); i++) {
            String biomeName = new TranslationTextComponent("biome.lotr." + biomeKeys.get(i).func_110623_a()).getString();
            boolean isLast = (i == biomeKeys.size() - 1);

            // The width test adds only the name, not the separator that follows it, and a line
            // holding just the header never breaks, so the first biome always sits beside the
            // header even if it is too wide.
            if (font.func_78256_a(currentLineText.toString() + biomeName) > maxWidth && !currentLineText.toString().equals(header)) {
                String finalized = currentLineText.toString().trim();
                // With header "Areas: " and biomes A, B, C where "Areas: A, B, C" overflows, the
                // pending text "Areas: A, B, " trims to "Areas: A, B," and loses the comma; C then
                // starts the next line.
                if (finalized.endsWith(",")) finalized = finalized.substring(0, finalized.length() - 1);
                lines.add(new OrderedLine(order, subId++, new StringTextComponent(finalized), true, false, true));
                currentLineText = new StringBuilder(biomeName);
            } else {
                currentLineText.append(biomeName);
            }
            if (!isLast) currentLineText.append(", ");
        }
        // The last line is always added, even when it holds only the header and no break has
        // happened.
        lines.add(new OrderedLine(order, subId, new StringTextComponent(currentLineText.toString().trim()), true, false, true));
        return lines;
    }

    private static ITextComponent getAlignmentLine(Waypoint waypoint) {
        Faction faction = null;
        if (waypoint instanceof MapWaypoint) {
            // The faction comes through the mixin accessor, so it is read only when the waypoint
            // is a MapWaypoint; for anything else it stays null and the line reads as neutral.
            faction = ((WaypointInfoAccessor) waypoint).callGetTravelFaction();
        }
        // The alignment label is followed by a space and then the faction's display name, or the
        // neutral relation text when there is no faction.
        IFormattableTextComponent label = new TranslationTextComponent("gui.lotr.factions.alignment").func_240702_b_(" ");
        return label.func_230529_a_(faction != null ? faction.getDisplayName() : new TranslationTextComponent("factionrelation.lotr.neutral"));
    }
}
