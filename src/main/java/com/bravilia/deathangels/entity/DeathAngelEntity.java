/*
 * Concrete angel variant that adds its own attribute values to the shared base set, uses the
 * standard roar sound and turns on wall climbing.
 */
package com.bravilia.deathangels.entity;

import com.bravilia.deathangels.registry.ModSounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

/** The standard Death Angel. */
public class DeathAngelEntity extends DeathAngelBaseEntity {
    public DeathAngelEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    /**
     * Chained onto baseAngelAttributes, so the base values and these five share one builder.
     */
    public static AttributeSupplier.Builder createAngelAttributes() {
        return baseAngelAttributes()
                .m_22268_(Attributes.f_22276_, 90.0D)
                .m_22268_(Attributes.f_22279_, 0.5D)
                .m_22268_(Attributes.f_22281_, 19.0D)
                .m_22268_(Attributes.f_22284_, 10.0D)
                .m_22268_(Attributes.f_22285_, 6.0D);
    }

    @Override protected SoundEvent getRoarSound() { return ModSounds.ANGEL_ROAR.get(); }

    /** This variant can climb walls. */
    @Override protected boolean canClimb() { return true; }
}
