/*
 * Checks what the mod draws in a frame: the time HUD text and background, the slot grid in a
 * pouch's inventory tooltip, the frozen pouch tooltip while the pouch key is held, and pouch names
 * on the hotbar. Each frame action prints one line per draw call, and the tests compare those
 * lines, often picked out per frame with Game.each.
 */
package com.ralderel.lotrinfo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RenderingTest {
    @TempDir
    Path dir;

    /**
     * A small pouch in inventory slot 9 holding five bread in its slot 0 and one apple in its slot
     * 4, with a Color tag that sets the grid tint.
     */
    static final String POUCH = "give 9 lotr:small_pouch {\"Pouch\":{\"Items\":[{\"Slot\":0,\"id\":\"minecraft:bread\",\"Count\":5},"
            + "{\"Slot\":4,\"id\":\"minecraft:apple\",\"Count\":1}],\"Color\":3368652}}";
    /**
     * Every slot of the grid is this 18x18 piece of the inventory texture, followed by its
     * position.
     */
    static final String BLIT = "blit minecraft:textures/gui/container/inventory.png uv 7,83 size 18x18 at ";

    private static List<String> only(List<String> lines, String start) {
        return lines.stream().filter(l -> l.startsWith(start)).collect(Collectors.toList());
    }

    @Test
    void timeHudDrawsTheTimeAtItsPlace() throws Exception {
        Game game = new Game(dir).play("time 13000", "frame");
        // The default format, with & codes turned into §, gives '12:30 PM' and the time left for
        // time 13000, drawn with shadow.
        assertEquals(List.of("[draw] text \"§e12:30 PM §7(11m 08s left)\" at 2.13,2.4 color FFFFFF shadow"), game.after("frame"));
    }

    @Test
    void timeHudVariablesAnchorsScaleShadowAndBackground() throws Exception {
        // hud_format uses every variable once. At time 30000 they read %h% 9, %h24% 21, %m% 00,
        // %a% PM, %m_real% 25, %s_real% 00, %m_left% 13, %s_left% 01, %dn% Night and %!dn% Day.
        List<List<String>> frames = new Game(dir).play("time 30000",
                "chat /li time_hud hud_format %h%|%h24%|%m%|%a%|%m_real%|%s_real%|%m_left%|%s_left%|%dn%|%!dn%",
                "chat /li time_hud position_and_scale hud_x 50", "chat /li time_hud position_and_scale hud_y 50",
                "chat /li time_hud position_and_scale hud_x_anchor CENTER", "chat /li time_hud position_and_scale hud_y_anchor MIDDLE",
                "chat /li time_hud position_and_scale hud_scale 200", "chat /li time_hud hud_shadow false",
                "chat /li time_hud hud_background true", "frame",
                "chat /li time_hud hud_background_color #00112233", "frame",
                "chat /li time_hud enable_hud false", "frame",
                "chat /li time_hud enable_hud true", "chat /li general_settings enable_mod false", "frame").each("frame", "[draw] ");

        // With the background on, a fill is drawn first in the default colour 40000000. It starts
        // 4 units left of and above the text: 17.5 against 21.5, and 107 against 111.
        assertEquals(List.of("fill 17.5,107 to 409.5,129 color 40000000",
                "text \"9|21|00|PM|25|00|13|01|Night|Day\" at 21.5,111 color FFFFFF"), frames.get(0));
        // With #00112233 only the text is drawn.
        assertEquals(List.of("text \"9|21|00|PM|25|00|13|01|Night|Day\" at 21.5,111 color FFFFFF"), frames.get(1));
        // Nothing is drawn with enable_hud off, or with enable_mod off even while the HUD is on.
        assertEquals(List.of(), frames.get(2));
        assertEquals(List.of(), frames.get(3));
    }

    @Test
    void pouchGridDrawsTheSlotsAndItemsAtTheSpacer() throws Exception {
        // The mouse at 270,250 is over the pouch, so its tooltip shows the grid.
        List<String> frame = new Game(dir).play(POUCH, "open inventory", "mouse 270 250", "frame").after("frame");

        List<String> blits = only(frame, "[draw] blit");
        // There are nine slot backgrounds 18 apart, the first at 146,125 and the ninth at 146 +
        // 8·18 = 290. Items sit one unit inside their slot, so bread in slot 0 is at 147,126 and
        // the apple in slot 4 at 147 + 4·18 = 219.
        assertEquals(9, blits.size());
        assertEquals("[draw] " + BLIT + "146,125 tint 0.2,0.4,0.8", blits.get(0));
        assertEquals("[draw] " + BLIT + "290,125 tint 0.2,0.4,0.8", blits.get(8));
        assertTrue(frame.containsAll(List.of("[draw] item minecraft:bread at 147,126", "[draw] count 5 at 147,126",
                "[draw] item minecraft:apple at 219,126")), frame.toString());
    }

    @Test
    void pouchGridColourAndSlotDrawPrevention() throws Exception {
        Game game = new Game(dir).play(POUCH, "open inventory", "mouse 270 250",
                "chat /li pouch_display pouch_coloring false", "chat /li pouch_display default_bg_color #FF8000", "frame",
                "chat /li debug heldKeyPreventsPouchSlotDraw true", "key down left.shift", "frame");
        List<List<String>> frames = game.each("frame", "[draw] ");

        // With pouch_coloring off, the tint comes from default_bg_color, and #FF8000 shows as
        // 1,0.5,0.
        assertTrue(frames.get(0).contains(BLIT + "146,125 tint 1,0.5,0"), frames.get(0).toString());
        // With heldKeyPreventsPouchSlotDraw on and shift held, neither slot backgrounds nor items
        // are drawn.
        assertTrue(only(frames.get(1), "blit").isEmpty(), frames.get(1).toString());
        assertTrue(only(frames.get(1), "item minecraft").isEmpty(), frames.get(1).toString());
    }

    @Test
    void holdingTheKeyFreezesThePouchTooltipToLookInside() throws Exception {
        // Holding control keeps the tooltip at 144,110 after the mouse moves to 450,260. The slot
        // under the mouse, the apple's, gets a 16x16 highlight and the apple's name. On release
        // the cursor is put back at 270,250 and that frame has no tooltip, while the next frame
        // draws it again. The empty prefix keeps every line, the [mouse] ones too.
        List<List<String>> frames = new Game(dir).play(POUCH, "open inventory", "mouse 270 250", "key down left.control", "frame",
                "mouse 450 260", "frame", "key up left.control", "frame", "frame").each("frame", "");

        assertTrue(frames.get(1).contains("[draw] tooltip box at 144,110 size 246x36"), frames.get(1).toString());
        assertTrue(frames.get(1).contains("[draw] fill 219,126 to 235,142 color 80FFFFFF"), frames.get(1).toString());
        assertTrue(frames.get(1).contains("[draw] text \"§fApple\" at 237,118 color FFFFFF shadow"), frames.get(1).toString());
        assertTrue(frames.get(2).contains("[mouse] cursor at 270.0,250.0"), frames.get(2).toString());
        assertFalse(frames.get(2).contains("[draw] tooltip box at 144,110 size 246x36"), frames.get(2).toString());
        assertTrue(frames.get(3).contains("[draw] tooltip box at 144,110 size 246x36"), frames.get(3).toString());
    }

    @Test
    void freezeWithoutMouseResetLeavesTheCursor() throws Exception {
        // With mouse_reset off, releasing the key moves no cursor, and with the mouse now at
        // 330,252 that frame has no tooltip.
        List<List<String>> frames = new Game(dir).play(POUCH, "open inventory", "mouse 270 250", "chat /li pouch_display mouse_reset false",
                "key down left.control", "frame", "mouse 330 252", "key up left.control", "frame").each("frame", "");

        assertFalse(frames.get(1).stream().anyMatch(l -> l.startsWith("[mouse]")), frames.get(1).toString());
        assertFalse(frames.get(1).contains("[draw] tooltip box at 144,110 size 246x36"), frames.get(1).toString());
    }

    @Test
    void hotbarDrawsPouchNamesWithoutItalic() throws Exception {
        // A renamed pouch's hotbar name is drawn as §fBag, without §o. A renamed sword keeps its
        // italic, and so does the pouch once deitalicize_name is off.
        List<List<String>> frames = new Game(dir).play("give 0 lotr:small_pouch {\"display\":{\"Name\":\"Bag\"}}", "frame",
                "give 0 minecraft:iron_sword {\"display\":{\"Name\":\"Sting\"}}", "frame",
                "give 0 lotr:small_pouch {\"display\":{\"Name\":\"Bag\"}}", "chat /li pouch_display deitalicize_name false", "frame").each("frame", "[draw] ");

        assertEquals("text \"§fBag\" at 204,181 color FFFFFF shadow", frames.get(0).get(0));
        assertTrue(frames.get(1).get(0).startsWith("text \"§f§oSting\""), frames.get(1).toString());
        assertTrue(frames.get(2).get(0).startsWith("text \"§f§oBag\""), frames.get(2).toString());
    }
}
