// Stand-in for Minecraft 1.16.5's net.minecraft.client.GameSettings.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.settings.KeyBinding;

public class GameSettings {
    /** advancedItemTooltips (F3+H) */
    public boolean field_82882_x;
    /** keyMappings */
    public final List<KeyBinding> field_74324_K = new ArrayList<>();
}
