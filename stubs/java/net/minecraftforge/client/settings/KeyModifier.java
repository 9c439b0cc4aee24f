// Stand-in for Forge 36's net.minecraftforge.client.settings.KeyModifier.
package net.minecraftforge.client.settings;

import net.minecraft.client.util.InputMappings;

public enum KeyModifier {
    CONTROL(341, 345), SHIFT(340, 344), ALT(342, 346), NONE;

    private final int[] keys;

    KeyModifier(int... keys) {
        this.keys = keys;
    }

    /** Whether this modifier's key is held; NONE always is. */
    public boolean isActive() {
        if (keys.length == 0) return true;
        for (int key : keys) if (InputMappings.func_216506_a(1L, key)) return true;
        return false;
    }
}
