/*
 * Eggs are placed straight into a fresh world, and each test checks whether babies appear inside
 * the egg's block grown by one in every direction. randomTick() first emits a noise one block east
 * of the egg's centre, credited to the player, then calls the block's random tick directly. That
 * leaves loudness as the only input that varies.
 */
package com.bravilia.deathangels.block;

import static org.junit.jupiter.api.Assertions.*;

import com.bravilia.deathangels.HostWorld;
import com.bravilia.deathangels.entity.DeathAngelBabyEntity;
import com.bravilia.deathangels.entity.NoiseBrickEntity;
import com.bravilia.deathangels.registry.ModBlocks;
import com.bravilia.deathangels.registry.ModEntities;
import com.bravilia.deathangels.registry.ModSounds;
import com.bravilia.deathangels.sound.NoiseManager;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** Monster eggs hatching baby angels. */
class MonsterEggBlockTest {

    private static BlockState egg(HostWorld w, BlockPos pos) {
        w.level.m_46597_(pos, ModBlocks.MONSTER_EGG.get().m_49966_());
        return w.level.m_8055_(pos);
    }

    private static int babies(HostWorld w, BlockPos pos) {
        return w.level.m_6443_(DeathAngelBabyEntity.class, new AABB(pos).m_82400_(1), b -> true).size();
    }

    private static void randomTick(HostWorld w, BlockPos pos, float loudness) {
        NoiseManager.emit(w.level, Vec3.m_82512_(pos).m_82520_(1, 0, 0), loudness, w.player.m_19879_());
        ModBlocks.MONSTER_EGG.get().m_213898_(w.level.m_8055_(pos), w.level, pos, w.level.f_46441_);
    }

    @Test
    void loudNoiseHatchesEggOnRandomTick() {
        HostWorld w = HostWorld.create();
        BlockPos pos = new BlockPos(10, 0, 10);
        egg(w, pos);
        randomTick(w, pos, 60);
        assertTrue(w.level.m_8055_(pos).m_60795_());
        assertTrue(babies(w, pos) >= 1 && babies(w, pos) <= 2);
        assertTrue(w.level.sounds.stream().anyMatch(s -> s.sound() == ModSounds.EGG_HATCH.get()));
        // The hatch itself emits 55 with source id -1, which is what recentNoiseFrom reads back
        // here.
        assertEquals(55.0F, NoiseManager.recentNoiseFrom(w.level, -1, 0), 0.01F);
    }

    @Test
    void quietNoiseOrMobSpawningOffKeepsEgg() {
        HostWorld w = HostWorld.create();
        BlockPos pos = new BlockPos(10, 0, 10);
        BlockState state = egg(w, pos);
        // Loudness 17 is too quiet to hatch, and assertSame proves the block state object is
        // unchanged.
        randomTick(w, pos, 17);
        assertSame(state, w.level.m_8055_(pos));
        // With the game rule f_46134_ turned off, even loudness 60 leaves the egg in place.
        w.level.m_46469_().m_46170_(GameRules.f_46134_).set(false);
        randomTick(w, pos, 60);
        assertSame(state, w.level.m_8055_(pos));
        assertEquals(0, babies(w, pos));
    }

    @Test
    void steppingBreakingAndProjectileHitHatchEggs() {
        HostWorld w = HostWorld.create();
        BlockPos stepped = new BlockPos(5, 0, 0), broken = new BlockPos(8, 0, 0), hit = new BlockPos(12, 0, 0);
        egg(w, stepped);
        BlockState state = egg(w, broken);
        egg(w, hit);
        // At y 0.75 the player stands inside the egg's cell at x 5, so two ticks of contact hatch
        // exactly one baby.
        w.player.m_6034_(5.5, 0.75, 0.5);
        w.tick(2);
        assertEquals(1, babies(w, stepped));
        state.m_60734_().onDestroyedByPlayer(state, w.level, broken, w.player, true, state.m_60819_());
        assertTrue(babies(w, broken) >= 1);
        NoiseBrickEntity brick = w.spawn(ModEntities.NOISE_BRICK.get(), 12.5, 2, 0.5);
        brick.m_20334_(0, -0.5, 0);
        // The brick falls from y 2 at 0.5 per tick, and the loop waits up to 10 ticks for the
        // first baby.
        for (int i = 0; i < 10 && babies(w, hit) == 0; i++) w.tick(1);
        assertEquals(1, babies(w, hit));
        assertTrue(w.level.m_8055_(hit).m_60795_());
    }

    @Test
    void hatchingTwiceReleasesOneBrood() {
        HostWorld w = HostWorld.create();
        BlockPos pos = new BlockPos(10, 0, 10);
        egg(w, pos);
        // The first hatch removes the egg, so the second call at the same spot adds nothing: one
        // baby in all.
        MonsterEggBlock.hatch(w.level, pos, 1);
        MonsterEggBlock.hatch(w.level, pos, 1);
        assertEquals(1, babies(w, pos));
    }
}
