/*
 * Runs the server side of the wooden plank minigame inside a HostWorld. use() starts a session by
 * using a two-plank stack, and drag() sends drag amounts over the network channel. Each test then
 * checks blocks, sounds, sent packets, the stack count and the minigame lock. The tests read
 * blocks right after each sendToServer call, so they depend on a drag being handled within that
 * call. The sessions, the client state and the sent-packet list are held statically, so setUp and
 * tearDown reset them around every test.
 */
package com.bravilia.deathangels.item;

import static org.junit.jupiter.api.Assertions.*;

import com.bravilia.deathangels.HostWorld;
import com.bravilia.deathangels.client.PlankClientState;
import com.bravilia.deathangels.event.MinigameLockHandler;
import com.bravilia.deathangels.network.*;
import com.bravilia.deathangels.registry.*;
import com.bravilia.deathangels.sound.NoiseManager;
import net.minecraft.core.*;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.*;
import org.junit.jupiter.api.*;

/** Plank bridge minigame on the server: session start, drags, placing, refusals and early release. */
class WoodenPlankItemTest {
    static final BlockPos TARGET = new BlockPos(0, 0, 2);
    HostWorld w;

    @BeforeEach
    void setUp() {
        w = HostWorld.create();
        // Clearing the list means contains and count checks see only this test's packets;
        // missOrBlockedSpotStartsNoSession counts exactly two.
        ModNetwork.CHANNEL.sent.clear();
    }

    @AfterEach
    void tearDown() {
        // Ends any session a test leaves open, so it cannot carry into the next test.
        WoodenPlankItem.cancelSession(w.player);
        PlankClientState.stop();
    }

    ItemStack use() {
        ItemStack stack = new ItemStack(ModItems.WOODEN_PLANK.get(), 2);
        // The value 45 here leads to a session at TARGET facing south, while -60 in
        // missOrBlockedSpotStartsNoSession finds no spot.
        w.player.m_146926_(45);
        w.player.m_21008_(InteractionHand.MAIN_HAND, stack);
        stack.m_41720_().m_7203_(w.level, w.player, InteractionHand.MAIN_HAND);
        return stack;
    }

    static void drag(float delta) {
        ModNetwork.CHANNEL.sendToServer(new PlankDragPacket(delta));
    }

    boolean bridge() {
        return w.level.m_8055_(TARGET).m_60713_(ModBlocks.PLANK_BRIDGE.get());
    }

    boolean played(SoundEvent sound) {
        return w.level.sounds.stream().anyMatch(s -> s.sound() == sound);
    }

    @Test
    void slowDragsLayBridgeAndUseOnePlank() {
        ItemStack stack = use();
        assertTrue(MinigameLockHandler.isLocked(w.player.m_20148_()));
        assertTrue(ModNetwork.CHANNEL.sent.contains(new PlankStatePacket(true, TARGET, Direction.SOUTH)));
        assertTrue(ModNetwork.CHANNEL.sent.stream().anyMatch(p -> p instanceof TutorialPacket t
                && t.translationKey.equals("message.deathangels.tutorial_plank")));
        // Fifteen drags of 5, one per tick, total 75 and lay nothing; the sixteenth brings the
        // total to 80 and lays the bridge.
        for (int i = 0; i < 15; i++) {
            w.tick(1);
            drag(5);
        }
        assertFalse(bridge());
        w.tick(1);
        drag(5);
        assertTrue(bridge());
        // The bridge also fills the four blocks south of TARGET with PROP_PART. It uses one plank
        // of two, releases the lock and plays f_12635_, not the f_12630_ of fast drags.
        for (int i = 1; i <= 4; i++) assertTrue(w.level.m_8055_(TARGET.m_5484_(Direction.SOUTH, i)).m_60713_(ModBlocks.PROP_PART.get()));
        assertEquals(1, stack.m_41613_());
        assertFalse(MinigameLockHandler.isLocked(w.player.m_20148_()));
        assertTrue(played(SoundEvents.f_12635_));
        assertFalse(played(SoundEvents.f_12630_));
    }

