// Stand-in for Minecraft 1.16.5's net.minecraft.client.GameSettings: advanced tooltips and the key
// bindings, which are kept in options.txt in the game directory, one "key_NAME:KEY[:MODIFIER]" a line.
package net.minecraft.client;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.util.InputMappings;
import net.minecraftforge.client.settings.KeyModifier;
import net.minecraftforge.fml.loading.FMLPaths;

public class GameSettings {
    /** advancedItemTooltips (F3+H) */
    public boolean field_82882_x;
    /** keyMappings */
    public final List<KeyBinding> field_74324_K = new ArrayList<>();

    private static Path file() {
        return FMLPaths.GAMEDIR.get().resolve("options.txt");
    }

    /** load: sets each binding named in options.txt, if the file is there */
    public void func_74300_a() {
        if (!Files.exists(file())) return;
        try {
            for (String line : Files.readAllLines(file())) {
                String[] parts = line.split(":");
                for (KeyBinding key : field_74324_K) {
                    if (parts.length > 1 && parts[0].equals("key_" + key.func_151464_g())) {
                        key.setKeyModifierAndCode(parts.length > 2 ? KeyModifier.valueOf(parts[2]) : KeyModifier.NONE, InputMappings.func_197955_a(parts[1]));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** save: writes every binding to options.txt */
    public void func_74303_b() {
        List<String> lines = new ArrayList<>();
        for (KeyBinding key : field_74324_K) {
            lines.add("key_" + key.func_151464_g() + ":" + key.getKey().getName() + (key.getKeyModifier() == KeyModifier.NONE ? "" : ":" + key.getKeyModifier()));
        }
        try {
            Files.write(file(), lines);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
