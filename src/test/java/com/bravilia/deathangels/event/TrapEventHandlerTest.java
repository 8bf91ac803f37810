/*
 * Checks how the server handles QteResultPacket for a player caught in a bear trap. catchPlayer
 * places an armed trap at the player's surface spot and ticks once, which leaves the player
 * locked. leaveWorld clears the client player and ticks the client after each test. state reads
 * the trap's TrapState, and screams counts PLAYER_SCREAM sounds.
 */
package com.bravilia.deathangels.event;

import static org.junit.jupiter.api.Assertions.*;

import com.bravilia.deathangels.HostWorld;
import com.bravilia.deathangels.block.*;
import com.bravilia.deathangels.network.*;
import com.bravilia.deathangels.registry.*;
import net.minecraft.client.Minecraft;
import net.minecraft.core.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.phys.*;
import org.junit.jupiter.api.*;

/** Server side of the trap QTE: which results count, and the scream cooldown. */
class TrapEventHandlerTest {
    private final BlockPos first = new BlockPos(0, HostWorld.SURFACE, 0);
    private HostWorld w;

    @BeforeEach
    void catchPlayer() {
        w = HostWorld.create();
        w.level.m_7731_(first, ModBlocks.BEAR_TRAP.get().m_49966_(), 3);
        w.tick(1);
    }

    @AfterEach
    void leaveWorld() {
        Minecraft.m_91087_().f_91074_ = null;
        Minecraft.m_91087_().tickClient();
    }

    private TrapState state(BlockPos pos) {
        return w.level.m_8055_(pos).m_61143_(BearTrapBlock.STATE);
    }

    private long screams() {
        return w.level.sounds.stream().filter(s -> s.sound() == ModSounds.PLAYER_SCREAM.get()).count();
    }

    @Test
    void resultForStaleOrOtherPositionIsIgnored() {
        BlockPos second = new BlockPos(3, HostWorld.SURFACE, 0);
        // A second trap, already TRIGGERED, is used so that the player is now involved with it
        // rather than with the first.
        w.level.m_7731_(second, ModBlocks.BEAR_TRAP.get().m_49966_().m_61124_(BearTrapBlock.STATE, TrapState.TRIGGERED), 3);
        w.level.m_8055_(second).m_60664_(w.level, w.player, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.m_82512_(second), Direction.UP, second, false));
        // Results naming the first trap or the position above the second are both ignored. No
        // state changes, health stays full and the lock stays on.
        ModNetwork.CHANNEL.sendToServer(new QteResultPacket(first, true));
        ModNetwork.CHANNEL.sendToServer(new QteResultPacket(second.m_7494_(), true));
        assertEquals(TrapState.TRIGGERED, state(first));
        assertEquals(TrapState.TRIGGERED, state(second));
        assertEquals(w.player.m_21233_(), w.player.m_21223_());
        assertTrue(MinigameLockHandler.isLocked(w.player.m_20148_()));
        // Only a success naming the second trap's exact position disarms it and releases the lock.
        ModNetwork.CHANNEL.sendToServer(new QteResultPacket(second, true));
        assertEquals(TrapState.DISARMED, state(second));
        assertFalse(MinigameLockHandler.isLocked(w.player.m_20148_()));
    }

    @Test
    void screamCooldownIsSixtyTicks() {
        // Two failures at the same game time give one scream. At +59 ticks there is still one; at
        // +60 a second. The player stays locked through the failures.
        ModNetwork.CHANNEL.sendToServer(new QteResultPacket(first, false));
        ModNetwork.CHANNEL.sendToServer(new QteResultPacket(first, false));
        assertEquals(1, screams());
        w.level.gameTime += 59;
        ModNetwork.CHANNEL.sendToServer(new QteResultPacket(first, false));
        assertEquals(1, screams());
        w.level.gameTime += 1;
        ModNetwork.CHANNEL.sendToServer(new QteResultPacket(first, false));
        assertEquals(2, screams());
        assertTrue(MinigameLockHandler.isLocked(w.player.m_20148_()));
    }
}
