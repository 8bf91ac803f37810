/*
 * Makes thrown items that, on impact, trigger any bear trap they hit, emit a noise through
 * NoiseManager, play an impact sound and then call m_146870_. Each tick m_8119_ first traces along
 * the current movement so a bear trap in the path counts as hit, then defers to the superclass.
 * Subclasses supply only impactLoudness; NoiseBottleEntity also gets its own sound and pitch.
 */
package com.bravilia.deathangels.entity;

import com.bravilia.deathangels.block.BearTrapBlock;
import com.bravilia.deathangels.sound.NoiseManager;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public abstract class NoiseThrowableEntity extends ThrowableItemProjectile {
    protected NoiseThrowableEntity(EntityType<? extends ThrowableItemProjectile> type, Level level) {
        super(type, level);
    }

    protected NoiseThrowableEntity(EntityType<? extends ThrowableItemProjectile> type, LivingEntity thrower, Level level) {
        super(type, thrower, level);
    }

    @Override
    protected float m_7139_() {
        return 0.05F;
    }

    /**
     * Loudness each subclass passes to NoiseManager.emit on every impact.
     */
    protected abstract float impactLoudness();

    @Override
    public void m_8119_() {
        // The trap check runs only where f_46443_ is false. The clip goes from m_20182_ to
        // m_20182_ plus m_20184_, using outline shapes and ignoring fluids.
        if (!m_9236_().f_46443_) {
            BlockHitResult blockHit = m_9236_().m_45547_(new ClipContext(
                    m_20182_(), m_20182_().m_82549_(m_20184_()), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, this));
            // On a bear trap the impact is handled here and the method returns, so super.m_8119_
            // does not run for this tick.
            if (blockHit.m_6662_() == HitResult.Type.BLOCK
                    && m_9236_().m_8055_(blockHit.m_82425_()).m_60734_() instanceof BearTrapBlock) {
                BearTrapBlock.hitWithProjectile(m_9236_(), blockHit.m_82425_());
                m_6532_(blockHit);
                return;
            }
        }
        super.m_8119_();
    }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        // super.m_6532_ runs on both sides, but the trap trigger, noise, sound and m_146870_
        // happen only where f_46443_ is false.
        if (m_9236_().f_46443_) {
            return;
        }
        if (result instanceof BlockHitResult blockHit) {
            BearTrapBlock.hitWithProjectile(m_9236_(), blockHit.m_82425_());
        }
        NoiseManager.emit(m_9236_(), result.m_82450_(), impactLoudness(), -1);
        // The sound plays at the hit location. A NoiseBottleEntity uses f_11983_ at pitch 1.1;
        // other subclasses use f_12442_ at pitch 0.8.
        m_9236_().m_6263_(null, result.m_82450_().f_82479_, result.m_82450_().f_82480_, result.m_82450_().f_82481_,
                this instanceof NoiseBottleEntity ? SoundEvents.f_11983_ : SoundEvents.f_12442_,
                SoundSource.PLAYERS, 1.0F, this instanceof NoiseBottleEntity ? 1.1F : 0.8F);
        m_146870_();
    }
}
