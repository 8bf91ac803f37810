/*
 * Starts a wooden-plank session by using the plank item, then checks MinigameLockHandler's lock:
 * horizontal movement frozen while locked, and every end path releasing the lock and telling the
 * client. Each startPlank call replaces w with a fresh world. tearDown cancels the session and
 * unlocks the current player so that no lock carries over into the next test.
 */
package com.bravilia.deathangels.event;

import static org.junit.jupiter.api.Assertions.*;

import com.bravilia.deathangels.HostWorld;
import com.bravilia.deathangels.item.WoodenPlankItem;
import com.bravilia.deathangels.network.*;
import com.bravilia.deathangels.registry.*;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.*;

/** Server side of the minigame lock: frozen movement and the session's end paths. */
class MinigameLockHandlerTest {
    HostWorld w;

    @AfterEach
    void tearDown() {
        WoodenPlankItem.cancelSession(w.player);
        MinigameLockHandler.unlock(w.player);
    }

    void startPlank() {
        w = HostWorld.create();
        w.player.m_146926_(45);
        w.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.WOODEN_PLANK.get()));
        ModItems.WOODEN_PLANK.get().m_7203_(w.level, w.player, InteractionHand.MAIN_HAND);
        // Clears the sent packets so later checks see only packets sent after the session began.
        ModNetwork.CHANNEL.sent.clear();
    }

    boolean locked() {
        return MinigameLockHandler.isLocked(w.player.m_20148_());
    }

    @Test
    void lockedPlayerLosesHorizontalVelocity() {
        startPlank();
        assertTrue(locked());
        w.player.m_6034_(0.5, 5, 0.5);
        // Puts the player at height 5 with sideways velocity. After one locked tick, the x and z
        // velocity are zero while the y velocity is negative, and f_19864_ is set.
        w.player.m_20334_(0.4, 0, -0.3);
        w.tick(1);
        assertEquals(0, w.player.m_20184_().f_82479_);
        assertEquals(0, w.player.m_20184_().f_82481_);
        assertTrue(w.player.m_20184_().f_82480_ < 0);
        assertTrue(w.player.f_19864_);
    }

    @Test
    void sessionEndsOnDeathStopUseAndLogout() {
        // There are three ways to end a session: health 0, m_5810_, and removing the player from
        // the level. Each gets a fresh session.
        List<Consumer<HostWorld>> ends = List.of(
                h -> h.player.m_21153_(0),
                h -> h.player.m_5810_(),
                h -> h.level.removePlayer(h.player));
        for (Consumer<HostWorld> end : ends) {
            startPlank();
            end.accept(w);
            w.tick(1);
            assertFalse(locked());
            // Ending must send a PlankStatePacket whose active() is false.
            assertTrue(ModNetwork.CHANNEL.sent.stream().anyMatch(p -> p instanceof PlankStatePacket s && !s.active()));
            // Restores health and then sends a drag of 80 after the session has ended. No
            // PLANK_BRIDGE may appear at (0, 0, 2), so a late drag builds nothing.
            w.player.m_21153_(20);
            w.player.m_6672_(InteractionHand.MAIN_HAND);
            ModNetwork.CHANNEL.sendToServer(new PlankDragPacket(80));
            assertFalse(w.level.m_8055_(new BlockPos(0, 0, 2)).m_60713_(ModBlocks.PLANK_BRIDGE.get()));
        }
    }

    @Test
    void idlePlayerIsLeftAlone() {
        // There is no session here. Velocity 0.2 must survive three ticks, with no
        // PlankStatePacket and no lock.
        w = HostWorld.create();
        ModNetwork.CHANNEL.sent.clear();
        w.player.m_20334_(0.2, 0, 0);
        w.tick(3);
        assertTrue(ModNetwork.CHANNEL.sent.stream().noneMatch(p -> p instanceof PlankStatePacket));
        assertFalse(locked());
        assertNotEquals(0, w.player.m_20184_().f_82479_);
    }
}
