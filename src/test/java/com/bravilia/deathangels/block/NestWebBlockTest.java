/*
 * Checks that nest web holds back a player but lets a death angel through. It fills one web volume
 * around the origin, where the player stands, and another around x 30, where the angel is spawned.
 * Both entities get the same push, and the test compares how far each moves in one tick. Then
 * m_60682_ is called on the web state a hundred times per entity: the player must end with
 * f_19597_ at 1 and the angel must have none. The web must also report false from m_7357_ for LAND
 * pathing.
 */
package com.bravilia.deathangels.block;

import static org.junit.jupiter.api.Assertions.*;

import com.bravilia.deathangels.HostWorld;
import com.bravilia.deathangels.entity.DeathAngelEntity;
import com.bravilia.deathangels.registry.ModBlocks;
import com.bravilia.deathangels.registry.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.PathComputationType;

import org.junit.jupiter.api.Test;

/** Nest webs slow everything but angels. */
class NestWebBlockTest {

    /**
     * Returns the change in m_20185_ over one tick after m_20334_(0.6, 0, 0). A tick runs before
     * the first reading, so both readings come from ticks with the entity already placed among the
     * webs.
     */
    private static double pushThrough(HostWorld w, Entity entity) {
        w.tick(1);
        double x = entity.m_20185_();
        entity.m_20334_(0.6, 0, 0);
        w.tick(1);
        return entity.m_20185_() - x;
    }

    @Test
    void webSlowsPlayerButNotAngels() {
        HostWorld w = HostWorld.create();
        BlockState web = ModBlocks.NEST_WEB.get().m_49966_();
        // The player's volume spans x and z -2..2 and y 0..1. The angel's volume spans x 28..32
        // and y 0..3, centred on its spawn at 30.5, so each entity starts inside its own webs.
        for (BlockPos p : BlockPos.m_121940_(new BlockPos(-2, 0, -2), new BlockPos(2, 1, 2))) w.level.m_46597_(p, web);
        for (BlockPos p : BlockPos.m_121940_(new BlockPos(28, 0, -2), new BlockPos(32, 3, 2))) w.level.m_46597_(p, web);
        DeathAngelEntity angel = w.spawn(ModEntities.DEATH_ANGEL.get(), 30.5, 0, 0.5);
        // The thresholds bracket the 0.6 push: the player must keep less than a third of it, and
        // the angel more than half.
        assertTrue(pushThrough(w, w.player) < 0.2);
        assertTrue(pushThrough(w, angel) > 0.3);
        // A hundred calls per entity check that repeating the web's m_60682_ leaves the player's
        // value at exactly 1 and still gives the angel nothing.
        for (int i = 0; i < 100; i++) {
            web.m_60682_(w.level, new BlockPos(0, 0, 0), w.player);
            web.m_60682_(w.level, new BlockPos(30, 0, 0), angel);
        }
        assertEquals(1, w.player.m_21124_(MobEffects.f_19597_).m_19564_());
        assertFalse(angel.m_21023_(MobEffects.f_19597_));
        // A false result here keeps the web out of LAND paths.
        assertFalse(web.m_60734_().m_7357_(web, w.level, new BlockPos(0, 0, 0), PathComputationType.LAND));
    }
}
