/*
 * Checks the noise figures NoiseManager records for the test player's movement and actions.
 * onStone swaps the top flat layer for Blocks.f_50069_ and ticks twice, so every expected value is
 * measured on that surface. noise reads the recent noise from the player's id at a given age.
 */
package com.bravilia.deathangels.event;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.bravilia.deathangels.HostWorld;
import com.bravilia.deathangels.sound.NoiseManager;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;
import org.junit.jupiter.api.Test;

/** Job 6: the player's movement and actions become noise in NoiseManager. */
class NoiseEventHandlerTest {
    private static HostWorld onStone() {
        HostWorld w = HostWorld.create();
        w.level.flatLayers.set(w.level.flatLayers.size() - 1, Blocks.f_50069_.m_49966_());
        w.tick(2);
        return w;
    }

    private static float noise(HostWorld w, int age) {
        return NoiseManager.recentNoiseFrom(w.level, w.player.m_19879_(), age);
    }

    @Test
    void walkSprintAndSneakNoise() {
        HostWorld w = onStone();
        w.player.m_21564_(1.0F);
        w.tick(3);
        // Worked readings at age 1: 20 after m_21564_(1.0F); 46 once m_6858_(true) is added; 30
        // once m_20260_(true) follows.
        assertEquals(20.0F, noise(w, 1), 1e-4);
        w.player.m_6858_(true);
        w.tick(2);
        assertEquals(46.0F, noise(w, 1), 1e-4);
        w.player.m_20260_(true);
        w.tick(1);
        assertEquals(30.0F, noise(w, 1), 1e-4);
        w.player.m_6858_(false);
        // With m_6858_ off again, six ticks bring the reading back to 0.
        w.tick(6);
        assertEquals(0.0F, noise(w, 1));
    }

    @Test
    void actionsMakeNoise() {
        HostWorld w = onStone();
        w.player.m_6862_(true);
        w.tick(1);
        w.player.m_6862_(false);
        // m_6862_ held for one tick reads 52 at age 1. The later actions are read at age 0, each
        // after three quiet ticks: 80 for damage, 66 for m_5706_ on a cow, and 62 for a posted
        // BreakEvent.
        assertEquals(52.0F, noise(w, 1), 1e-4);
        w.tick(3);
        w.player.m_6469_(w.level.m_269111_().m_269264_(), 1.0F);
        assertEquals(80.0F, noise(w, 0), 1e-4);
        w.tick(3);
        w.player.m_5706_(w.cow(1.5, HostWorld.SURFACE, 0.5));
        assertEquals(66.0F, noise(w, 0), 1e-4);
        w.tick(3);
        BlockPos glass = new BlockPos(3, 0, 0);
        w.level.m_7731_(glass, Blocks.f_50058_.m_49966_(), 3);
        MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(w.level, glass, Blocks.f_50058_.m_49966_(), w.player));
        assertEquals(62.0F, noise(w, 0), 1e-4);
    }

    @Test
    void creativeAndSpectatorEmitNothing() {
        // The same inputs that give noise in survival must give 0 in creative and spectator mode.
        // The mode name labels a failure.
        for (Player.GameMode mode : new Player.GameMode[] {Player.GameMode.CREATIVE, Player.GameMode.SPECTATOR}) {
            HostWorld w = onStone();
            w.player.setGameMode(mode);
            w.player.m_6858_(true);
            w.player.m_21564_(1.0F);
            w.tick(3);
            assertEquals(0.0F, noise(w, 1), mode.name());
        }
    }
}
