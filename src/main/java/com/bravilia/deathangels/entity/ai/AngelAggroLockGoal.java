/*
 * Runs as a target-flag goal that picks prey in m_8036_, stores it in locked, and hands it to the
 * angel in m_8056_. m_8036_ first checks the loudest audible noise for a live prey animal, then
 * falls back to a box scan filtered by givesItselfAway. m_8045_ checks the angel's current target
 * rather than locked. m_8041_ clears both.
 */
package com.bravilia.deathangels.entity.ai;

import com.bravilia.deathangels.Config;
import com.bravilia.deathangels.entity.DeathAngelBaseEntity;
import com.bravilia.deathangels.event.AnimalNoiseEvents;
import com.bravilia.deathangels.sound.NoiseEvent;
import com.bravilia.deathangels.sound.NoiseManager;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.AABB;

/**
 * Locks a Death Angel onto prey. An audible animal that made the loudest noise
 * is locked at once; otherwise the nearest prey that gives itself away (by
 * touching distance or recent noise) is chosen. The lock holds while the
 * target lives and stays within range.
 */
public class AngelAggroLockGoal extends Goal {

    /**
     * Window in ticks passed to NoiseManager.recentNoiseFrom when judging whether prey has been
     * noisy.
     */
    private static final long NOISE_MEMORY_TICKS = 60L;
    private static final double TOUCH_RADIUS = 1.6;

    private final DeathAngelBaseEntity angel;
    /**
     * Set only by a successful m_8036_. m_8056_ dereferences it, so it must run after that call.
     */
    private LivingEntity locked;

    public AngelAggroLockGoal(DeathAngelBaseEntity angel) {
        this.angel = angel;
        this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        if (angel.isStunned()) {
            return false;
        }
        // The hearing radius is 0.35 times the angel's f_22277_ attribute. The angel's own id is
        // passed to loudestAudible, and null means no noise is excluded.
        NoiseEvent heard = NoiseManager.loudestAudible(angel.m_9236_(), angel.m_20182_(),
                angel.m_21133_(Attributes.f_22277_) * 0.35, angel.m_19879_(), null);
        // The noise's sourceId must resolve to a living entity that is alive, prey and an animal.
        // Otherwise the box scan below decides.
        if (heard != null && angel.m_9236_().m_6815_(heard.sourceId) instanceof LivingEntity heardSource
                && heardSource.m_6084_() && angel.isPrey(heardSource) && AnimalNoiseEvents.isAnimal(heardSource)) {
            locked = heardSource;
            return true;
        }
        double r = DeathAngelBaseEntity.AGGRO_LOCK_RADIUS;
        // The box grows by r horizontally and 0.7r vertically; for example, r = 10 gives ±7 in
        // height.
        AABB box = angel.m_20191_().m_82377_(r, r * 0.7D, r);
        List<LivingEntity> nearby = angel.m_9236_().m_6443_(LivingEntity.class, box,
                e -> e.m_6084_() && angel.isPrey(e) && givesItselfAway(e));
        if (nearby.isEmpty()) {
            return false;
        }
        // Of all revealed prey, the one with the smallest squared distance wins.
        locked = nearby.stream().min(Comparator.comparingDouble(angel::m_20280_)).orElse(null);
        return locked != null;
    }

    private boolean givesItselfAway(LivingEntity prey) {
        // For example, widths of 0.6 for both give 1.6 + 0.3 + 0.3 = 2.2 blocks, compared squared
        // as 4.84.
        double touch = TOUCH_RADIUS + angel.m_20205_() * 0.5D + prey.m_20205_() * 0.5D;
        if (angel.m_20280_(prey) <= touch * touch) {
            return true;
        }
        float heard = NoiseManager.recentNoiseFrom(prey.m_9236_(), prey.m_19879_(), NOISE_MEMORY_TICKS);
        if (heard <= 0.0F) {
            return false;
        }
        // Audible range grows with how loud the prey recently was.
        double audible = 3.0D + heard * 0.16D;
        return angel.m_20280_(prey) <= audible * audible;
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = angel.m_5448_();
        if (target == null || !target.m_6084_()) {
            return false;
        }
        // A stun drops the lock.
        if (angel.isStunned()) {
            return false;
        }
        if (AnimalNoiseEvents.isAnimal(target)) {
            // Animals can be held out to the larger of 48 blocks and the configured hearingRange.
            // Any other target drops beyond 48.
            double range = Math.max(48.0D, Config.C.hearingRange.get());
            return angel.m_20280_(target) < range * range;
        }
        return angel.m_20280_(target) < 48.0D * 48.0D;
    }

    @Override
    public void m_8056_() {
        // Clearing the investigate target ends any noise search in favour of the lock.
        angel.m_6710_(locked);
        angel.snapTowards(locked.m_20182_());
        angel.setInvestigateTarget(null, 0);
        angel.roar();
    }

    @Override
    public void m_8041_() {
        angel.m_6710_(null);
        locked = null;
    }
}
