/*
 * Thrown noise brick that adds only two things to the shared throwable base: the item it displays
 * and an impact loudness of 88, ten more than the bottle.
 */
package com.bravilia.deathangels.entity;

import com.bravilia.deathangels.registry.ModItems;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

/**
 * A thrown noise brick, louder on impact than a bottle.
 */
public class NoiseBrickEntity extends NoiseThrowableEntity {

    public NoiseBrickEntity(EntityType<? extends NoiseBrickEntity> type, Level level) {
        super(type, level);
    }

    /**
     * Thrower-aware constructor for throwing; the other serves the entity type's own creation.
     */
    public NoiseBrickEntity(EntityType<? extends NoiseBrickEntity> type, LivingEntity thrower, Level level) {
        super(type, thrower, level);
    }

    @Override
    protected Item m_7881_() {
        return ModItems.NOISE_BRICK.get();
    }

    @Override
    protected float impactLoudness() {
        return 88.0F;
    }
}
