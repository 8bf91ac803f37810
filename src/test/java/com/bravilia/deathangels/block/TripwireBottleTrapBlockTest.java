/*
 * Places a tripwire bottle trap facing south from the item before each test, then works through
 * its paths. Walking across the wire triggers it. Clicking the bottle spot starts a disarm QTE,
 * which a right key disarms quietly and a wrong key sets off. Other clicks pass. Sneaking on a
 * disarmed trap picks it up. Helpers read the anchor's STATE, count f_11983_ sounds, click with or
 * without sneaking, and answer the QTE through a posted key event. Packets sent during placement
 * are cleared before each test, so every count covers only that test.
 */
package com.bravilia.deathangels.block;

import static org.junit.jupiter.api.Assertions.*;

import com.bravilia.deathangels.HostWorld;
import com.bravilia.deathangels.client.QteClientState;
import com.bravilia.deathangels.event.MinigameLockHandler;
import com.bravilia.deathangels.network.*;
import com.bravilia.deathangels.registry.*;
import com.bravilia.deathangels.sound.NoiseManager;
import net.minecraft.client.Minecraft;
import net.minecraft.core.*;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.*;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import org.junit.jupiter.api.*;
import org.lwjgl.glfw.GLFW;

/** Tripwire bottle trap placed facing south: wire, disarm QTE and use paths. */
class TripwireBottleTrapBlockTest {
    /**
     * The QTE target key is an index into this array: 0 to 3 are W, A, S and D. A wrong answer
     * uses the next index mod 4, so target 3 (D) is answered with 0 (W).
     */
    private static final int[] KEYS = {GLFW.GLFW_KEY_W, GLFW.GLFW_KEY_A, GLFW.GLFW_KEY_S, GLFW.GLFW_KEY_D};
    private final BlockPos anchor = new BlockPos(3, HostWorld.SURFACE, 3);
    /**
     * With FACING SOUTH the bottles sit in the part at x-1.
     */
    private final BlockPos bottlePart = anchor.m_7918_(-1, 0, 0);
    /**
     * The bottle spot for SOUTH as computed by the rotation in PropAssemblyTest: 3 - 0.8125 =
     * 2.1875 and 3 + 0.78125 = 3.78125. This point lies inside bottlePart.
     */
    private final Vec3 bottles = new Vec3(2.1875, 0.6, 3.78125);
    private HostWorld w;

