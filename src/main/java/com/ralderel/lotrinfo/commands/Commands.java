/*
 * Handles "/li" and "/lotrinfo" on the client: matching chat messages are cancelled and run
 * through the dispatcher reached via field_71174_a. On a CommandSyntaxException, the error cursor
 * is mapped to an argument index for CommandFeedback.sendError. On the END phase of each client
 * tick, any screen left in ConfigLogic.pendingScreen is opened. The command tree is also
 * registered again whenever no "li" node is found. The two static flags are read and written by
 * the debug commands in CommandRegistry.
 */
package com.ralderel.lotrinfo.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.Minecraft;
import net.minecraft.util.text.TextComponentUtils;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientChatEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "lotrinfo", bus = Mod.EventBusSubscriber.Bus.FORGE, value = {Dist.CLIENT})
public class Commands {
    public static boolean heldKeyPreventsPouchSlotDraw = false;
    public static boolean pouchInteractionBypass = false;

    @SubscribeEvent
    public static void onClientChat(ClientChatEvent event) {
        String message = event.getMessage();

        // "/lotrinfo" is matched as a prefix, while "/li" must be exact or followed by a space, so
        // "/list" passes through.
        if (!message.startsWith("/li ") && !message.equals("/li") && !message.startsWith("/lotrinfo"))
            return;

        // The message is cancelled before the null check, so a matching message is dropped even if
        // it cannot run.
        event.setCanceled(true);

        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == null || mc.field_71439_g.field_71174_a == null) return;

        // The raw message, slash included, goes to func_146239_a before parsing.
        mc.field_71456_v.func_146158_b().func_146239_a(message);

        String commandLine = message.substring(1); // remove leading "/"
        // Trims and collapses runs of whitespace: "/li   all  x " runs as "li all x".
        String execLine = commandLine.trim().replaceAll("\\s+", " ");

        // args is split from the same string that is executed, so the error cursor's offsets line
        // up with it.
        String[] args = execLine.split(" ");

        try {
            mc.field_71439_g.field_71174_a.func_195515_i().execute(
                    execLine,
                    mc.field_71439_g.field_71174_a.func_195513_b()
            );
        } catch (CommandSyntaxException e) {
            // Finds the first argument whose end is at or past the cursor. For "li all foo" with
            // the cursor at 7, "li" ends at 2 and "all" at 6, so "foo" (7 to 10) is picked, giving
            // index 2. Searching from currentPos keeps repeated words in order.
            int cursor = e.getCursor();
            int failIndex = args.length - 1; // fallback to last arg
            int currentPos = 0;

            for (int i = 0; i < args.length; i++) {
                int startPos = execLine.indexOf(args[i], currentPos);
                int endPos = startPos + args[i].length();

                if (cursor <= endPos) {
                    failIndex = i;
                    break;
                }
                currentPos = endPos;
            }

            // The raw Brigadier message becomes the red header above the marked command.
            CommandFeedback.sendError(args, failIndex, TextComponentUtils.func_202465_a(e.getRawMessage()));
        } catch (Exception e) {
            // Any other failure: highlight from the first argument after the command name
            CommandFeedback.sendError(args, 1, new TranslationTextComponent("command.unknown.argument"));
        }
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Work runs once per tick, on the END phase only.
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.func_71410_x();

        // The screen is cleared after opening, so it opens only once; commands queue it here
        // instead of opening it themselves.
        if (ConfigLogic.pendingScreen != null) {
            mc.func_147108_a(ConfigLogic.pendingScreen);
            ConfigLogic.pendingScreen = null;
        }

        if (mc.field_71439_g != null && mc.field_71439_g.field_71174_a != null) {
            // Registers both aliases whenever the dispatcher from func_195515_i has no root child
            // named "li".
            if (mc.field_71439_g.field_71174_a.func_195515_i().getRoot().getChild("li") == null) {
                CommandRegistry.register(mc.field_71439_g.field_71174_a.func_195515_i());
            }
        }
    }
}
