/*
 * Drops MeteorEntity instances into a HostWorld and checks what each impact leaves: crater, core
 * block, scorched stone, sounds and angels. Each meteor is spawned and ticked until it is removed,
 * for at most 100 ticks. The block position where it ended is used as the crater centre.
 */
package com.bravilia.deathangels.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.bravilia.deathangels.HostWorld;
import com.bravilia.deathangels.block.BearTrapBlock;
import com.bravilia.deathangels.block.TrapState;
import com.bravilia.deathangels.registry.ModBlocks;
import com.bravilia.deathangels.registry.ModSounds;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

/** Job 5: a meteor falls, explodes, carves its crater and releases angels. */
class MeteorEntityTest {
    private static BlockPos land(HostWorld w, double x, double y, double z, int angels) {
        // The fourth argument is the angel count the tests assert afterwards.
        MeteorEntity meteor = new MeteorEntity(w.level, x, y, z, angels, false);
        w.level.m_7967_(meteor);
        for (int t = 0; t < 100 && !meteor.m_213877_(); t++) w.tick(1);
        assertTrue(meteor.m_213877_());
        return meteor.m_20183_();
    }

    private static List<DeathAngelBaseEntity> angels(HostWorld w) {
        return w.level.entities.stream().filter(e -> e instanceof DeathAngelBaseEntity).map(e -> (DeathAngelBaseEntity) e).toList();
    }

    private static boolean is(HostWorld w, BlockPos pos, net.minecraft.world.level.block.Block block) {
        return w.level.m_8055_(pos).m_60713_(block);
    }

    @Test
    void meteorCarvesCraterAndReleasesRoaringAngels() {
        HostWorld w = HostWorld.create();
        BlockPos c = land(w, 40.5, 30, 40.5, 40);

        assertTrue(w.level.sounds.stream().anyMatch(s -> s.sound() == ModSounds.METEOR_FALL.get()));
        assertTrue(w.level.sounds.stream().anyMatch(s -> s.sound() == ModSounds.METEOR_IMPACT.get()));
        // Directly below the centre, two blocks pass m_60795_ and the third is the meteor core.
        assertTrue(w.level.m_8055_(c.m_6625_(1)).m_60795_() && w.level.m_8055_(c.m_6625_(2)).m_60795_());
        assertTrue(is(w, c.m_6625_(3), ModBlocks.METEOR_CORE.get()));
        int scorched = 0;
        // Counts scorched stone in a 9 by 7 by 9 box around the centre; more than 10 are required.
        for (BlockPos p : BlockPos.m_121940_(c.m_7918_(-4, -4, -4), c.m_7918_(4, 2, 4))) if (is(w, p, ModBlocks.SCORCHED_STONE.get())) scorched++;
        assertTrue(scorched > 10, scorched + " scorched");

        List<DeathAngelBaseEntity> angels = angels(w);
        assertEquals(40, angels.size());
        long babies = angels.stream().filter(a -> a instanceof DeathAngelBabyEntity).count();
        // All 40 angels appear, some but fewer than 20 of them hatchlings, each within 12 blocks
        // of the centre and having sent EVENT_ROAR.
        assertTrue(babies > 0 && babies < 20, babies + " babies");
        for (DeathAngelBaseEntity a : angels) {
            assertTrue(a.m_20182_().m_82554_(Vec3.m_82512_(c)) < 12);
            assertTrue(w.level.entityEvents.stream().anyMatch(e -> e.entity() == a && e.event() == DeathAngelBaseEntity.EVENT_ROAR));
        }
    }

    @Test
    void craterSparesBedrockAndArmedTrapsAndReleasesAtLeastOneAngel() {
        HostWorld w = HostWorld.create();
        // Traps go one block east and west of the expected centre, and one at the core position
        // three below; a f_50752_ block goes under the centre.
        BlockPos c = new BlockPos(20, -1, 20), armed = c.m_7918_(1, 0, 0), disarmed = c.m_7918_(-1, 0, 0), core = c.m_6625_(3);
        w.level.m_7731_(c.m_7495_(), Blocks.f_50752_.m_49966_(), 3);
        w.level.m_7731_(armed, ModBlocks.BEAR_TRAP.get().m_49966_(), 3);
        w.level.m_7731_(core, ModBlocks.BEAR_TRAP.get().m_49966_(), 3);
        w.level.m_7731_(disarmed, ModBlocks.BEAR_TRAP.get().m_49966_().m_61124_(BearTrapBlock.STATE, TrapState.DISARMED), 3);

        // Falling from y 1, the meteor must end at (20,-1,20) for the positions above to line up.
        assertEquals(c, land(w, 20.5, 1.0, 20.5, 0));
        assertTrue(is(w, c.m_7495_(), Blocks.f_50752_));
        assertTrue(is(w, armed, ModBlocks.BEAR_TRAP.get()) && is(w, core, ModBlocks.BEAR_TRAP.get()));
        // The armed traps survive but the disarmed one is removed, and an angel count of 0 still
        // releases one angel.
        assertTrue(w.level.m_8055_(disarmed).m_60795_());
        assertEquals(1, angels(w).size());
    }
}
