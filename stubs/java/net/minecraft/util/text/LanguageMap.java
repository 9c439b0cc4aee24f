// Stand-in for Minecraft 1.16.5's net.minecraft.util.text.LanguageMap: the en_us strings of every
// assets/<namespace>/lang/en_us.json on the class path. A missing key reads as the key.
package net.minecraft.util.text;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class LanguageMap {
    /**
     * All namespaces share this one static table, filled only by load, whereas the game builds its
     * language from the resource packs each time they are reloaded.
     */
    private static final Map<String, String> STRINGS = new HashMap<>();

    public static void load(ClassLoader loader, String... namespaces) {
        for (String namespace : namespaces) {
            try (InputStream in = loader.getResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
                if (in == null) continue;
                JsonObject json = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : json.entrySet()) STRINGS.put(e.getKey(), e.getValue().getAsString());
            } catch (Exception e) {
                throw new IllegalStateException("Bad language file of " + namespace, e);
            }
        }
    }

    public static String get(String key) {
        return STRINGS.getOrDefault(key, key);
    }
}
