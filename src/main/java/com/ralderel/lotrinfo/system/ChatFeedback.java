/*
 * Builds translated chat messages with colors and clickable links, and posts them through the
 * client's Minecraft instance. Each of the three static methods gets the instance from
 * func_71410_x, returns early if field_71439_g is null, builds a text component, and passes it to
 * func_145747_a together with the value of func_110124_au. No state is kept between calls, and the
 * wording comes from translation keys rather than literal strings.
 */
package com.ralderel.lotrinfo.system;

import net.minecraft.client.Minecraft;
import net.minecraft.util.text.IFormattableTextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.Style;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.util.text.event.ClickEvent;
import net.minecraft.util.text.event.HoverEvent;

/**
 * Centralized chat message feedback for consistent player notifications
 */
public class ChatFeedback {

    /**
     * Sends notification about missing Cloth Config dependency
     */
    public static void sendClothConfigMissingMessage() {
        Minecraft mc = Minecraft.func_71410_x();
        // With no field_71439_g there is nowhere to send the message, so the method returns before
        // building any component.
        if (mc.field_71439_g == null) return;

        // Red base text. The parts appended below take this red unless their own style sets a
        // color, which both link parts do.
        IFormattableTextComponent message = new TranslationTextComponent("chat.lotrinfo.cloth_missing")
                .func_240699_a_(TextFormatting.RED);

        // The same string is used as the click target and as the hover text, so the player sees
        // the destination before clicking.
        String modrinthUrl = "https://modrinth.com/project/9s6osm5g";
        IFormattableTextComponent modrinth = new TranslationTextComponent("chat.lotrinfo.download_modrinth")
                .func_240703_c_(Style.field_240709_b_.func_240712_a_(TextFormatting.GREEN)
                        .func_240715_a_(new ClickEvent(ClickEvent.Action.OPEN_URL, modrinthUrl))
                        .func_240716_a_(new HoverEvent(HoverEvent.Action.field_230550_a_,
                                new StringTextComponent(modrinthUrl))));

        String curseforgeUrl = "https://curseforge.com/projects/348521";
        IFormattableTextComponent curseforge = new TranslationTextComponent("chat.lotrinfo.download_curseforge")
                .func_240703_c_(Style.field_240709_b_.func_240712_a_(TextFormatting.GOLD)
                        .func_240715_a_(new ClickEvent(ClickEvent.Action.OPEN_URL, curseforgeUrl))
                        .func_240716_a_(new HoverEvent(HoverEvent.Action.field_230550_a_,
                                new StringTextComponent(curseforgeUrl))));

        // The line reads: warning, space, first link, space, second link. func_230529_a_ appends
        // to message and returns it, so the chain builds one component.
        mc.field_71439_g.func_145747_a(
                message.func_230529_a_(new StringTextComponent(" "))
                        .func_230529_a_(modrinth)
                        .func_230529_a_(new StringTextComponent(" "))
                        .func_230529_a_(curseforge),
                mc.field_71439_g.func_110124_au()
        );
    }

    /**
     * Sends generic toggle state feedback for configuration changes
     */
    public static void sendGenericToggleMessage(String optionName, boolean state, boolean isUpdate) {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == null) return;

        // isUpdate chooses the ".set" key for a changed value and the ".get" key for reporting the
        // current one. Both get optionName and state as format arguments, in that order.
        String key = isUpdate
                ? "chat.lotrinfo.generic_toggle.set"
                : "chat.lotrinfo.generic_toggle.get";

        mc.field_71439_g.func_145747_a(
                new TranslationTextComponent(key, optionName, state),
                mc.field_71439_g.func_110124_au()
        );
    }

    /**
     * Sends reload completion feedback message
     */
    public static void sendReloadFeedback() {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == null) return;

        // Green text with no arguments, sent the same way as the other messages.
        mc.field_71439_g.func_145747_a(
                new TranslationTextComponent("chat.lotrinfo.reload")
                        .func_240699_a_(TextFormatting.GREEN),
                mc.field_71439_g.func_110124_au()
        );
    }
}
