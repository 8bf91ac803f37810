/*
 * Spawns a hatchling angel four blocks along x from the host player's world and has the player
 * emit a noise of 30. It ticks until the player's m_21223_ value leaves 20 or 40 ticks pass. The
 * hatchling must then have the player as target and have played its chirp, and one strike of 6
 * must leave the player at 14.
 */
package com.bravilia.deathangels.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.bravilia.deathangels.HostWorld;
import com.bravilia.deathangels.registry.ModEntities;
import com.bravilia.deathangels.registry.ModSounds;
import com.bravilia.deathangels.sound.NoiseManager;

import org.junit.jupiter.api.Test;

/** The hatchling angel. */
class DeathAngelBabyEntityTest {

    @Test
    void babyChirpsAtNoisyPreyAndStrikesWithItsOwnAttributes() {
        HostWorld w = HostWorld.create();
        DeathAngelBabyEntity baby = w.spawn(ModEntities.DEATH_ANGEL_BABY.get(), 4.5, 0, 0.5);
        assertEquals(30.0F, baby.m_21233_(), 0.01F);
        NoiseManager.emit(w.player, 30);
        for (int i = 0; i < 40 && w.player.m_21223_() == 20; i++) w.tick(1);
        assertSame(w.player, baby.m_5448_());
        assertTrue(w.level.sounds.stream().anyMatch(s -> s.sound() == ModSounds.BABY_CHIRP.get()));
        assertEquals(14.0F, w.player.m_21223_(), 0.01F);
    }
}
