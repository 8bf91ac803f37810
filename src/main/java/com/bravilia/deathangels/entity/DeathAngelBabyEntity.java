/*
 * A Death Angel variant that keeps all base behaviour and differs only in its attribute values and
 * the sound returned for the roar.
 */
package com.bravilia.deathangels.entity;

import com.bravilia.deathangels.registry.ModSounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

/** A hatchling: smaller and weaker than the standard Death Angel. */
public class DeathAngelBabyEntity extends DeathAngelBaseEntity {
    public DeathAngelBabyEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    /**
     * Starts from baseAngelAttributes and overrides five values. The first, 30, is the maximum
     * health the boot test reads back from a fresh baby, against 90 for the standard angel.
     */
    public static AttributeSupplier.Builder createBabyAttributes() {
        return baseAngelAttributes()
                .m_22268_(Attributes.f_22276_, 30.0D)
                .m_22268_(Attributes.f_22279_, 0.42D)
                .m_22268_(Attributes.f_22281_, 6.0D)
                .m_22268_(Attributes.f_22284_, 4.0D)
                .m_22268_(Attributes.f_22285_, 1.0D);
    }

    /** Its chirp stands in for the roar. */
    @Override protected SoundEvent getRoarSound() { return ModSounds.BABY_CHIRP.get(); }
}
