// Stand-in for Forge's SpawnPlacementRegisterEvent: collects spawn placement rules per entity type.
package net.minecraftforge.event.entity;

import java.util.Map;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.eventbus.api.Event;

public class SpawnPlacementRegisterEvent extends Event {
    public enum Operation { REPLACE }

    public record Placement<T extends Entity>(SpawnPlacements.Type type, Heightmap.Types heightmap, SpawnPlacements.SpawnPredicate<T> predicate) {}

    private final Map<EntityType<?>, Placement<?>> map;

    public SpawnPlacementRegisterEvent(Map<EntityType<?>, Placement<?>> map) { this.map = map; }

    public <T extends Entity> void register(EntityType<T> entityType, SpawnPlacements.Type placementType, Heightmap.Types heightmap,
                                            SpawnPlacements.SpawnPredicate<T> predicate, Operation operation) {
        // The operation argument is ignored and each call overwrites the entry, which matches
        // Forge only for REPLACE.
        map.put(entityType, new Placement<>(placementType, heightmap, predicate));
    }
}
