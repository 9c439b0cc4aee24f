/*
 * Drives the /li and /lotrinfo chat commands through scripted game runs and checks the chat
 * replies, the screen they open and the saved config/lotrinfo-client.toml. Each Game.play starts a
 * fresh game process in the same temporary directory, so settings written by one play are read
 * back by the next, and game.config() sees the file as the last process left it. game.after picks
 * out the lines printed by the last action with exactly that text, so an action repeated within
 * one play is checked only at its last occurrence.
 */
package com.ralderel.lotrinfo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandsTest {
    /**
     * JUnit gives each test a new empty directory, so every test begins with no config file and
     * the mod writes its defaults.
     */
    @TempDir
    Path dir;

    @Test
    void liOpensTheConfigScreenOnItsTab() throws Exception {
        // Both command names open the settings screen, and a tab id after them picks the tab that
        // opens. /library checks that only the whole word li is taken, not any command that begins
        // with it.
        Game game = new Game(dir).play("chat /li", "chat /lotrinfo waypoint_info", "chat /li bane_tracker", "chat /library");

        // Index 0 after the command is the screen title, so get(1) is the tab row. The open tab is
        // bracketed and, as the next two asserts show, listed first, with the rest after it in
        // their usual order.
        assertEquals("[screen] tabs: [General] Keg Tooltips Bane Tracker Time HUD Pouch Tooltips Waypoint Info", game.after("chat /li").get(1));
        assertTrue(game.after("chat /lotrinfo waypoint_info").get(1).startsWith("[screen] tabs: [Waypoint Info] General"));
        assertTrue(game.after("chat /li bane_tracker").get(1).startsWith("[screen] tabs: [Bane Tracker] General"));
        // Only /library reaches the server, so the /li and /lotrinfo commands above are handled in
        // the client and not sent on.
        assertEquals(List.of("[server] received /library"), game.all().stream().filter(l -> l.startsWith("[server]")).collect(java.util.stream.Collectors.toList()));
    }

    @Test
    void showsAndSetsEachKindOfSettingAndSavesIt() throws Exception {
        // A path runs category, an optional group such as position_and_scale, then setting, and
        // the category all finds a setting by name in any category. A value is the rest of the
        // line, spaces included, so hud_format keeps '&b%h24%:%m% %dn%' whole. A list is written
        // in brackets, with quotes optional per item.
        Game game = new Game(dir).play(
                "chat /li general_settings enable_mod",
                "chat /li general_settings enable_mod false",
                "chat /lotrinfo time_hud position_and_scale hud_x 12.5",
                "chat /li time_hud position_and_scale hud_y_anchor BOTTOM",
                "chat /li all not_started_lines [&7%type%, \"Waiting\"]",
                "chat /li all hud_format &b%h24%:%m% %dn%",
                "chat /li time_hud hud_background_color #80112233",
                "chat /li pouch_display default_bg_color #a0b0c0",
                "chat /li waypoint_info coords_order 7");

        // With no value the command only reports the current value, here the default true.
        assertEquals(List.of("[chat] enable_mod is true"), game.after("chat /li general_settings enable_mod"));
        assertEquals(List.of("[chat] enable_mod set to false"), game.after("chat /li general_settings enable_mod false"));
        assertEquals(List.of("[chat] hud_format set to &b%h24%:%m% %dn%"), game.after("chat /li all hud_format &b%h24%:%m% %dn%"));
        String config = game.config();
        // This shows how each kind is stored: enums and colours as quoted strings in the case
        // typed, lists with every item quoted, and doubles and ints bare. hud_background_color
        // takes eight hex digits and default_bg_color six.
        for (String saved : Arrays.asList("enable_mod = false", "hud_x = 12.5", "hud_y_anchor = \"BOTTOM\"",
                "not_started_lines = [\"&7%type%\", \"Waiting\"]", "hud_format = \"&b%h24%:%m% %dn%\"",
                "hud_background_color = \"#80112233\"", "default_bg_color = \"#a0b0c0\"", "coords_order = 7")) {
            assertTrue(config.contains(saved), saved + " in\n" + config);
        }
    }

    @Test
    void helpAndResetOfOneSetting() throws Exception {
        Game game = new Game(dir).play(
                "chat /li waypoint_info location_visibility help",
                "chat /li general_settings numerical_alignment false",
                "chat /li general_settings numerical_alignment reset");

        // Help prints a bold title, a description, the value type and the default, each with its
        // own formatting codes.
        assertEquals(Arrays.asList("[chat] §7Help: §r§6§lAreas shown", "[chat] §fWhen the areas line shows.",
                "[chat] §eType: §r§7one of a set of names", "[chat] §eDefault: §r§7KEY_HELD"),
                game.after("chat /li waypoint_info location_visibility help"));
        // reset puts back the default: numerical_alignment was set false one command before, and
        // the file then holds true.
        assertEquals(List.of("[chat] numerical_alignment reset to true"), game.after("chat /li general_settings numerical_alignment reset"));
        assertTrue(game.config().contains("numerical_alignment = true"));
    }

    @Test
    void resetCommandPutsCategoriesBack() throws Exception {
        Game game = new Game(dir).play(
                "chat /li pouch_display pouch_key_required true",
                "chat /li bane_tracker enable_bane false",
                "chat /li reset pouch_tooltips");
        // reset takes a tab id: pouch_tooltips puts back pouch_key_required, which was set under
        // pouch_display, while enable_bane in another category stays false.
        assertEquals(List.of("[chat] pouch_tooltips set to default"), game.after("chat /li reset pouch_tooltips"));
        assertTrue(game.config().contains("pouch_key_required = false"));
        assertTrue(game.config().contains("enable_bane = false"));

        // This play is a new process that reads the file saved above, and ALL_SETTINGS also covers
        // bane_tracker.
        game.play("chat /li reset ALL_SETTINGS");
        assertTrue(game.config().contains("enable_bane = true"));
    }

    @Test
    void debugCommands() throws Exception {
        Path file = dir.resolve("config/lotrinfo-client.toml");
        // The step runs at PAUSE, after the game has written its default file and answered the
        // first query. So the query before the edit sees the default text, and the one after debug
        // reload sees the edit.
        Game game = new Game(dir).play(() -> Files.write(file, new String(Files.readAllBytes(file))
                        .replace("bane_text_format = \"&7%race% - %kills%/100\"", "bane_text_format = \"edited\"").getBytes()),
                "chat /li bane_tracker bane_text_format",
                Game.PAUSE,
                "chat /li debug reload",
                "chat /lotrinfo bane_tracker bane_text_format",
                "chat /li debug config",
                "chat /li debug heldKeyPreventsPouchSlotDraw true",
                "chat /li debug heldKeyPreventsPouchSlotDraw",
                "chat /lotrinfo debug pouch_interaction_bypass");

        assertEquals(List.of("[chat] bane_text_format is &7%race% - %kills%/100"), game.after("chat /li bane_tracker bane_text_format"));
        assertEquals(List.of("[chat] LOTRInfo settings reloaded from the file."), game.after("chat /li debug reload"));
        assertEquals(List.of("[chat] bane_text_format is edited"), game.after("chat /lotrinfo bane_tracker bane_text_format"));
        // The game prints the path with links resolved, so the expected one is built with
        // toRealPath.
        assertEquals(List.of("[system] open file " + file.toRealPath()), game.after("chat /li debug config"));
        assertEquals(List.of("[chat] heldKeyPreventsPouchSlotDraw is true"), game.after("chat /li debug heldKeyPreventsPouchSlotDraw"));
        // pouch_interaction_bypass defaults to false, and debug names keep their own case, as
        // heldKeyPreventsPouchSlotDraw shows.
        assertEquals(List.of("[chat] pouch_interaction_bypass is false"), game.after("chat /lotrinfo debug pouch_interaction_bypass"));
    }

    @Test
    void mistakesShowTheErrorWithTheFailingWordMarked() throws Exception {
        Game game = new Game(dir).play(
                "chat /li nonsense",
                "chat /li general_settings enable_mod maybe",
                "chat /li time_hud position_and_scale hud_scale 5000",
                "chat /li time_hud hud_background_color #123456",
                "chat /li pouch_display default_bg_color #12345G",
                "chat /li time_hud position_and_scale hud_x_anchor MIDDLE");

        // An unknown word gives the generic error, then the command as typed: grey up to the
        // failing word, that word red and underlined, then the <--[HERE] marker.
        assertEquals(Arrays.asList("[chat] §cIncorrect argument for command", "[chat] §7/li §r§c§nnonsense§r§c§o<--[HERE]"),
                game.after("chat /li nonsense"));
        // Only the first reply line is checked where the message alone matters.
        assertEquals("[chat] §cInvalid bool, expected true or false but found 'maybe'", game.after("chat /li general_settings enable_mod maybe").get(0));
        // hud_scale has an upper bound of 1000.0, and the number is reported as a double even when
        // typed without a decimal point.
        assertEquals(Arrays.asList("[chat] §cDouble must not be more than 1000.0, found 5000.0",
                "[chat] §7/li time_hud position_and_scale hud_scale §r§c§n5000§r§c§o<--[HERE]"),
                game.after("chat /li time_hud position_and_scale hud_scale 5000"));
        // A six-digit value for hud_background_color gets the length message. #12345G, of the
        // right length for default_bg_color, gets the not-hex message instead.
        assertEquals("[chat] §c#123456 needs 8 hex digits after #, such as #40000000", game.after("chat /li time_hud hud_background_color #123456").get(0));
        assertEquals("[chat] §cNot a hex colour: #12345G", game.after("chat /li pouch_display default_bg_color #12345G").get(0));
        // MIDDLE is a y-anchor name, since the x anchor takes CENTER, so it is marked the same way
        // as an unknown word.
        assertEquals("[chat] §7/li time_hud position_and_scale hud_x_anchor §r§c§nMIDDLE§r§c§o<--[HERE]",
                game.after("chat /li time_hud position_and_scale hud_x_anchor MIDDLE").get(1));
        // None of the failed commands wrote anything, so hud_scale keeps its default of 100.0.
        assertTrue(game.config().contains("hud_scale = 100.0"));
    }
}
