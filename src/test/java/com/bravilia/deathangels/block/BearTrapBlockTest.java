/*
 * Each test gets a fresh flat world and an emptied packet log, and works on the trap block at x 2
 * on the surface layer. Results are read back from the block's STATE property, the packet log,
 * sounds, noise and the minigame lock. put() writes a trap state directly, and use() clicks the
 * block's top face with the sneak flag set as asked.
 */
package com.bravilia.deathangels.block;

import static org.junit.jupiter.api.Assertions.*;

import com.bravilia.deathangels.HostWorld;
import com.bravilia.deathangels.client.QteClientState;
import com.bravilia.deathangels.entity.*;
import com.bravilia.deathangels.event.MinigameLockHandler;
import com.bravilia.deathangels.network.*;
import com.bravilia.deathangels.registry.*;
import com.bravilia.deathangels.sound.NoiseManager;
import net.minecraft.client.Minecraft;
import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.*;
import org.junit.jupiter.api.*;

/** Bear trap: catching a player, springing on mobs and projectiles, and the use paths. */
class BearTrapBlockTest {
    private final BlockPos pos = new BlockPos(2, HostWorld.SURFACE, 0);
    private HostWorld w;

    @BeforeEach
    void setUp() {
        w = HostWorld.create();
        // The packet log is shared across tests, so clearing it makes each count start from zero.
        ModNetwork.CHANNEL.sent.clear();
    }

    @AfterEach
    void leaveWorld() {
        // The client is shared too. Clearing f_91074_ and ticking once keeps one test's client
        // state from reaching the next.
        Minecraft.m_91087_().f_91074_ = null;
        Minecraft.m_91087_().tickClient();
    }

    private void put(TrapState s) {
        w.level.m_7731_(pos, ModBlocks.BEAR_TRAP.get().m_49966_().m_61124_(BearTrapBlock.STATE, s), 3);
    }

    private TrapState state() {
        return w.level.m_8055_(pos).m_61143_(BearTrapBlock.STATE);
    }

    private long sent(Class<?> type) {
        return ModNetwork.CHANNEL.sent.stream().filter(type::isInstance).count();
    }

    private InteractionResult use(boolean sneak) {
        w.player.m_20260_(sneak);
        return w.level.m_8055_(pos).m_60664_(w.level, w.player, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false));
    }

    @Test
    void armedTrapCatchesPlayer() {
        w.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.BEAR_TRAP.get()));
        // The trap is placed through the item's own use path, aimed at pos.m_7495_() from above,
        // rather than written with put().
        w.player.m_21205_().m_41720_().m_6225_(new UseOnContext(w.player, InteractionHand.MAIN_HAND,
                new BlockHitResult(new Vec3(2.5, 0, 0.5), Direction.UP, pos.m_7495_(), false)));
        // Standing on the trap's centre for one tick must trigger it, sound the alarm and log 60
        // noise from the player. It must also send one tutorial packet, open the client minigame
        // at pos and lock the player.
        w.player.m_6034_(2.5, HostWorld.SURFACE, 0.5);
        w.tick(1);
        assertEquals(TrapState.TRIGGERED, state());
        assertTrue(w.level.sounds.stream().anyMatch(s -> s.sound() == ModSounds.METER_ALARM.get()));
        assertEquals(60f, NoiseManager.recentNoiseFrom(w.level, w.player.m_19879_(), 5));
        assertEquals(1, sent(TutorialPacket.class));
        assertEquals(pos, QteClientState.current().pos);
        assertTrue(MinigameLockHandler.isLocked(w.player.m_20148_()));
    }

    @Test
    void brushingTheEdgeDoesNotTrip() {
        put(TrapState.ARMED);
        // x 3.25 puts the player's centre a quarter block past the trap's cell, so only its edge
        // can overlap, and two ticks there must leave the trap armed.
        w.player.m_6034_(3.25, HostWorld.SURFACE, 0.5);
        w.tick(2);
        assertEquals(TrapState.ARMED, state());
    }

    @Test
    void mobTakesQuarterHealthAndSpringsTrap() {
        put(TrapState.ARMED);
        DeathAngelBabyEntity baby = ModEntities.DEATH_ANGEL_BABY.get().m_20615_(w.level);
        baby.m_6034_(2.5, HostWorld.SURFACE, 0.5);
        w.level.m_7967_(baby);
        w.tick(1);
        // The baby loses a quarter of its maximum health, 30 down to 22.5, springs the trap and
        // gets no minigame.
        assertEquals(baby.m_21233_() * 0.75f, baby.m_21223_(), 1e-4);
        assertEquals(TrapState.DISARMED, state());
        assertEquals(0, sent(QteStartPacket.class));
    }

    @Test
    void projectileSpringsArmedTrap() {
        put(TrapState.ARMED);
        NoiseBrickEntity brick = ModEntities.NOISE_BRICK.get().m_20615_(w.level);
        brick.m_6034_(2.5, HostWorld.SURFACE + 1.5, 0.5);
        // Falling at 0.4 per tick from 1.5 above, the brick must reach the trap within the eight
        // ticks.
        brick.m_20334_(0, -0.4, 0);
        w.level.m_7967_(brick);
        w.tick(8);
        assertEquals(TrapState.DISARMED, state());
    }

    @Test
    void usePathsPickUpRearmAndRecapture() {
        put(TrapState.ARMED);
        // An armed trap ignores a plain use and a disarmed one rearms. A triggered one opens the
        // minigame on every use (two starts) but shows the tutorial only once.
        assertEquals(InteractionResult.PASS, use(false));
        put(TrapState.DISARMED);
        use(false);
        assertEquals(TrapState.ARMED, state());
        put(TrapState.TRIGGERED);
        use(false);
        use(false);
        assertEquals(2, sent(QteStartPacket.class));
        assertEquals(1, sent(TutorialPacket.class));
        assertTrue(MinigameLockHandler.isLocked(w.player.m_20148_()));
        put(TrapState.DISARMED);
        // A sneaking use on a disarmed trap moves it into the inventory, or drops it when every
        // main slot is full.
        use(true);
        assertTrue(w.level.m_8055_(pos).m_60795_());
        assertEquals(1, w.player.m_150109_().f_35974_.stream()
                .filter(s -> s.m_150930_(ModItems.BEAR_TRAP.get())).mapToInt(ItemStack::m_41613_).sum());
        put(TrapState.DISARMED);
        w.fillInventory();
        use(true);
        assertEquals(1, w.dropped(ModItems.BEAR_TRAP.get()), "a full inventory gets the trap dropped");
    }
}