    @Test
    void fastDragsMakeNoiseAndALoudBridge() {
        use();
        w.tick(1);
        // A drag of 40 is recorded as noise 52 from the player. Two such drags a tick apart lay
        // the bridge, which then leaves a 52 noise at TARGET's centre.
        drag(40);
        assertEquals(52f, NoiseManager.recentNoiseFrom(w.level, w.player.m_19879_(), 0), 0.01f);
        w.tick(1);
        drag(40);
        assertTrue(bridge());
        assertTrue(played(SoundEvents.f_12630_));
        assertEquals(52f, NoiseManager.newestAudible(w.level, Vec3.m_82512_(TARGET), 0.1, Integer.MIN_VALUE).loudness, 0.01f);
    }

    @Test
    void refusedDragsAddNothing() {
        // Drags sent before use() has started a session add nothing, even while the item is in
        // use.
        drag(80);
        w.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.WOODEN_PLANK.get()));
        w.player.m_6672_(InteractionHand.MAIN_HAND);
        drag(80);
        w.player.m_5810_();
        use();
        w.tick(1);
        // Inside the session, a drag just over 80, NaN, infinity, and an 80 sent 8.5 blocks from
        // TARGET each leave no bridge.
        drag(80.5f);
        drag(Float.NaN);
        drag(Float.POSITIVE_INFINITY);
        w.player.m_6034_(0.5, 0, 10.5);
        drag(80);
        assertFalse(bridge());
        w.player.m_6034_(0.5, 0, 0.5);
        drag(40);
        // Two 40s in one tick lay nothing, unlike the same pair a tick apart in
        // fastDragsMakeNoiseAndALoudBridge.
        drag(40);
        assertFalse(bridge());
        w.tick(1);
        drag(-80);
        w.tick(1);
        // No bridge after 60 but a bridge after the next 20 means progress before these two was at
        // least 0 and under 20.
        drag(60);
        assertFalse(bridge());
        w.tick(1);
        drag(20);
        assertTrue(bridge());
    }

    @Test
    void missOrBlockedSpotStartsNoSession() {
        w.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.WOODEN_PLANK.get()));
        w.player.m_146926_(-60);
        ModItems.WOODEN_PLANK.get().m_7203_(w.level, w.player, InteractionHand.MAIN_HAND);
        // A block set four south of TARGET, where the last PROP_PART would go, makes the 45 use
        // refuse too. Each of the two refusals sends one inactive PlankStatePacket.
        w.level.m_46597_(TARGET.m_5484_(Direction.SOUTH, 4), Blocks.f_50069_.m_49966_());
        use();
        assertEquals(2, ModNetwork.CHANNEL.sent.stream().filter(p -> p instanceof PlankStatePacket s && !s.active()).count());
        assertFalse(MinigameLockHandler.isLocked(w.player.m_20148_()));
        assertFalse(w.player.m_6117_());
    }

    @Test
    void spotBlockedDuringDragKeepsPlank() {
        ItemStack stack = use();
        // Blocking a prop spot after the session starts makes the finishing drag end the session
        // with no bridge and no plank taken.
        w.level.m_46597_(TARGET.m_5484_(Direction.SOUTH, 3), Blocks.f_50069_.m_49966_());
        w.tick(1);
        drag(80);
        assertFalse(bridge());
        assertEquals(2, stack.m_41613_());
        assertFalse(MinigameLockHandler.isLocked(w.player.m_20148_()));
        assertFalse(w.player.m_6117_());
    }

    @Test
    void releasingEarlyCancels() {
        use();
        w.tick(1);
        drag(5);
        // Releasing mid-session unlocks the player and plays f_12634_ at volume 0.2. Putting the
        // item back in use afterwards starts no session, so even 80 lays nothing.
        w.player.m_21253_();
        assertFalse(MinigameLockHandler.isLocked(w.player.m_20148_()));
        assertTrue(w.level.sounds.stream().anyMatch(s -> s.sound() == SoundEvents.f_12634_ && s.volume() == 0.2f));
        w.tick(1);
        w.player.m_6672_(InteractionHand.MAIN_HAND);
        drag(80);
        assertFalse(bridge());
    }
}
