package com.ralderel.lotrinfo;

import com.ralderel.lotrinfo.system.Config;
import com.ralderel.lotrinfo.system.KeybindSetup;

import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The mod's entry point. The client config becomes config/lotrinfo-client.toml, and the key bindings
 * are made at client setup, before anything reads them.
 */
@Mod("lotrinfo")
public class LOTRInfo {

    public LOTRInfo() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, Config.SPEC);
        FMLJavaModLoadingContext.get().getModEventBus().addListener(EventPriority.NORMAL, false, FMLClientSetupEvent.class, this::clientSetup);
    }

    private void clientSetup(FMLClientSetupEvent event) {
        KeybindSetup.init();
    }
}
