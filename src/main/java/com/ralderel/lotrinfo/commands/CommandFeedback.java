/*
 * Turns command outcomes into styled chat text built from translation keys and hands each line to
 * func_145747_a on field_71439_g, along with the value of func_110124_au(). Every public method
 * first returns when field_71439_g is null, so before that reference exists nothing is built or
 * sent. Get, set and reset share one shape: two strings are filled into a fixed translation key.
 * Help writes four lines: header, tooltip, value type and default. Errors write a red header, then
 * the command echoed with the failing part marked.
 */
package com.ralderel.lotrinfo.commands;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.util.text.IFormattableTextComponent;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;

/**
 * Stateless helpers; all state is read from Minecraft.func_71410_x() on each call.
 */
public class CommandFeedback {

    // --- QUERY RESULT ---
    public static void sendGetFeedback(String key, String value) {
        Minecraft mc = Minecraft.func_71410_x();
        // The null check must come before any use of field_71439_g, since every later line
        // dereferences it.
        if (mc.field_71439_g == null) return;
        // key and value become the two format arguments of the translation, in that order.
        mc.field_71439_g.func_145747_a(new TranslationTextComponent("chat.lotrinfo.generic_toggle.get", key, value), mc.field_71439_g.func_110124_au());
    }

    // --- SET SUCCESS ---
    public static void sendSetFeedback(String key, String value) {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == null) return;
        mc.field_71439_g.func_145747_a(new TranslationTextComponent("chat.lotrinfo.generic_toggle.set", key, value), mc.field_71439_g.func_110124_au());
    }

    // --- RESET ---
    public static void sendResetFeedback(String key, String value) {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == null) return;
        mc.field_71439_g.func_145747_a(new TranslationTextComponent("chat.lotrinfo.generic_toggle.reset", key, value), mc.field_71439_g.func_110124_au());
    }

    // --- RELOAD ---
    public static void sendReloadFeedback() {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == null) return;
        mc.field_71439_g.func_145747_a(new TranslationTextComponent("chat.lotrinfo.reload"), mc.field_71439_g.func_110124_au());
    }

    // --- HELP ---
    public static void sendHelpFeedback(String translationKey, Object currentVal, Object defVal) {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == null) return;
        // The setting's own translation is nested inside the header as an argument, so it keeps
        // its GOLD and BOLD styling while the rest of the header is GRAY.
        mc.field_71439_g.func_145747_a(
                new TranslationTextComponent(
                        "chat.lotrinfo.help.header",
                        new TranslationTextComponent(translationKey)
                                .func_240701_a_(TextFormatting.GOLD, TextFormatting.BOLD))
                        .func_240699_a_(TextFormatting.GRAY),
                mc.field_71439_g.func_110124_au());

        // The tooltip key is the setting key plus ".tooltip", so "foo" is looked up as
        // "foo.tooltip".
        mc.field_71439_g.func_145747_a(new TranslationTextComponent(translationKey + ".tooltip")
                .func_240699_a_(TextFormatting.WHITE), mc.field_71439_g.func_110124_au());

        // String is the fallback for any value matched by none of the checks below, null included.
        // Boolean is not a Number, so those two checks cannot both match.
        String typeKey = "chat.lotrinfo.type.string";
        if (currentVal instanceof Boolean) { typeKey = "chat.lotrinfo.type.boolean"; }
        else if (currentVal instanceof Number) { typeKey = "chat.lotrinfo.type.number"; }
        else if (currentVal instanceof Enum) { typeKey = "chat.lotrinfo.type.enum"; }
        else if (currentVal instanceof List) { typeKey = "chat.lotrinfo.type.list"; }

        IFormattableTextComponent typeVal = new TranslationTextComponent(typeKey)
                .func_240699_a_(TextFormatting.GRAY);
        mc.field_71439_g.func_145747_a(new TranslationTextComponent("chat.lotrinfo.help.type", typeVal)
                .func_240699_a_(TextFormatting.YELLOW), mc.field_71439_g.func_110124_au());

        // The default is shown as raw text, not translated; a null default prints as "null"
        // through String.valueOf.
        IFormattableTextComponent defText = new StringTextComponent(String.valueOf(defVal))
                .func_240699_a_(TextFormatting.GRAY);
        mc.field_71439_g.func_145747_a(
                new TranslationTextComponent("chat.lotrinfo.help.default", defText)
                        .func_240699_a_(TextFormatting.YELLOW),
                mc.field_71439_g.func_110124_au());
    }

    // --- ERROR ---
    public static void sendError(String[] args, int failIndex, ITextComponent errorHeader) {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == null) return;
        // The caller's header is passed through func_230532_e_ before it is styled RED.
        mc.field_71439_g.func_145747_a(errorHeader.func_230532_e_().func_240699_a_(TextFormatting.RED), mc.field_71439_g.func_110124_au());

        // The echo starts with "/" because callers pass arguments that no longer carry the slash.
        IFormattableTextComponent context = new StringTextComponent("/").func_240699_a_(TextFormatting.GRAY);

        // Arguments before failIndex are GRAY, and the rest are RED and UNDERLINE. A space follows
        // every argument but the last, in that argument's style. Example: args ["li","all","x"]
        // with failIndex 1 gives a gray "/li ", then a red underlined "all x". A failIndex of 0 or
        // less marks everything; one at args.length or more marks nothing.
        for (int i = 0; i < args.length; i++) {
            IFormattableTextComponent part = new StringTextComponent(args[i]);
            if (i < failIndex) {
                part.func_240699_a_(TextFormatting.GRAY); context.func_230529_a_(part);
                if (i < args.length - 1) context.func_230529_a_(new StringTextComponent(" ").func_240699_a_(TextFormatting.GRAY));
            } else {
                part.func_240701_a_(TextFormatting.RED, TextFormatting.UNDERLINE); context.func_230529_a_(part);
                if (i < args.length - 1) context.func_230529_a_(new StringTextComponent(" ").func_240701_a_(TextFormatting.RED, TextFormatting.UNDERLINE));
            }
        }

        // The "here" marker goes after the last argument, not at the failure point.
        context.func_230529_a_(new TranslationTextComponent("command.context.here")
                .func_240701_a_(TextFormatting.RED, TextFormatting.ITALIC));
        mc.field_71439_g.func_145747_a(context, mc.field_71439_g.func_110124_au());
    }
}
