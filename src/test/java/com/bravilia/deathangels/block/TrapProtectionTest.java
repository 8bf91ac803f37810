/*
 * Sets up an ARMED bear trap, a DISARMED bear trap and a default-state tripwire bottle trap, then
 * tries each way of removing them. The ways tried are mining speed, onDestroyedByPlayer, Forge
 * break and left-click events, a TNT explosion, and a LivingDestroyBlockEvent from a death angel.
 * Armed and triggered traps must hold against every one. The disarmed bear trap and creative mode
 * are the cases that must still go through. A disarmed bottle trap must disappear whole when only
 * one of its cells is destroyed.
 */
package com.bravilia.deathangels.block;

import static org.junit.jupiter.api.Assertions.*;

import com.bravilia.deathangels.HostWorld;
import com.bravilia.deathangels.registry.*;
import net.minecraft.core.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDestroyBlockEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import org.junit.jupiter.api.*;

/** TrapProtection through the trap blocks and TrapProtectionEvents: armed and triggered traps hold. */
class TrapProtectionTest {
    private final BlockPos bear = new BlockPos(0, HostWorld.SURFACE, 5);
    private final BlockPos sprung = new BlockPos(1, HostWorld.SURFACE, 6);
    private final BlockPos wire = new BlockPos(-1, HostWorld.SURFACE, 7);
    /**
     * The bottle trap's side cell at x+1; tests reach the assembly through it rather than through
     * the anchor.
     */
    private final BlockPos part = wire.m_7918_(1, 0, 0);
    private HostWorld w;

    @BeforeEach
    void setUp() {
        w = HostWorld.create();
        bear(bear, TrapState.ARMED);
        bear(sprung, TrapState.DISARMED);
        w.level.m_7731_(wire, ModBlocks.TRIPWIRE_BOTTLE_TRAP.get().m_49966_(), 3);
    }

    /**
     * Uses flag 3 like the other placements in these tests, and differs only in the STATE value.
     */
    private void bear(BlockPos pos, TrapState s) {
        w.level.m_7731_(pos, ModBlocks.BEAR_TRAP.get().m_49966_().m_61124_(BearTrapBlock.STATE, s), 3);
    }

    /**
     * m_5880_ for the test player; 0 is treated as unmineable.
     */
    private float mining(BlockPos pos) {
        BlockState s = w.level.m_8055_(pos);
        return s.m_60734_().m_5880_(s, w.player, w.level, pos);
    }

    /**
     * Passes true for harvesting together with the current fluid state. A false return means the
     * block stayed.
     */
    private boolean destroy(BlockPos pos) {
        BlockState s = w.level.m_8055_(pos);
        return s.m_60734_().onDestroyedByPlayer(s, w.level, pos, w.player, true, w.level.m_6425_(pos));
    }

    /**
     * Posts a break event and a left-click START event. EVENT_BUS.post returns true when an event
     * is cancelled, and the assert requires both answers to agree, so one protection decision must
     * cover both paths.
     */
    private boolean refused(BlockPos pos) {
        boolean broken = MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(w.level, pos, w.level.m_8055_(pos), w.player));
        boolean clicked = MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(w.player, pos, Direction.UP,
                PlayerInteractEvent.LeftClickBlock.Action.START));
        assertEquals(broken, clicked);
        return broken;
    }

    @Test
    void protectedTrapsCannotBeMinedOrBroken() {
        // ARMED and TRIGGERED both count as protected, and the state must survive the refused
        // destroy unchanged.
        for (TrapState s : new TrapState[] {TrapState.ARMED, TrapState.TRIGGERED}) {
            bear(bear, s);
            assertEquals(0f, mining(bear));
            assertFalse(destroy(bear));
            assertEquals(s, w.level.m_8055_(bear).m_61143_(BearTrapBlock.STATE));
        }
        // The side part answers for the whole assembly: mining it gives 0, and destroying it
        // leaves the anchor in place.
        assertEquals(0f, mining(part));
        assertFalse(destroy(part));
        assertTrue(w.level.m_8055_(wire).m_60713_(ModBlocks.TRIPWIRE_BOTTLE_TRAP.get()));
        // The DISARMED trap is mineable, and creative mode lifts protection even for the ARMED
        // one.
        assertTrue(mining(sprung) > 0);
        w.player.setGameMode(Player.GameMode.CREATIVE);
        assertTrue(mining(bear) > 0);
        assertTrue(destroy(bear));
    }

    @Test
    void breakAndClickEventsRefusedOnProtectedTraps() {
        assertTrue(refused(bear));
        assertTrue(refused(part));
        assertFalse(refused(sprung));
        w.player.setGameMode(Player.GameMode.CREATIVE);
        assertFalse(refused(bear));
    }

    @Test
    void explosionsAndMobsSpareProtectedTraps() {
        // A power-3 TNT explosion at (0.5, 0.5, 6.5) near all three traps. Its m_46081_ list must
        // skip the protected cells, while the DISARMED bear trap and the block under the armed one
        // are cleared.
        var blast = w.level.m_255391_(null, 0.5, 0.5, 6.5, 3, false, Level.ExplosionInteraction.TNT);
        assertFalse(blast.m_46081_().contains(bear) || blast.m_46081_().contains(part));
        assertTrue(w.level.m_8055_(bear).m_60713_(ModBlocks.BEAR_TRAP.get()));
        assertTrue(w.level.m_8055_(part).m_60713_(ModBlocks.PROP_PART.get()));
        assertTrue(w.level.m_8055_(sprung).m_60795_());
        assertTrue(w.level.m_8055_(bear.m_7495_()).m_60795_());
        var angel = ModEntities.DEATH_ANGEL.get().m_20615_(w.level);
        // The angel's break attempt is cancelled for the armed trap. Once sprung is replaced with
        // a TRIGGERED trap, the attempt on that one is cancelled as well.
        assertTrue(MinecraftForge.EVENT_BUS.post(new LivingDestroyBlockEvent(angel, bear, w.level.m_8055_(bear))));
        bear(sprung, TrapState.TRIGGERED);
        assertTrue(MinecraftForge.EVENT_BUS.post(new LivingDestroyBlockEvent(angel, sprung, w.level.m_8055_(sprung))));
    }

    @Test
    void disarmedAssemblyBreaksFromAnyPart() {
        // Once disarm has run, destroying the x+1 part alone clears the anchor and the opposite
        // part at x-1 too.
        TripwireBottleTrapBlock.disarm(w.level, wire);
        destroy(part);
        assertTrue(w.level.m_8055_(wire).m_60795_());
        assertTrue(w.level.m_8055_(wire.m_7918_(-1, 0, 0)).m_60795_());
        assertTrue(w.level.m_8055_(part).m_60795_());
    }
}
