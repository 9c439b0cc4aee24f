/*
 * Plays scripted steps through a Game built on a temporary folder and checks the tooltip lines
 * produced for kegs, a sword carrying bane-progress NBT, and pouches. Each step is one string:
 * "hover" shows an item, "chat /li" changes a setting, and "key" or "advanced" steps change the
 * input or display state. Settings and held keys last for the later steps of the same play call.
 * The tests read entry n of each("hover", "[tooltip] ") as the tooltip of the nth hover step.
 */
package com.ralderel.lotrinfo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TooltipsTest {
    /**
     * JUnit gives each test its own new temporary folder, and each test builds its one Game on it.
     */
    @TempDir
    Path dir;

    /**
     * Builds a keg hover step holding 12 ales with a total brewing time of 6000. For BREWING, 1300
     * of 6000 gives the 21.67% in BREWING_LINES. The 4700 still to go, at 20 ticks a second, gives
     * 3m 55s.
     */
    static String keg(int mode, int time, String potency) {
        return "hover lotr:keg {\"BlockEntityTag\":{\"KegDroppableData\":{\"KegMode\":" + mode + ",\"BrewingTime\":" + time
                + ",\"BrewingTimeTotal\":6000,\"Items\":[{\"id\":\"lotr:ale\",\"Count\":12,\"tag\":{\"vessel\":{\"potency\":\"" + potency + "\"}}}]}}}";
    }

    static final String BREWING = keg(1, 1300, "weak");
    static final String FINISHED = keg(2, 6000, "strong");
    static final String SWORD = "hover minecraft:iron_sword {\"LOTRBaneProgress\":[{\"key\":\"orc\",\"kills\":12},{\"key\":\"troll\",\"kills\":40},{\"key\":\"warg\",\"kills\":3}]}";
    static final String POUCH = "hover lotr:small_pouch {\"display\":{\"Name\":\"Bag\"},\"Pouch\":{\"Items\":[{\"Slot\":0,\"id\":\"minecraft:bread\",\"Count\":5}],\"Color\":3368652,\"PickedUpNewItems\":true}}";
    static final String SPACER = "                                        ";
    static final List<String> BREWING_LINES = lines("§fKeg", "§7Ale - Weak", "§721.67% 3m 55s Left", "§84.33% 23m 55s Max");
    static final List<String> LORE = lines("", "§5When Drank:", "§9Nausea (0:30)");

    private static List<String> lines(String... lines) {
        return Arrays.asList(lines);
    }

    /**
     * Copies a first, because lists from lines are fixed-size Arrays.asList views and addAll on
     * them would throw.
     */
    private static List<String> plus(List<String> a, List<String> b) {
        List<String> all = new java.util.ArrayList<>(a);
        all.addAll(b);
        return all;
    }

    @Test
    void kegShowsItsBrewInTheConfiguredLines() throws Exception {
        assertEquals(BREWING_LINES, new Game(dir).play(BREWING).each("hover", "[tooltip] ").get(0));
    }

    @Test
    void kegModesLoreAndRounding() throws Exception {
        // There are six hovers: an unstarted keg, a finished keg, a brewing keg with shift held,
        // an empty brewing keg, and the brewing keg under rounding steps 0.25 and 5.
        List<List<String>> tips = new Game(dir).play(keg(0, 0, "light"), FINISHED, "key down left.shift", BREWING, "key up left.shift",
                "hover lotr:keg {\"BlockEntityTag\":{\"KegDroppableData\":{\"KegMode\":1,\"Items\":[]}}}",
                "chat /li general_settings percentage_rounding 0.25", BREWING,
                "chat /li general_settings percentage_rounding 5", BREWING).each("hover", "[tooltip] ");

        assertEquals(lines("§fKeg", "§7Ale", "§7Not Started"), tips.get(0));
        assertEquals(plus(lines("§fKeg", "§7Ale - Strong", "§712/16 Remaining"), LORE), tips.get(1));
        assertEquals(plus(BREWING_LINES, LORE), tips.get(2));
        assertEquals(lines("§fKeg"), tips.get(3));
        // 21.67 / 0.25 = 86.67, which rounds to 87, and 87 × 0.25 gives 21.75.
        assertEquals("§721.75% 3m 55s Left", tips.get(4).get(2));
        // 21.67 / 5 = 4.33, which rounds to 4, giving 20. Together with the line above, this shows
        // rounding to the nearest multiple, not always up or always down.
        assertEquals("§720% 3m 55s Left", tips.get(5).get(2));
    }

    @Test
    void kegLoreModeKeyRequirementAndItsOwnLines() throws Exception {
        List<List<String>> tips = new Game(dir).play("chat /li keg_tooltips lore_display_mode IF_HELD", FINISHED,
                "chat /li keg_tooltips hide_re_keg_lore false", "chat /li keg_tooltips hide_re_adv_keg_lore false",
                "chat /li keg_tooltips keg_key_required true", FINISHED,
                "key down left.shift", "chat /li keg_tooltips hide_re_adv_keg_lore true", FINISHED).each("hover", "[tooltip] ");

        assertEquals(lines("§fKeg", "§7Ale - Strong", "§712/16 Remaining"), tips.get(0));
        // When the key is required but not held, the lines match the game's own keg tooltip, as in
        // the mod-off test.
        assertEquals(plus(lines("§fKeg", "§7Finished", "Ale (Strong) x12", "§7Strong"), LORE), tips.get(1));
        assertEquals(plus(lines("§fKeg", "§7Ale - Strong", "§712/16 Remaining"), plus(LORE, lines("§7Finished", "Ale (Strong) x12", "§7Strong"))), tips.get(2));
    }

    @Test
    void baneLinesGoBelowTheAttributesMostKillsFirst() throws Exception {
        // Bane lines come after the attribute lines, sorted by kills with the highest first: 40,
        // then 12, then 3.
        assertEquals(lines("§fIron Sword", "", "§7When in Main Hand:", "§2 6 Attack Damage", "§2 1.6 Attack Speed",
                "§7enchant.lotrextended.troll - 40/100", "§7enchant.lotrextended.orc - 12/100", "§7enchant.lotrextended.warg - 3/100"),
                new Game(dir).play(SWORD).each("hover", "[tooltip] ").get(0));
    }

    @Test
    void baneAboveAttributesKeyRequirementAndLiteralAmpersand() throws Exception {
        // In the format, "&&" yields a literal "&" and "&a" becomes "§a". So troll at 40 kills
        // prints "&enchant.lotrextended.troll §a40".
        List<List<String>> tips = new Game(dir).play("chat /li bane_tracker bane_above_attributes true",
                "chat /li bane_tracker bane_text_format &&%race% &a%kills%", SWORD,
                "chat /li bane_tracker bane_key_required true", SWORD, "key down left.shift", SWORD).each("hover", "[tooltip] ");

        assertEquals(lines("§fIron Sword", "&enchant.lotrextended.troll §a40", "&enchant.lotrextended.orc §a12",
                "&enchant.lotrextended.warg §a3", ""), tips.get(0).subList(0, 5));
        // When the key is required but not held, the tooltip has only the sword's five plain
        // lines, with no bane lines. Holding shift restores the first tooltip exactly.
        assertEquals(5, tips.get(1).size());
        assertEquals(tips.get(0), tips.get(2));
    }

    @Test
    void pouchTextLosesItalicHidesItsLinesAndReservesTheGrid() throws Exception {
        // Compared with the mod-off pouch, the name loses §o and the summary lines go. A spacer
        // line and a blank line reserve room for the grid.
        assertEquals(lines("§fBag", SPACER, ""), new Game(dir).play(POUCH).each("hover", "[tooltip] ").get(0));
    }

    @Test
    void pouchHideInvertsSizesAdvancedAndKeyRequirement() throws Exception {
        List<List<String>> tips = new Game(dir).play("key down left.shift", POUCH, "key up left.shift",
                "chat /li pouch_display hidden_lore invert_hide_item_list true", "chat /li pouch_display deitalicize_name false",
                "key down left.shift", POUCH, "key up left.shift",
                "hover lotr:medium_pouch", "advanced on", "hover lotr:large_pouch",
                "chat /li pouch_display pouch_key_required true", POUCH).each("hover", "[tooltip] ");

        assertEquals(lines("§fBag", "§71/9 slots in use", "§7Dyed", "§ePicked up new items", SPACER, ""), tips.get(0));
        assertEquals(lines("§f§oBag", "§71/9 slots in use", "§7Bread x5", "§7Dyed", "§ePicked up new items", SPACER, ""), tips.get(1));
        // Larger pouches reserve more blank lines below the spacer: one for small, three for
        // medium, five for large. Advanced mode then appends the §8 id line.
        assertEquals(lines("§fMedium Pouch", SPACER, "", "", ""), tips.get(2));
        assertEquals(lines("§fLarge Pouch", SPACER, "", "", "", "", "", "§8lotr:large_pouch"), tips.get(3));
        // When the key is required but not held, no grid space is reserved, and advanced mode's id
        // and NBT-count lines follow the name.
        assertEquals(lines("§f§oBag", "§8lotr:small_pouch", "§8NBT: 2 tag(s)"), tips.get(4));
    }

    @Test
    void withTheModOffTooltipsStayAsTheGameGaveThem() throws Exception {
        // With enable_mod false, each tooltip stays as the game gave it, which is the baseline the
        // other tests differ from.
        List<List<String>> tips = new Game(dir).play("chat /li general_settings enable_mod false", BREWING, SWORD, POUCH).each("hover", "[tooltip] ");

        assertEquals(lines("§fKeg", "§7Brewing", "Ale (Weak) x12", "§7Weak", "", "§5When Drank:", "§9Nausea (0:30)"), tips.get(0));
        assertEquals(lines("§fIron Sword", "", "§7When in Main Hand:", "§2 6 Attack Damage", "§2 1.6 Attack Speed"), tips.get(1));
        assertEquals(lines("§f§oBag", "§71/9 slots in use", "§7Bread x5", "§7Dyed", "§ePicked up new items"), tips.get(2));
    }
}
