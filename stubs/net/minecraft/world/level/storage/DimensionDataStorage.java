// Stand-in for Minecraft's DimensionDataStorage: saved data by name, kept as tags across save and reload.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    /**
     * Saved tags live only in this map, not in data files on disk as in Minecraft.
     */
    public final Map<String, CompoundTag> saved = new HashMap<>();
    private final Map<String, SavedData> cache = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        return (T) cache.computeIfAbsent(name, n -> saved.containsKey(n) ? load.apply(saved.get(n)) : create.get());
    }

    public void save() {
        cache.forEach((name, data) -> {
            if (data.m_77764_()) saved.put(name, data.m_7176_(new CompoundTag()));
            data.m_77760_(false);
        });
    }

    public void reload() {
        save();
        cache.clear();
    }
}
