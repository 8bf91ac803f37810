/*
 * Tests when an angel's aggro lock takes and releases prey, using noises emitted from the player
 * or a cow and ticking two ticks between steps. A loud nearby player is locked with a roar, while
 * a quiet or creative player is not. When a cow and the player are each moved 55 blocks along z,
 * the cow stays locked and the player is dropped.
 */
package com.bravilia.deathangels.entity.ai;

import static org.junit.jupiter.api.Assertions.*;

import com.bravilia.deathangels.HostWorld;
import com.bravilia.deathangels.entity.DeathAngelEntity;
import com.bravilia.deathangels.registry.ModSounds;
import com.bravilia.deathangels.sound.NoiseManager;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;

import org.junit.jupiter.api.Test;

/** Which prey an angel locks onto and when it lets go. */
class AngelAggroLockGoalTest {

    @Test
    void noisyPlayerNearbyIsLockedWithRoar() {
        HostWorld w = HostWorld.create();
        DeathAngelEntity angel = w.angel(7.5, 0.5);
        NoiseManager.emit(w.player, 50);
        w.tick(2);
        assertSame(w.player, angel.m_5448_());
        assertTrue(w.level.sounds.stream().anyMatch(s -> s.sound() == ModSounds.ANGEL_ROAR.get()));
    }

    @Test
    void quietOrCreativePlayerIsNotLocked() {
        HostWorld w = HostWorld.create();
        DeathAngelEntity angel = w.angel(7.5, 0.5);
        // A noise of 20 from 7 blocks is too quiet, where 50 in the test above was enough.
        NoiseManager.emit(w.player, 20);
        w.tick(2);
        assertNull(angel.m_5448_());
        w.player.setGameMode(Player.GameMode.CREATIVE);
        // Even moved to 2 blocks, a creative player stays unlocked.
        angel.m_6034_(2.5, 0, 0.5);
        w.tick(2);
        assertNull(angel.m_5448_());
    }

    @Test
    void distantAnimalIsLockedByItsNoiseAndHeldFartherThanOtherPrey() {
        HostWorld w = HostWorld.create();
        DeathAngelEntity hunter = w.angel(10.5, 0.5);
        Animal cow = w.cow(40.5, 0, 0.5);
        // The cow is 30 blocks from the hunter, and its noise of 30 is enough to lock it.
        NoiseManager.emit(cow, 30);
        w.tick(2);
        assertSame(cow, hunter.m_5448_());
        DeathAngelEntity stalker = w.angel(-6.5, 0.5);
        NoiseManager.emit(w.player, 70);
        w.tick(2);
        assertSame(w.player, stalker.m_5448_());
        // Both prey move to z 55 and -55 at their hunter's x, so the only difference left between
        // them is the kind of prey.
        cow.m_6034_(hunter.m_20185_(), 0, 55);
        w.player.m_6034_(stalker.m_20185_(), 0, -55);
        w.tick(2);
        assertSame(cow, hunter.m_5448_());
        assertNull(stalker.m_5448_());
    }
}
