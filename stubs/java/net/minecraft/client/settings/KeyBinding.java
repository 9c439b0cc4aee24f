// Stand-in for Minecraft 1.16.5's net.minecraft.client.settings.KeyBinding, with Forge's key modifiers:
// a press of a bound key, with the binding's modifier held, queues a click for consumeClick.
package net.minecraft.client.settings;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.util.InputMappings;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.client.settings.KeyModifier;

public class KeyBinding {
    private static final List<KeyBinding> ALL = new ArrayList<>();
    private final String name;
    private final String category;
    private final InputMappings.Input defaultKey;
    private final KeyModifier defaultModifier;
    private InputMappings.Input key;
    private KeyModifier keyModifier;
    private int clickCount;

    public KeyBinding(String name, int keyCode, String category) {
        this(name, KeyConflictContext.UNIVERSAL, KeyModifier.NONE, InputMappings.Type.KEYSYM, keyCode, category);
    }

    public KeyBinding(String name, KeyConflictContext context, KeyModifier modifier, InputMappings.Type type, int keyCode, String category) {
        this.name = name;
        this.category = category;
        this.defaultKey = this.key = type.getOrCreate(keyCode);
        this.defaultModifier = this.keyModifier = modifier;
        ALL.add(this);
    }

    /** A key was pressed: each binding on it whose modifier is held gets a click. */
    public static void click(InputMappings.Input pressed) {
        for (KeyBinding binding : ALL) {
            if (binding.key == pressed && pressed != InputMappings.field_197958_a && binding.keyModifier.isActive()) binding.clickCount++;
        }
    }

    /** resetMapping: the bindings are looked up by their current keys on each press, so nothing is cached */
    public static void func_74508_b() {
    }

    /** consumeClick */
    public boolean func_151468_f() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    /** getName: the binding's translation key */
    public String func_151464_g() {
        return name;
    }

    public InputMappings.Input getKey() {
        return key;
    }

    public KeyModifier getKeyModifier() {
        return keyModifier;
    }

    public void setKeyModifierAndCode(KeyModifier modifier, InputMappings.Input key) {
        this.keyModifier = modifier;
        this.key = key;
    }

    public void setToDefault() {
        setKeyModifierAndCode(defaultModifier, defaultKey);
    }

    @Override
    public String toString() {
        return name + " (" + category + "): " + (keyModifier == KeyModifier.NONE ? "" : keyModifier + "+") + key;
    }
}
