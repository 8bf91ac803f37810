/*
 * Checks which sounds played at a cow's position become NoiseManager noise credited to the cow. A
 * block-category sound and a zero-volume cow sound must leave the reading at 0, while the cow's
 * own m_8032_ and a sound played from the entity produce noise under its id.
 */
package com.bravilia.deathangels.event;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.bravilia.deathangels.HostWorld;
import com.bravilia.deathangels.sound.NoiseManager;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.animal.Animal;
import org.junit.jupiter.api.Test;

/** Job 7: an animal's own sounds become noise from it; block and muted sounds there do not. */
class AnimalNoiseEventsTest {
    private static SoundEvent sound(String path) {
        return SoundEvent.m_262824_(new ResourceLocation("minecraft", path));
    }

    @Test
    void animalSoundsBecomeNoiseFromTheAnimal() {
        HostWorld w = HostWorld.create();
        Animal cow = w.cow(10.5, HostWorld.SURFACE, 0.5);
        // Both sounds play exactly at the cow's position. One has SoundSource.BLOCKS and the other
        // has volume 0.0F, and neither may raise the nearby reading.
        w.level.m_6263_(null, 10.5, HostWorld.SURFACE, 0.5, sound("block.stone.break"), SoundSource.BLOCKS, 1.0F, 1.0F);
        w.level.m_6263_(null, 10.5, HostWorld.SURFACE, 0.5, sound("entity.cow.step"), SoundSource.NEUTRAL, 0.0F, 1.0F);
        assertEquals(0.0F, NoiseManager.nearbyReading(w.level, cow.m_20182_()));
        cow.m_8032_();
        // Right after m_8032_, the recent noise from the cow's id at age 0 is 40.
        assertEquals(40.0F, NoiseManager.recentNoiseFrom(w.level, cow.m_19879_(), 0), 1e-4);
        // The tick separates the two readings. The entity-played sound at volume 3.0F must then
        // read 80 at age 0.
        w.tick(1);
        w.level.m_6269_(null, cow, sound("entity.cow.hurt"), SoundSource.NEUTRAL, 3.0F, 1.0F);
        assertEquals(80.0F, NoiseManager.recentNoiseFrom(w.level, cow.m_19879_(), 0), 1e-4);
    }
}
