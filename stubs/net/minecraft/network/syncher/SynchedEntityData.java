// Stand-in for Minecraft's SynchedEntityData: an entity's typed field map with define/get/set.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.Entity;

/**
 * Defining an id twice just overwrites here, and set neither marks dirty nor notifies the entity,
 * unlike Minecraft.
 */
public class SynchedEntityData {
    private static final Map<Class<?>, Integer> LAST_ID = new HashMap<>();
    private final Map<Integer, Object> values = new HashMap<>();

    public SynchedEntityData(Entity entity) {}

    public static synchronized <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
        int id = -1;
        for (Class<?> c = owner; c != null && id < 0; c = c.getSuperclass()) id = LAST_ID.getOrDefault(c, -1);
        LAST_ID.put(owner, id + 1);
        return new EntityDataAccessor<>(id + 1, serializer);
    }

    public <T> void m_135372_(EntityDataAccessor<T> key, T value) { values.put(key.m_135015_(), value); }

    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key) { return (T) values.get(key.m_135015_()); }

    public <T> void m_135381_(EntityDataAccessor<T> key, T value) { values.put(key.m_135015_(), value); }
}
