// Stand-in for Cloth Config's me.shedaniel.clothconfig2.api.ModifierKeyCode: a key with modifiers,
// written "ctrl+key.keyboard.h".
package me.shedaniel.clothconfig2.api;

import java.util.Objects;
import net.minecraft.client.util.InputMappings;

public final class ModifierKeyCode {
    private final InputMappings.Input keyCode;
    private final Modifier modifier;

    private ModifierKeyCode(InputMappings.Input keyCode, Modifier modifier) {
        this.keyCode = keyCode;
        this.modifier = modifier;
    }

    public static ModifierKeyCode of(InputMappings.Input keyCode, Modifier modifier) {
        return new ModifierKeyCode(keyCode, modifier);
    }

    public static ModifierKeyCode unknown() {
        return of(InputMappings.field_197958_a, Modifier.of((short) 0));
    }

    /** Reads "ctrl+alt+shift+key.keyboard.h", each modifier optional. */
    public static ModifierKeyCode parse(String text) {
        short flags = 0;
        String[] parts = text.split("\\+");
        for (int i = 0; i < parts.length - 1; i++) {
            flags |= parts[i].equals("alt") ? 1 : parts[i].equals("ctrl") ? 2 : parts[i].equals("shift") ? 4 : 0;
        }
        return of(InputMappings.func_197955_a(parts[parts.length - 1]), Modifier.of(flags));
    }

    public InputMappings.Input getKeyCode() {
        return keyCode;
    }

    public Modifier getModifier() {
        return modifier;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ModifierKeyCode && ((ModifierKeyCode) o).keyCode == keyCode && ((ModifierKeyCode) o).modifier.equals(modifier);
    }

    @Override
    public int hashCode() {
        return Objects.hash(keyCode, modifier);
    }

    @Override
    public String toString() {
        return modifier + keyCode.getName();
    }
}
