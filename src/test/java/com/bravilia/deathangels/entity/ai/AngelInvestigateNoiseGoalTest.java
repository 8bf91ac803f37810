/*
 * Checks how a Death Angel reacts to NoiseManager noises inside a HostWorld: which point it
 * investigates, which blocks it breaks on the way, and what it does when it arrives. Each test
 * builds its own world and calls w.tick to advance it, so every assertion describes the state
 * after a fixed number of ticks. smashedColumns is the shared probe for the walled-in case.
 */
package com.bravilia.deathangels.entity.ai;

import static org.junit.jupiter.api.Assertions.*;

import com.bravilia.deathangels.HostWorld;
import com.bravilia.deathangels.block.BearTrapBlock;
import com.bravilia.deathangels.entity.DeathAngelEntity;
import com.bravilia.deathangels.registry.ModBlocks;
import com.bravilia.deathangels.registry.ModSounds;
import com.bravilia.deathangels.sound.NoiseManager;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** How an angel follows, smashes towards and gives up on a noise. */
class AngelInvestigateNoiseGoalTest {

    @Test
    void newerLouderNoiseRedirectsSearch() {
        HostWorld w = HostWorld.create();
        DeathAngelEntity angel = w.angel(40.5, 0.5);
        // The first noise has loudness 40. Four ticks is enough for the angel to adopt it, so the
        // m_82554_ value between its target and this point must be at most 6.
        NoiseManager.emit(w.level, new Vec3(40.5, 0, 40.5), 40, -1);
        w.tick(4);
        assertTrue(angel.getInvestigateTarget().m_82554_(new Vec3(40.5, 0, 40.5)) <= 6);
        // The later noise is twice as loud (80 against 40). Two more ticks must move the target
        // next to the new point.
        NoiseManager.emit(w.level, new Vec3(80.5, 0, 0.5), 80, -1);
        w.tick(2);
        assertTrue(angel.getInvestigateTarget().m_82554_(new Vec3(80.5, 0, 0.5)) <= 6);
    }

    @Test
    void walledInAngelSmashesSoftBlocksAhead() {
        HostWorld w = HostWorld.create();
        // Builds a wall at x 44 from z -4 to 4 at y 0 and 1. That is nine columns standing between
        // the angel at x 40.5 and the noise at x 70.5.
        for (BlockPos p : BlockPos.m_121940_(new BlockPos(44, 0, -4), new BlockPos(44, 1, 4)))
            w.level.m_46597_(p, Blocks.f_50058_.m_49966_());
        w.angel(40.5, 0.5);
        NoiseManager.emit(w.level, new Vec3(70.5, 0, 0.5), 60, -1);
        // Ticks one at a time, for at most 60 ticks, and stops as soon as any column opens. The
        // next two checks therefore catch the first break, not a later one.
        for (int i = 0; i < 60 && smashedColumns(w) == 0; i++) w.tick(1);
        assertEquals(1, smashedColumns(w));
        // The edge column at z 4 still holds its block, so only the column ahead of the angel was
        // broken, not the whole wall.
        assertTrue(w.level.m_8055_(new BlockPos(44, 0, 4)).m_60713_(Blocks.f_50058_));
    }

    /**
     * Counts the z values from -4 to 4 at x 44 where m_60795_ holds at both y 0 and y 1.
     */
    private static int smashedColumns(HostWorld w) {
        int n = 0;
        for (int z = -4; z <= 4; z++)
            if (w.level.m_8055_(new BlockPos(44, 0, z)).m_60795_() && w.level.m_8055_(new BlockPos(44, 1, z)).m_60795_()) n++;
        return n;
    }

    @Test
    void arrivedAngelRoarsBreaksSoftBlocksSparesArmedTrapAndGivesUp() {
        HostWorld w = HostWorld.create();
        DeathAngelEntity angel = w.angel(40.5, 0.5);
        NoiseManager.emit(w.level, new Vec3(44.5, 0, 0.5), 60, -1);
        w.tick(1);
        Vec3 spot = angel.getInvestigateTarget();
        // Moves the angel straight onto its investigate target, so the arrival behaviour runs
        // without any walking.
        angel.m_6034_(spot.f_82479_, spot.f_82480_, spot.f_82481_);
        // The trap sits at offset (2, 0, 2) from the target block c, outside the row of breakable
        // blocks.
        BlockPos c = BlockPos.m_274446_(spot), trap = c.m_7918_(2, 0, 2);
        // Fills x from c-2 to c+2 at z c-2, on two heights. That is 5 × 2 = 10 blocks, the count
        // in the failure message.
        for (BlockPos p : BlockPos.m_121940_(c.m_7918_(-2, 0, -2), c.m_7918_(2, 1, -2)))
            w.level.m_46597_(p, Blocks.f_50058_.m_49966_());
        w.level.m_46597_(trap, ModBlocks.BEAR_TRAP.get().m_49966_());
        w.tick(80);
        // Over 80 ticks the roar must play exactly once. After that, fewer than 6 of the 10 blocks
        // may remain, the trap must still be a BearTrapBlock, the target must be cleared and the
        // angel must not be sprinting.
        assertEquals(1, w.level.sounds.stream().filter(s -> s.sound() == ModSounds.ANGEL_ROAR.get()).count());
        long glass = 0;
        for (BlockPos p : BlockPos.m_121940_(c.m_7918_(-2, 0, -2), c.m_7918_(2, 1, -2)))
            if (w.level.m_8055_(p).m_60713_(Blocks.f_50058_)) glass++;
        assertTrue(glass < 6, glass + " of 10 glass left");
        assertTrue(w.level.m_8055_(trap).m_60734_() instanceof BearTrapBlock);
        assertNull(angel.getInvestigateTarget());
        assertFalse(angel.isHuntSprinting());
    }
}
