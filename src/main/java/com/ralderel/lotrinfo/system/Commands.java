/*
 * Registers two client-side command aliases that open config menu tabs or toggle a debug flag, and
 * catches chat messages that start with either alias so they run on the local dispatcher instead.
 * Screens are not opened directly: openConfig stores one in pendingScreen and the end phase of the
 * next client tick shows it and clears it. Each tick also re-registers the commands whenever the
 * dispatcher root has no "li" child.
 */
package com.ralderel.lotrinfo.system;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.command.ISuggestionProvider;
import net.minecraftforge.client.event.ClientChatEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Commands {
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Holds the screen waiting to be shown at the next tick end, or null when nothing is waiting.
     */
    private static Screen pendingScreen = null;

    /**
     * Starts false and is changed in this class only by handleToggle.
     */
    public static boolean heldKeyPreventsPouchSlotDraw = false;

    public static void register(CommandDispatcher<ISuggestionProvider> dispatcher) {
        // Both aliases get identical trees, so "/li timeHUD" and "/lotrinfo timeHUD" both reach
        // openConfig("time"), and a bare alias opens "general".
        for (String alias : new String[]{"lotrinfo", "li"}) {
            dispatcher.register(LiteralArgumentBuilder.<ISuggestionProvider>literal(alias)
                    .executes(context -> openConfig("general"))
                    .then(LiteralArgumentBuilder.<ISuggestionProvider>literal("kegTooltips").executes(context -> openConfig("keg")))
                    .then(LiteralArgumentBuilder.<ISuggestionProvider>literal("baneTracker").executes(context -> openConfig("bane")))
                    .then(LiteralArgumentBuilder.<ISuggestionProvider>literal("timeHUD").executes(context -> openConfig("time")))
                    .then(LiteralArgumentBuilder.<ISuggestionProvider>literal("pouchTooltips").executes(context -> openConfig("pouch")))
                    .then(LiteralArgumentBuilder.<ISuggestionProvider>literal("debug")
                            .then(LiteralArgumentBuilder.<ISuggestionProvider>literal("heldKeyPreventsPouchSlotDraw")
                                    .then(LiteralArgumentBuilder.<ISuggestionProvider>literal("true").executes(context -> handleToggle("heldKeyPreventsPouchSlotDraw", true)))
                                    .then(LiteralArgumentBuilder.<ISuggestionProvider>literal("false").executes(context -> handleToggle("heldKeyPreventsPouchSlotDraw", false)))
                                    .executes(context -> {
                                        // With no true/false argument the current value is only
                                        // reported; the last argument is false here and true in
                                        // handleToggle.
                                        ChatFeedback.sendGenericToggleMessage("heldKeyPreventsPouchSlotDraw", heldKeyPreventsPouchSlotDraw, false);
                                        return 1;
                                    })
                            )
                    )
            );
        }
    }

    private static int handleToggle(String name, boolean state) {
        // Only this name maps to a field; any other name still gets chat feedback but changes
        // nothing.
        if (name.equals("heldKeyPreventsPouchSlotDraw")) heldKeyPreventsPouchSlotDraw = state;
        ChatFeedback.sendGenericToggleMessage(name, state, true);
        return 1;
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Without this check the body would run for both phases of every tick.
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.func_71410_x();
        if (pendingScreen != null) {
            mc.func_147108_a(pendingScreen);
            // Clearing it makes sure each queued screen is shown once.
            pendingScreen = null;
        }
        // Add the client commands again whenever the command tree no longer contains them
        if (mc.field_71439_g != null && mc.field_71439_g.field_71174_a != null) {
            CommandDispatcher<ISuggestionProvider> dispatcher = mc.field_71439_g.field_71174_a.func_195515_i();
            // Only "li" is checked, which works because register always adds both aliases
            // together.
            if (dispatcher.getRoot().getChild("li") == null) register(dispatcher);
        }
    }

    @SubscribeEvent
    public static void onClientChat(ClientChatEvent event) {
        String message = event.getMessage();
        // For example, "/li baneTracker" gives ["/li", "baneTracker"]; even an empty message
        // yields one element, so args[0] exists.
        String[] args = message.split(" ");
        if (args[0].equalsIgnoreCase("/li") || args[0].equalsIgnoreCase("/lotrinfo")) {
            event.setCanceled(true);
            Minecraft.func_71410_x().field_71456_v.func_146158_b().func_146239_a(message);
            Minecraft mc = Minecraft.func_71410_x();
            if (mc.field_71439_g == null || mc.field_71439_g.field_71174_a == null) return;
            CommandDispatcher<ISuggestionProvider> dispatcher = mc.field_71439_g.field_71174_a.func_195515_i();
            try {
                dispatcher.execute(message.substring(1), mc.field_71439_g.field_71174_a.func_195513_b());
            } catch (Exception e) {
                // Any parse or execution failure, such as "/li unknownTab", falls back to the
                // general tab.
                openConfig("general");
            }
        }
    }

    private static int openConfig(String targetTab) {
        try {
            pendingScreen = ConfigMenu.createConfigScreen(null, targetTab);
        } catch (NoClassDefFoundError e) {
            ChatFeedback.sendClothConfigMissingMessage();
        } catch (Exception e) {
            LOGGER.error("Failed to open LOTRInfo config menu for tab: {}", targetTab, e);
        }
        // Returns 1 even when the screen could not be built.
        return 1;
    }
}
