package com.bravilia.deathangels.event;

import com.bravilia.deathangels.sound.NoiseManager;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ambient.AmbientCreature;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.PlayLevelSoundEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Animals make noise too. Their sounds are caught from PlayLevelSoundEvent and turned into noise
 * for the angels.
 *
 * The catch is identifying the emitter. PlayLevelSoundEvent tells us the sound and where it played,
 * but only AtEntity carries the entity directly; AtPosition only hands us coordinates. So we try the
 * entity when we have it and otherwise resolve an animal sitting (nearly) on that spot. We read only
 * the magnitude — never cancel — so the vanilla sound plays as usual.
 *
 * Only passive animals, water animals and ambient creatures are covered here.
 */
@Mod.EventBusSubscriber(modid = "deathangels")
public final class AnimalNoiseEvents {

    /** True for passive animals, water animals and ambient creatures. */
    public static boolean isAnimal(LivingEntity e) {
        return e instanceof Animal || e instanceof WaterAnimal || e instanceof AmbientCreature;
    }

    /**
     * LOWEST priority runs after the other listeners, so getNewVolume already includes any volume
     * change they made.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void sound(PlayLevelSoundEvent event) {
        if (event.getLevel().f_46443_ || event.getSound() == null) return;
        // A muted sound makes no noise at all; without this return the clamp below would raise it
        // to 1.
        if (event.getNewVolume() <= 0f) return;
        // Only entity sounds can come from an animal; block, ambient and UI sounds are left alone.
        if (!event.getSound().m_203334_().m_11660_().m_135815_().startsWith("entity.")) return;

        LivingEntity emitter = null;
        // An AtEntity sound from a non-animal leaves emitter null, because the position branch is
        // not tried for it.
        if (event instanceof PlayLevelSoundEvent.AtEntity at
                && at.getEntity() instanceof LivingEntity living && isAnimal(living)) {
            emitter = living;
        } else if (event instanceof PlayLevelSoundEvent.AtPosition pos) {
            Vec3 p = pos.getPosition();
            // Resolve the animal this coordinate-only sound came from: the one standing on it.
            for (LivingEntity le : event.getLevel().m_6443_(LivingEntity.class,
                    new AABB(p, p).m_82400_(0.01D), AnimalNoiseEvents::isAnimal)) {
                // The query box reaches 0.01 around the point, but only an animal within 0.001
                // counts (squared distance under 1e-6). If several are stacked there, the first
                // one wins.
                if (le.m_20182_().m_82557_(p) < 0.000001D) { emitter = le; break; }
            }
        }
        // Past this check, volume maps to noise like this: 1.0 gives 40, 0.01 is raised to 1, and
        // 3.0 is capped at 80.
        if (emitter == null || !emitter.m_6084_() || emitter.m_20067_()) return;

        // Scale the sound's volume into noise, clamped to 1..80.
        NoiseManager.emit(emitter, Math.min(80f, Math.max(1f, event.getNewVolume() * 40f)));
    }
}
