/*
 * Creates the mod's five key bindings under one category and registers them with Forge. The fields
 * stay null until init runs, and InputHandler and ConfigReset read them, so init must run before
 * either.
 */
package com.ralderel.lotrinfo.system;

import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.util.InputMappings;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.client.settings.KeyModifier;
import net.minecraftforge.fml.client.registry.ClientRegistry;

public class KeybindSetup {

    public static KeyBinding modMasterToggle;
    public static KeyBinding hudToggle;
    public static KeyBinding showInfoKey;
    public static KeyBinding openConfigKey;
    public static KeyBinding pouchHoverInside;

    public static void init() {
        // Starts with no key assigned, as does the config key.
        modMasterToggle = new KeyBinding("key.lotrinfo.master", InputMappings.field_197958_a.func_197937_c(), "key.categories.lotrinfo");
        // Uses Forge's constructor to default this key to a control combination and make it active
        // in every context.
        hudToggle = new KeyBinding("key.lotrinfo.hud", KeyConflictContext.UNIVERSAL, KeyModifier.CONTROL, InputMappings.Type.KEYSYM, 72, "key.categories.lotrinfo");
        // The default is a raw key code with no modifier.
        showInfoKey = new KeyBinding("key.lotrinfo.show", 340, "key.categories.lotrinfo");
        openConfigKey = new KeyBinding("key.lotrinfo.open_config", InputMappings.field_197958_a.func_197937_c(), "key.categories.lotrinfo");
        pouchHoverInside = new KeyBinding("key.lotrinfo.pouch_hover_inside", 341, "key.categories.lotrinfo");

        ClientRegistry.registerKeyBinding(modMasterToggle);
        ClientRegistry.registerKeyBinding(hudToggle);
        ClientRegistry.registerKeyBinding(showInfoKey);
        ClientRegistry.registerKeyBinding(openConfigKey);
        ClientRegistry.registerKeyBinding(pouchHoverInside);
    }
}
