// Stand-in for Forge's ForgeRegistry: ordered id -> value map with reverse lookup and an optional default entry.
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceLocation name;
    private final ResourceLocation defaultKey;
    private final Map<ResourceLocation, V> values = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> keys = new IdentityHashMap<>();

    ForgeRegistry(ResourceLocation name, ResourceLocation defaultKey) {
        this.name = name;
        this.defaultKey = defaultKey;
    }

    public ResourceLocation getRegistryName() { return name; }

    @Override
    public synchronized V getValue(ResourceLocation key) {
        V v = values.get(key);
        return v != null || defaultKey == null ? v : values.get(defaultKey);
    }

    @Override
    public synchronized ResourceLocation getKey(V value) { return keys.get(value); }

    @Override
    public synchronized boolean containsKey(ResourceLocation key) { return values.containsKey(key); }

    @Override
    public synchronized Collection<V> getValues() { return List.copyOf(values.values()); }

    /**
     * This is never locked: Forge rejects registration once its registries are frozen, while this
     * accepts it at any time and replaces an existing id.
     */
    @Override
    public synchronized void register(ResourceLocation key, V value) {
        V old = values.put(key, value);
        if (old != null) keys.remove(old);
        keys.put(value, key);
    }
}
