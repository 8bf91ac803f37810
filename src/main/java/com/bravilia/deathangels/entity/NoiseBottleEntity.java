/*
 * Thrown noise bottle that adds only two things to the shared throwable base: the item it displays
 * and an impact loudness of 78, ten less than the brick.
 */
package com.bravilia.deathangels.entity;

import com.bravilia.deathangels.registry.ModItems;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

/**
 * A thrown noise bottle.
 */
public class NoiseBottleEntity extends NoiseThrowableEntity {

    public NoiseBottleEntity(EntityType<? extends NoiseBottleEntity> type, Level level) {
        super(type, level);
    }

    /**
     * Thrower-aware constructor for throwing; the other serves the entity type's own creation.
     */
    public NoiseBottleEntity(EntityType<? extends NoiseBottleEntity> type, LivingEntity thrower, Level level) {
        super(type, thrower, level);
    }

    @Override
    protected Item m_7881_() {
        return ModItems.NOISE_BOTTLE.get();
    }

    @Override
    protected float impactLoudness() {
        return 78.0F;
    }
}
