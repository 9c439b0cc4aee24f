// Stand-in for Minecraft 1.16.5's net.minecraft.client.util.InputMappings: keys by GLFW code and by
// name, and the keyboard's state (which keys are held).
package net.minecraft.client.util;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class InputMappings {
    private static final Map<String, Input> BY_NAME = new HashMap<>();
    private static final Set<Integer> DOWN = new HashSet<>();
    /** UNKNOWN */
    public static final Input field_197958_a = Type.KEYSYM.getOrCreate(-1);

    public enum Type {
        KEYSYM;

        private final Map<Integer, Input> keys = new HashMap<>();

        public Input getOrCreate(int code) {
            return keys.computeIfAbsent(code, c -> new Input(this, c));
        }
    }

    public static final class Input {
        private final Type type;
        private final int value;

        private Input(Type type, int value) {
            this.type = type;
            this.value = value;
        }

        /** getValue: the GLFW key code */
        public int func_197937_c() {
            return value;
        }

        public String getName() {
            return BY_NAME.entrySet().stream().filter(e -> e.getValue() == this).map(Map.Entry::getKey).findFirst().orElse("key.keyboard." + value);
        }

        @Override
        public String toString() {
            return getName();
        }
    }

    static {
        name("key.keyboard.unknown", -1);
        for (char c = 'a'; c <= 'z'; c++) name("key.keyboard." + c, Character.toUpperCase(c));
        for (char c = '0'; c <= '9'; c++) name("key.keyboard." + c, c);
        for (int f = 1; f <= 12; f++) name("key.keyboard.f" + f, 289 + f);
        name("key.keyboard.space", 32);
        name("key.keyboard.escape", 256);
        name("key.keyboard.enter", 257);
        name("key.keyboard.tab", 258);
        name("key.keyboard.left.shift", 340);
        name("key.keyboard.left.control", 341);
        name("key.keyboard.left.alt", 342);
        name("key.keyboard.right.shift", 344);
        name("key.keyboard.right.control", 345);
        name("key.keyboard.right.alt", 346);
    }

    private static void name(String name, int code) {
        BY_NAME.put(name, Type.KEYSYM.getOrCreate(code));
    }

    /** getKey: the key of a name such as "key.keyboard.left.shift" */
    public static Input func_197955_a(String name) {
        Input input = BY_NAME.get(name);
        if (input == null) throw new IllegalArgumentException("Unknown key name: " + name);
        return input;
    }

    /** isKeyDown */
    public static boolean func_216506_a(long window, int key) {
        // The window handle is ignored and the answer comes from the set that setKeyDown fills,
        // whereas the game asks GLFW whether the key is pressed in that window.
        return DOWN.contains(key);
    }

    /** What the keyboard reports: a key pressed or released. */
    public static void setKeyDown(int key, boolean down) {
        // The game has no such method, since GLFW holds the key state there.
        if (down) DOWN.add(key);
        else DOWN.remove(key);
    }
}
