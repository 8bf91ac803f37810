/*
 * Checks ambientLevel near the surface against fixed values as weather, a roof, height, nearby
 * fluids and animals change, each test in a fresh HostWorld.
 */
package com.bravilia.deathangels.sound;

import static com.bravilia.deathangels.sound.AmbientSound.ambientLevel;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.bravilia.deathangels.HostWorld;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

/** AmbientSound: weather, shelter, altitude, fluids and animals raise the background level. */
class AmbientSoundTest {
    private static final BlockPos POS = new BlockPos(0, HostWorld.SURFACE, 0);

    @Test
    void weatherShelterAndAltitude() {
        HostWorld w = HostWorld.create();
        assertEquals(4.0F, ambientLevel(w.level, POS), 1e-4);
        assertEquals(17.2F, ambientLevel(w.level, POS.m_6630_(150)), 1e-4);
        assertEquals(22.0F, ambientLevel(w.level, POS.m_6630_(250)), 1e-4);
        w.level.raining = true;
        assertEquals(30.0F, ambientLevel(w.level, POS), 1e-4);
        w.level.m_7731_(POS.m_6630_(4), Blocks.f_50069_.m_49966_(), 3);
        // A block four above cuts rain's 30 to 13.5, a factor of 0.45 that also applies to
        // thunder's 46.
        assertEquals(13.5F, ambientLevel(w.level, POS), 1e-4);
        w.level.thundering = true;
        assertEquals(46.0F * 0.45F, ambientLevel(w.level, POS), 1e-4);
    }

    @Test
    void stillWaterAndLavaAddFallingOff() {
        HostWorld w = HostWorld.create();
        w.level.m_7731_(POS, Blocks.f_49990_.m_49966_(), 3);
        // Still water at the position adds 0.14; lava 9 blocks away adds half of its 0.54.
        assertEquals(4.14F, ambientLevel(w.level, POS), 1e-4);
        w.level.m_7731_(POS.m_7918_(9, 0, 0), Blocks.f_49991_.m_49966_(), 3);
        assertEquals(4.14F + 0.54F * 0.5F, ambientLevel(w.level, POS), 1e-4);
    }

    @Test
    void animalsAddByDistanceActivityAndCap() {
        HostWorld w = HostWorld.create();
        Animal cow = w.cow(11.0, HostWorld.SURFACE + 0.5, 0.5);
        // A still cow 11 blocks along x adds 5.5 × 0.5 × 0.45 × 0.9 × 1.4; once it moves, the 0.45
        // factor drops out.
        assertEquals(4.0F + 5.5F * 0.5F * 0.45F * 0.9F * 1.4F, ambientLevel(w.level, POS), 1e-4);
        cow.m_20334_(0.1, 0, 0);
        assertEquals(4.0F + 5.5F * 0.5F * 0.9F * 1.4F, ambientLevel(w.level, POS), 1e-4);
        for (int i = 0; i < 8; i++) w.cow(0.5, HostWorld.SURFACE, 0.5).m_20334_(0.1, 0, 0);
        // With nine moving cows the level stops at 34, which is 30 above the clear-sky 4.
        assertEquals(34.0F, ambientLevel(w.level, POS), 1e-4);
    }
}
