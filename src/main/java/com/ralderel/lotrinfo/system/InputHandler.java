/*
 * On the end phase of each client tick, consumes every queued press of the mod's toggle and config
 * keys.
 */
package com.ralderel.lotrinfo.system;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "lotrinfo", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class InputHandler {

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        // Each queued press flips the value, so an even count in one tick leaves it unchanged.
        while (KeybindSetup.modMasterToggle.func_151468_f()) {
            Config.ENABLE_MOD.set(!Config.ENABLE_MOD.get());
        }

        while (KeybindSetup.hudToggle.func_151468_f()) {
            Config.ENABLE_TIME_HUD.set(!Config.ENABLE_TIME_HUD.get());
        }

        while (KeybindSetup.openConfigKey.func_151468_f()) {
            Minecraft mc = Minecraft.func_71410_x();
            try {
                // The current screen becomes the parent; if Cloth Config classes cannot load,
                // building throws NoClassDefFoundError and a chat message is sent instead.
                mc.func_147108_a(ConfigMenu.createConfigScreen(mc.field_71462_r));
            } catch (NoClassDefFoundError e) {
                ChatFeedback.sendClothConfigMissingMessage();
            }
        }
    }
}
