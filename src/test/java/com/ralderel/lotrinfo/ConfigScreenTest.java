/*
 * Drives the settings screen that /li opens. 'set N value' changes entry N on the open tab (N.M
 * for a sub-entry), 'tab Name' switches tabs, and 'save' closes the screen and writes
 * config/lotrinfo-client.toml. The screen answers each action with lines starting [screen], which
 * the tests read through Game.after and Game.each. Each play is a separate game process in the
 * same directory, so reopening the screen in a later play shows what was saved.
 */
package com.ralderel.lotrinfo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigScreenTest {
    @TempDir
    Path dir;

    /**
     * Checks that each line is in the file, printing the whole file on failure.
     */
    private static void assertSaved(String config, String... lines) {
        for (String line : lines) assertTrue(config.contains(line), line + " in\n" + config);
    }

    @Test
    void changesMadeOnTheScreenAreSavedToTheFile() throws Exception {
        // On the Time HUD tab, entries 1, 4, 8 and 10 hold enable_hud, hud_format, hud_scale and
        // hud_y_anchor, as the saved lines show. The second set 1 false must land on enable_mod,
        // the only other false among the asserted lines.
        Game game = new Game(dir).play("chat /li time_hud", "set 1 false", "set 4 &a%h24%", "set 8 250", "set 10 BOTTOM", "save",
                "chat /li pouch_display hidden_lore", "set 1 false", "save");

        // The reply repeats the entry with its number, label, value as a double and default.
        assertEquals("[screen] 8. Scale: 250.0 (default: 100.0)", game.after("set 8 250").get(0));
        assertEquals(List.of("[screen] closed"), game.after("save"));
        // Only one line starts with entry 1, so the screen that opens lists each entry once.
        assertEquals(1, game.after("chat /li pouch_display hidden_lore").stream().filter(l -> l.startsWith("[screen] 1. ")).count());
        assertSaved(game.config(), "enable_hud = false", "hud_format = \"&a%h24%\"", "hud_scale = 250.0", "hud_y_anchor = \"BOTTOM\"",
                "enable_mod = false");
    }

    /** The first of the lines that starts with "[screen] " and the prefix. */
    private static String line(List<String> lines, String prefix) {
        return lines.stream().filter(l -> l.startsWith("[screen] " + prefix)).findFirst().orElse(null);
    }

    @Test
    void eachKindOfEntryTakesWhatItShould() throws Exception {
        // Covers each kind of entry. Some toggles switch others off: 3 off makes 4 disabled, and 6
        // off makes colour 7 disabled. Enum names are typed as shown on screen ('Always' is saved
        // as ALWAYS). The script also covers a list, colours with eight or six hex digits, number
        // ranges, a sub-entry (9.2) and a key binding.
        Game game = new Game(dir).play("chat /li keg_tooltips",
                "set 3 false", "set 4 Always", "set 3 true", "set 4 Nothing", "set 4 Always", "set 7 x",
                "set 8 [\"&7%type%\", \"Waiting\"]",
                "tab Time HUD", "set 7 #80112233", "set 6 true", "set 7 #801122", "set 7 #80112233", "set 8 5000",
                "tab Waypoint Info", "set 8 11", "set 8 6",
                "tab Pouch Tooltips", "set 7 #FF800011", "set 7 #ff8000", "set 9.2 true", "set 4 key.keyboard.g",
                "tab General", "set 5 0", "save",
                "chat /li pouch_display");
        // each counts only set actions, so index k is the (k+1)th set in the script. Index 1 is
        // 'set 4 Always' while 3 is off, 9 the six-digit colour, 11 the scale 5000, 12
        // coords_order 11 and 18 entry 5 of General.
        List<List<String>> sets = game.each("set", "[screen] ");

        assertEquals("entry 4 is disabled", sets.get(1).get(0));
        assertEquals("entry 4 does not take Nothing", sets.get(3).get(0));
        assertEquals("entry 7 does not take x", sets.get(5).get(0));
        assertEquals("entry 7 is disabled", sets.get(7).get(0));
        assertEquals("entry 7 does not take #801122", sets.get(9).get(0));
        assertEquals("entry 8 does not take 5000", sets.get(11).get(0));
        assertEquals("entry 8 does not take 11", sets.get(12).get(0));
        assertEquals("entry 7 does not take #FF800011", sets.get(14).get(0));
        assertEquals("entry 5 does not take 0", sets.get(18).get(0));
        // Rejected values leave the earlier good one in place, so coords_order is 6 after 11
        // failed, and the colour typed as #ff8000 is saved in upper case.
        assertSaved(game.config(), "lore_display_mode = \"ALWAYS\"", "not_started_lines = [\"&7%type%\", \"Waiting\"]",
                "hud_background = true", "hud_background_color = \"#80112233\"", "coords_order = 6", "default_bg_color = \"#FF8000\"",
                "invert_hide_item_list = true");
        // Reopening on pouch_display in the same play shows that the key bound by entry 4 was
        // kept, with the control key as its default.
        assertEquals("[screen] 4. Hold tooltip key: key.keyboard.g (default: key.keyboard.left.control)", line(game.after("chat /li pouch_display"), "4. "));
    }

    @Test
    void anInvalidColourInTheFileIsPutBackBeforeTheScreenOpens() throws Exception {
        // The first play writes the default file, and the edit is made while no game runs.
        Game game = new Game(dir).play("tick");
        Files.write(dir.resolve("config/lotrinfo-client.toml"), game.config().replace("hud_background_color = \"#40000000\"", "hud_background_color = \"red\"").getBytes());

        // A plain run leaves the unreadable colour in the file.
        game.play("tick");
        assertSaved(game.config(), "hud_background_color = \"red\"");
        // Opening the screen puts the default #40000000 back.
        game.play("chat /li");
        assertSaved(game.config(), "hud_background_color = \"#40000000\"");
    }

    @Test
    void resetTogglesPutValuesAndKeysBackOnSave() throws Exception {
        // Sets three values off their defaults and binds entry 2, the mod toggle key, to m on the
        // General tab.
        Game game = new Game(dir).play("chat /li time_hud hud_shadow false", "chat /li keg_tooltips enable_keg_info false",
                "chat /li bane_tracker enable_bane false", "chat /li", "set 2 key.keyboard.m", "save");
        // Entries under 7 are reset toggles applied on save. 7.2 and 7.6 are left on, while 7.5 is
        // turned on then off again and so does nothing.
        game.play("chat /lotrinfo", "set 7.2 true", "set 7.6 true", "set 7.5 true", "set 7.5 false", "save", "chat /li");

        assertEquals("[screen] 2. Mod toggle key: key.keyboard.m (default: key.keyboard.unknown)", line(game.after("chat /lotrinfo"), "2. "));
        // A reset toggle shows 'Reset' when on, and '-' as its default.
        assertEquals("[screen] 7.6. Reset time HUD: Reset (default: -)", game.after("set 7.6 true").get(0));
        // hud_shadow is back to true while enable_keg_info and enable_bane stay false, and the m
        // binding is gone after this save.
        assertSaved(game.config(), "hud_shadow = true", "enable_keg_info = false", "enable_bane = false");
        assertEquals("[screen] 2. Mod toggle key: key.keyboard.unknown (default: key.keyboard.unknown)", line(game.after("chat /li"), "2. "));

        game.play("chat /li", "set 7.1 true", "save");
        // 7.1 puts both switches back to true and leaves the binding at its default.
        assertSaved(game.config(), "enable_keg_info = true", "enable_bane = true");
        assertEquals("[screen] 2. Mod toggle key: key.keyboard.unknown (default: key.keyboard.unknown)", line(game.after("chat /li"), "2. "));
    }

    @Test
    void keyBindingsToggleAndOpenTheScreen() throws Exception {
        // Entry 2 binds the mod toggle to m and entry 4 binds opening the screen to alt+o.
        // Pressing m turns enable_mod off and Ctrl+h toggles the HUD. In the inventory, plain o
        // does nothing and alt+o opens the settings screen, which cancel closes back to the
        // inventory.
        Game game = new Game(dir).play("chat /li", "set 2 key.keyboard.m", "set 4 alt+key.keyboard.o", "save",
                "key press m", "chat /li general_settings enable_mod",
                "key down left.control", "key press h", "key up left.control", "chat /li time_hud enable_hud",
                "open inventory", "key press key.keyboard.o", "key down left.alt", "key press o", "key up left.alt", "cancel");

        assertEquals(List.of("[chat] enable_mod is false"), game.after("chat /li general_settings enable_mod"));
        assertEquals(List.of("[chat] enable_hud is false"), game.after("chat /li time_hud enable_hud"));
        assertEquals(List.of(), game.after("key press key.keyboard.o"));
        assertEquals("[screen] LOTRInfo Settings", game.after("key press o").get(0));
        assertEquals(List.of("[screen] Inventory"), game.after("cancel"));
        assertSaved(game.config(), "enable_hud = false");
        // A fresh process reads the toggled HUD value back from the file.
        assertEquals(List.of("[chat] enable_hud is false"), game.play("chat /li time_hud enable_hud").after("chat /li time_hud enable_hud"));
    }
}
