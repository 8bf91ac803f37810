/*
 * Emits noises with NoiseManager.emit and reads them back three ways. recentNoiseFrom gives what
 * creatures hear from one source, loudestAudible picks the strongest event within reach of a
 * point, and nearbyReading gives the meter value. Each test builds a fresh HostWorld and checks
 * exact numbers after ticks, water, rain or distance change things. Sensitivity lives in shared
 * config, so restoreConfig resets it after every test.
 */
package com.bravilia.deathangels.sound;

import static com.bravilia.deathangels.sound.NoiseManager.emit;
import static com.bravilia.deathangels.sound.NoiseManager.loudestAudible;
import static com.bravilia.deathangels.sound.NoiseManager.nearbyReading;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bravilia.deathangels.Config;
import com.bravilia.deathangels.HostWorld;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** NoiseManager's rules: floor, dedupe, muffling, masking, scoring, expiry and the meter reading. */
class NoiseManagerTest {
    private static final Vec3 AT = new Vec3(8.5, HostWorld.SURFACE + 0.5, 8.5);

    @AfterEach
    void restoreConfig() {
        Config.C.noiseSensitivity.set(Config.C.noiseSensitivity.getDefault());
    }

    private static float heard(Level level, int source) {
        return NoiseManager.recentNoiseFrom(level, source, 0);
    }

    @Test
    void sensitivityScalesFloorsAndClamps() {
        Level level = HostWorld.create().level;
        Config.C.noiseSensitivity.set(0.05);
        // At 0.05, a 10 scales to 0.5 and reads 0, while 200 scales to exactly 10. At 2.0, 80
        // becomes 160 and clamps to 100.
        emit(level, AT, 10.0F, 1);
        assertEquals(0.0F, nearbyReading(level, AT));
        emit(level, AT.m_82520_(6, 0, 0), 200.0F, 2);
        assertEquals(10.0F, heard(level, 2), 1e-4);
        Config.C.noiseSensitivity.set(2.0);
        emit(level, AT.m_82520_(12, 0, 0), 80.0F, 3);
        assertEquals(100.0F, heard(level, 3));
    }

    @Test
    void oneSourceKeepsItsLoudestPerTickNearby() {
        HostWorld w = HostWorld.create();
        emit(w.level, AT, 40.0F, 7);
        // Three emits from source 7 in one tick within a block merge into one event at the
        // loudest, 60, so excluding it leaves nothing. An emit 3 blocks away stays a separate
        // event.
        emit(w.level, AT.m_82520_(1, 0, 0), 60.0F, 7);
        emit(w.level, AT, 50.0F, 7);
        NoiseEvent loudest = loudestAudible(w.level, AT, 0);
        assertEquals(60.0F, loudest.loudness);
        assertNull(loudestAudible(w.level, AT, 0, Integer.MIN_VALUE, loudest));
        emit(w.level, AT.m_82520_(3, 0, 0), 30.0F, 7);
        assertEquals(30.0F, loudestAudible(w.level, AT, 0, Integer.MIN_VALUE, loudest).loudness);
        w.tick(1);
        // After a new tick, the quieter 10 is what source 7 is heard at, not the earlier 60.
        emit(w.level, AT, 10.0F, 7);
        assertEquals(10.0F, heard(w.level, 7));
    }

    @Test
    void waterMufflesForCreaturesButNotTheMeter() {
        HostWorld w = HostWorld.create();
        w.level.m_7731_(BlockPos.m_274446_(AT), Blocks.f_49990_.m_49966_(), 3);
        emit(w.level, AT, 50.0F, 1);
        assertEquals(0.0F, heard(w.level, 1));
        assertEquals(50.0F, nearbyReading(w.level, AT), 1e-4);
        Vec3 pond = AT.m_82520_(20, 0, 0);
        List<BlockPos> ring = new ArrayList<>();
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                // The 5×5 square minus its nine centre cells leaves 16 positions one below the
                // pond.
                if (dx * dx + dz * dz >= 4) ring.add(BlockPos.m_274446_(pond).m_7918_(dx, -1, dz));
            }
        }
        // Eleven water blocks under the ring still let a 50 be heard; the twelfth mutes it.
        ring.subList(0, 11).forEach(p -> w.level.m_7731_(p, Blocks.f_49990_.m_49966_(), 3));
        emit(w.level, pond, 50.0F, 2);
        assertEquals(50.0F, heard(w.level, 2));
        w.level.m_7731_(ring.get(11), Blocks.f_49990_.m_49966_(), 3);
        // The tick stops the next emit from merging into the earlier event from the same source.
        w.tick(1);
        emit(w.level, pond, 50.0F, 2);
        assertEquals(0.0F, heard(w.level, 2));
    }

    @Test
    void ambientMasksQuietNoiseUnlessAQueenFocuses() {
        HostWorld w = HostWorld.create();
        w.level.raining = true;
        emit(w.level, AT, 25.0F, 1);
        // Under rain, a 25 is masked to 0 while a 35 passes; a focusing queen lets the 25 through.
        emit(w.level, AT.m_82520_(4, 0, 0), 35.0F, 2);
        assertEquals(0.0F, heard(w.level, 1));
        assertEquals(35.0F, heard(w.level, 2));
        assertTrue(w.focusingQueen(-20.5, 0.5).isFocusing());
        emit(w.level, AT, 25.0F, 1);
        assertEquals(25.0F, heard(w.level, 1));
    }

    @Test
    void loudestAudibleWeighsFreshnessAndDistance() {
        HostWorld w = HostWorld.create();
        emit(w.level, AT, 60.0F, 1);
        w.tick(20);
        emit(w.level, AT, 40.0F, 2);
        // After 20 ticks the fresher 40 outranks the older 60. From 12 blocks west, a 40 only 2
        // blocks away outranks both.
        assertEquals(2, loudestAudible(w.level, AT, 0).sourceId);
        emit(w.level, AT.m_82520_(-10, 0, 0), 40.0F, 3);
        assertEquals(3, loudestAudible(w.level, AT.m_82520_(-12, 0, 0), 0).sourceId);
    }

    @Test
    void rangeGrowsWithLoudnessAndNoisesExpireAfterSixtyTicks() {
        HostWorld w = HostWorld.create();
        emit(w.level, AT, 50.0F, 1);
        // With a last argument of 0, a 50 reaches 99 blocks but not 101; a last argument of 5
        // extends it to 101.
        assertNotNull(loudestAudible(w.level, AT.m_82520_(0, 0, 99), 0));
        assertNull(loudestAudible(w.level, AT.m_82520_(0, 0, 101), 0));
        assertNotNull(loudestAudible(w.level, AT.m_82520_(0, 0, 101), 5));
        w.tick(60);
        // Events are still found 60 ticks after they are emitted and are gone at 61.
        assertNotNull(loudestAudible(w.level, AT, 0));
        w.tick(1);
        assertNull(loudestAudible(w.level, AT, 0));
    }

    @Test
    void nearbyReadingFadesWithDistanceAndAge() {
        HostWorld w = HostWorld.create();
        emit(w.level, AT, 60.0F, 1);
        // A 60 reads 30 at 20 blocks and 0 at 33. At the source it still reads 60 two ticks later,
        // and 0 at three.
        assertEquals(30.0F, nearbyReading(w.level, AT.m_82520_(20, 0, 0)), 1e-4);
        assertEquals(0.0F, nearbyReading(w.level, AT.m_82520_(33, 0, 0)));
        w.tick(2);
        assertEquals(60.0F, nearbyReading(w.level, AT), 1e-4);
        w.tick(1);
        assertEquals(0.0F, nearbyReading(w.level, AT));
    }
}