    @BeforeEach
    void place() {
        w = HostWorld.create();
        w.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.TRIPWIRE_BOTTLE_TRAP.get()));
        w.player.m_21205_().m_41720_().m_6225_(new UseOnContext(w.player, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.m_82512_(anchor), Direction.UP, anchor.m_7495_(), false)));
        ModNetwork.CHANNEL.sent.clear();
    }

    @AfterEach
    void leaveWorld() {
        Minecraft.m_91087_().f_91074_ = null;
        Minecraft.m_91087_().tickClient();
    }

    private TrapState state() {
        return w.level.m_8055_(anchor).m_61143_(TripwireBottleTrapBlock.STATE);
    }

    private long glass() {
        return w.level.sounds.stream().filter(s -> s.sound() == SoundEvents.f_11983_).count();
    }

    /**
     * Sneaking is set before each click because it changes the outcome: a sneaking click on the
     * bottles passes, while one on a disarmed trap picks it up.
     */
    private InteractionResult click(BlockPos pos, Vec3 at, boolean sneak) {
        w.player.m_20260_(sneak);
        return w.level.m_8055_(pos).m_60664_(w.level, w.player, InteractionHand.MAIN_HAND,
                new BlockHitResult(at, Direction.UP, pos, false));
    }

    /**
     * Waits up to 80 ticks for QTE progress to reach 0.75, then posts a press of the target key,
     * or of the next key in KEYS for a wrong answer.
     */
    private void answer(boolean right) {
        for (int i = 0; i < 80 && QteClientState.progress() < 0.75f; i++) w.tick(1);
        int target = QteClientState.current().targetKey;
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key(KEYS[right ? target : (target + 1) % 4], 0, GLFW.GLFW_PRESS, 0));
    }

    @Test
    void crossingTheWireTriggersTrap() {
        assertEquals(Direction.SOUTH, w.level.m_8055_(anchor).m_61143_(TripwireBottleTrapBlock.FACING));
        assertTrue(w.level.m_8055_(bottlePart).m_60713_(ModBlocks.PROP_PART.get()));
        assertTrue(w.level.m_8055_(anchor.m_7918_(1, 0, 0)).m_60713_(ModBlocks.PROP_PART.get()));
        // Position (4.5, 3.5) is inside the x+1 part cell, so the player stands across the wire.
        w.player.m_6034_(4.5, HostWorld.SURFACE, 3.5);
        w.tick(1);
        assertEquals(TrapState.DISARMED, state());
        assertEquals(1, glass());
        assertEquals(90f, NoiseManager.recentNoiseFrom(w.level, w.player.m_19879_(), 1));
    }

    @Test
    void disarmQteSuccessDisarmsAndFailureTriggers() {
        // A click on the bottle spot returns CONSUME and starts a QTE without holdBreath. A right
        // answer disarms with no glass sound and releases the minigame lock.
        assertEquals(InteractionResult.CONSUME, click(bottlePart, bottles, false));
        assertFalse(QteClientState.current().holdBreath);
        answer(true);
        assertEquals(TrapState.DISARMED, state());
        assertEquals(0, glass());
        assertFalse(MinigameLockHandler.isLocked(w.player.m_20148_()));
        // A plain click on the anchor centre of a disarmed trap sets it back to ARMED.
        click(anchor, Vec3.m_82512_(anchor), false);
        assertEquals(TrapState.ARMED, state());
        // A wrong answer also ends in DISARMED, but with one glass break and noise of 90 from the
        // player, the same as crossing the wire.
        click(bottlePart, bottles, false);
        answer(false);
        assertEquals(TrapState.DISARMED, state());
        assertEquals(1, glass());
        assertEquals(90f, NoiseManager.recentNoiseFrom(w.level, w.player.m_19879_(), 1));
        // Two QTE starts went out but only one tutorial packet, so the hint is sent only once
        // across the two attempts.
        assertEquals(2, ModNetwork.CHANNEL.sent.stream().filter(QteStartPacket.class::isInstance).count());
        assertEquals(1, ModNetwork.CHANNEL.sent.stream().filter(TutorialPacket.class::isInstance).count());
    }

    @Test
    void clickAwayFromBottlesStartsNothing() {
        // On an armed trap, a click on the anchor centre and a sneaking click on the bottles both
        // PASS and send no packets.
        assertEquals(InteractionResult.PASS, click(anchor, Vec3.m_82512_(anchor), false));
        assertEquals(InteractionResult.PASS, click(bottlePart, bottles, true));
        assertTrue(ModNetwork.CHANNEL.sent.isEmpty());
        assertEquals(TrapState.ARMED, state());
    }

    @Test
    void sneakPicksUpDisarmedTrap() {
        // A sneaking click on the x+1 part of a disarmed trap removes all three cells and puts
        // exactly one trap item in the inventory.
        TripwireBottleTrapBlock.disarm(w.level, anchor);
        click(anchor.m_7918_(1, 0, 0), Vec3.m_82512_(anchor), true);
        assertTrue(w.level.m_8055_(anchor).m_60795_());
        assertTrue(w.level.m_8055_(bottlePart).m_60795_());
        assertTrue(w.level.m_8055_(anchor.m_7918_(1, 0, 0)).m_60795_());
        assertEquals(1, w.player.m_150109_().f_35974_.stream()
                .filter(s -> s.m_150930_(ModItems.TRIPWIRE_BOTTLE_TRAP.get())).mapToInt(ItemStack::m_41613_).sum());
        // Only the anchor is set directly here. With the inventory full, the same pick-up drops
        // exactly one trap item into the world instead.
        w.level.m_46597_(anchor, ModBlocks.TRIPWIRE_BOTTLE_TRAP.get().m_49966_().m_61124_(TripwireBottleTrapBlock.STATE, TrapState.DISARMED));
        w.fillInventory();
        click(anchor, Vec3.m_82512_(anchor), true);
        assertEquals(1, w.dropped(ModItems.TRIPWIRE_BOTTLE_TRAP.get()), "a full inventory gets the trap dropped");
    }
}
