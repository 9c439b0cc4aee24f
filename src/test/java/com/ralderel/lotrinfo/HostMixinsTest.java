/*
 * Checks how the mod changes the host mod's own screens: the waypoint tooltip on the map, the
 * message for a locked waypoint, the alignment bar and clicks in an open pouch. A map, locked or
 * alignment action takes the waypoint or faction data as JSON. texts() turns the text draws each
 * action prints into plain strings, one list per action, so each assert compares the exact lines
 * drawn, in order.
 */
package com.ralderel.lotrinfo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HostMixinsTest {
    @TempDir
    Path dir;

    /**
     * Bree sits at 100,-200 with lore long enough to wrap, a faction, four biomes and two travels,
     * enough to bring out every tooltip line.
     */
    static final String BREE = "map {\"name\":\"Bree\",\"x\":100,\"z\":-200,\"lore\":\"A village of Men and Hobbits at the crossing of the"
            + " Great East Road.\",\"faction\":\"lotr:bree\",\"biomes\":[\"lotr:bree_land\",\"lotr:shire\",\"lotr:lone_lands\",\"lotr:barrow_downs\"],\"travels\":2}";

    /** The text of each text draw, in order. */
    private static List<List<String>> texts(Game game, String verb) {
        // Keeps the text between the opening quote and the last '" at ', so quotes inside the text
        // survive.
        return game.each(verb, "[draw] text \"").stream()
                .map(draws -> draws.stream().map(d -> d.substring(0, d.lastIndexOf("\" at "))).collect(Collectors.toList()))
                .collect(Collectors.toList());
    }

    @Test
    void waypointTooltipShowsTheInfoLinesInOrder() throws Exception {
        // The player stands at 100,-80, so the distance is |-200 - -80| = 120, with no x offset.
        // The default order is name, coordinates, distance, alignment, wrapped lore and travels,
        // and the areas line is hidden while no key is held.
        Game game = new Game(dir).play("teleport 100 -80", BREE);
        assertEquals(List.of("Bree", "X: 100, Z: -200", "Distance: 120", "Alignment: Bree", "A village of Men and Hobbits at the",
                "crossing of the Great East Road.", "Travelled here 2 times"), texts(game, "map").get(0));
    }

    @Test
    void waypointLineOrderVisibilityAndAreas() throws Exception {
        // coords_order 9 moves the coordinates below the areas, distance NEVER drops that line,
        // and alignment KEY_NOT_HELD hides it while shift is held. The first tooltip, drawn with
        // shift down, shows the areas and lacks alignment and lore. The second, with areas set to
        // ALWAYS and no key held, has all three. Biome ids are shown by name, two to a line.
        List<List<String>> maps = texts(new Game(dir).play("chat /li waypoint_info coords_order 9",
                "chat /li waypoint_info distance_visibility NEVER", "chat /li waypoint_info alignment_visibility KEY_NOT_HELD",
                "key down left.shift", BREE, "key up left.shift", "chat /li waypoint_info location_visibility ALWAYS", BREE), "map");

        assertEquals(List.of("Bree", "Unlock areas: Bree-land, The Shire", "Lone-lands, Barrow-downs", "X: 100, Z: -200",
                "Travelled here 2 times"), maps.get(0));
        assertEquals(List.of("Bree", "Alignment: Bree", "A village of Men and Hobbits at the", "crossing of the Great East Road.",
                "Unlock areas: Bree-land, The Shire", "Lone-lands, Barrow-downs", "X: 100, Z: -200", "Travelled here 2 times"), maps.get(1));
    }

    @Test
    void customWaypointsAndTheFeatureOffKeepTheHostsSections() throws Exception {
        // A waypoint with an owner and no faction keeps the host's owner line, and with
        // enable_waypoint_info off, Bree loses its alignment line. The player here is at 0,0: Home
        // shows distance 0, and Bree's sqrt(100² + 200²) ≈ 223.6 rounds to 224.
        List<List<String>> maps = texts(new Game(dir).play("map {\"name\":\"Home\",\"x\":0,\"z\":0,\"owner\":\"Frodo\",\"travels\":1}",
                "chat /li waypoint_info enable_waypoint_info false", BREE), "map");

        assertEquals(List.of("Home", "X: 0, Z: 0", "Distance: 0", "Made by Frodo", "Travelled here 1 times"), maps.get(0));
        assertEquals(List.of("Bree", "X: 100, Z: -200", "Distance: 224", "A village of Men and Hobbits at the",
                "crossing of the Great East Road.", "Travelled here 2 times"), maps.get(1));
    }

    @Test
    void lockedWaypointSaysWhyAndWhere() throws Exception {
        // One area is named alone and two are listed after 'one of'. After window 400 480 2, the
        // three-area waypoint gets the general region wording. A negative alignment names the
        // enemy faction. With improve_locked_info off, the host's own wording returns, ending in
        // 'unlock it'.
        List<List<String>> messages = texts(new Game(dir).play(
                "locked {\"name\":\"Bree\",\"x\":0,\"z\":0,\"faction\":\"lotr:bree\",\"biomes\":[\"lotr:bree_land\"]}",
                "locked {\"name\":\"Bree\",\"x\":0,\"z\":0,\"faction\":\"lotr:bree\",\"biomes\":[\"lotr:bree_land\",\"lotr:shire\"]}",
                "window 400 480 2",
                "locked {\"name\":\"Bree\",\"x\":0,\"z\":0,\"faction\":\"lotr:bree\",\"biomes\":[\"lotr:bree_land\",\"lotr:shire\",\"lotr:lone_lands\"]}",
                "alignment lotr:mordor -50",
                "locked {\"name\":\"Udun\",\"x\":0,\"z\":0,\"faction\":\"lotr:mordor\",\"biomes\":[\"lotr:mordor\"]}",
                "chat /li waypoint_info improve_locked_info false",
                "locked {\"name\":\"Udun\",\"x\":0,\"z\":0,\"faction\":\"lotr:mordor\",\"biomes\":[\"lotr:mordor\"]}",
                "alignment lotr:mordor 10",
                "locked {\"name\":\"Udun\",\"x\":0,\"z\":0,\"faction\":\"lotr:mordor\",\"biomes\":[\"lotr:mordor\"]}"), "locked");

        assertEquals(List.of(List.of("Travel to Bree-land to unlock"), List.of("Travel to one of Bree-land, The Shire to unlock"),
                List.of("Travel to this waypoint's region to unlock"), List.of("Locked: you are an enemy of Mordor"),
                List.of("The waypoints of enemies are locked"), List.of("Travel to this waypoint's region to unlock it")), messages);
    }

    @Test
    void numericalAlignmentShowsTheValueForTheRankTitle() throws Exception {
        // The fourth text draw is the value +1,250.5, signed and grouped by thousands, while
        // numerical_alignment is on, and the rank title once it is off.
        List<List<String>> bars = texts(new Game(dir).play("alignment lotr:bree 1250.5",
                "chat /li general_settings numerical_alignment false", "alignment lotr:bree 1250.5"), "alignment");

        assertEquals(List.of("Bree", "Watchman", "Watchman", "+1,250.5"), bars.get(0));
        assertEquals(List.of("Bree", "Watchman", "Watchman", "Watchman"), bars.get(1));
    }

    @Test
    void pouchInteractionBypass() throws Exception {
        // The small pouch sits in hotbar slot 0, screen slot 36, and is the one opened, while the
        // medium pouch is in slot 37. Without the bypass, the click on slot 36, the swap and the
        // shift-click of the medium pouch all leave the slots as the first click shows. With the
        // bypass on, the shift-click moves the medium pouch into the pouch's slot 0, and clicking
        // slot 36 picks the small pouch up.
        Game game = new Game(dir).play("give 0 lotr:small_pouch", "give 1 lotr:medium_pouch", "open pouch 0",
                "click 36", "swap 3 0", "shift 37",
                "chat /li debug pouch_interaction_bypass true", "shift 37", "click 36");
        List<List<String>> clicks = game.each("click", "[screen] ");

        assertEquals(List.of("Small Pouch", "slot 36: lotr:small_pouch x1", "slot 37: lotr:medium_pouch x1"), clicks.get(0));
        assertEquals(clicks.get(0), game.each("swap", "[screen] ").get(0));
        assertEquals(clicks.get(0), game.each("shift", "[screen] ").get(0));
        assertEquals(List.of("Small Pouch", "slot 0: lotr:medium_pouch x1", "slot 36: lotr:small_pouch x1"), game.each("shift", "[screen] ").get(1));
        assertEquals(List.of("Small Pouch", "slot 0: lotr:medium_pouch x1", "carried: lotr:small_pouch"), clicks.get(1));
    }
}
