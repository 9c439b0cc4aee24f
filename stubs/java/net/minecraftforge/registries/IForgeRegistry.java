// Stand-in for Forge 36's net.minecraftforge.registries.IForgeRegistry: entries by name, with a default
// entry (air for items) for a name that is not registered.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import net.minecraft.util.ResourceLocation;

public class IForgeRegistry<V> {
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();
    private final Function<V, ResourceLocation> nameOf;
    private final ResourceLocation defaultKey;

    IForgeRegistry(Function<V, ResourceLocation> nameOf, String defaultKey) {
        this.nameOf = nameOf;
        this.defaultKey = new ResourceLocation(defaultKey);
    }

    public void register(V value) {
        entries.put(nameOf.apply(value), value);
    }

    public V getValue(ResourceLocation key) {
        V value = entries.get(key);
        return value != null ? value : entries.get(defaultKey);
    }
}
