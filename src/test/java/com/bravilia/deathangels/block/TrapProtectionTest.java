package com.bravilia.deathangels.block;

import static org.junit.jupiter.api.Assertions.*;

import com.bravilia.deathangels.HostWorld;
import com.bravilia.deathangels.registry.ModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Armed and triggered traps resist mining and player breaking; a disarmed assembly breaks from a part. */
class TrapProtectionTest {
    private final BlockPos bear = new BlockPos(0, HostWorld.SURFACE, 5);
    private final BlockPos wire = new BlockPos(4, HostWorld.SURFACE, 5);
    private final BlockPos part = wire.m_7918_(1, 0, 0);
    private HostWorld w;

    @BeforeEach
    void setUp() {
        w = HostWorld.create();
        w.level.m_7731_(wire, ModBlocks.TRIPWIRE_BOTTLE_TRAP.get().m_49966_(), 3);
    }

    private void bear(TrapState s) {
        w.level.m_7731_(bear, ModBlocks.BEAR_TRAP.get().m_49966_().m_61124_(BearTrapBlock.STATE, s), 3);
    }

    private float mining(BlockPos pos) {
        BlockState s = w.level.m_8055_(pos);
        return s.m_60734_().m_5880_(s, w.player, w.level, pos);
    }

    private boolean destroy(BlockPos pos) {
        BlockState s = w.level.m_8055_(pos);
        return s.m_60734_().onDestroyedByPlayer(s, w.level, pos, w.player, true, w.level.m_6425_(pos));
    }

    @Test
    void protectedTrapsCannotBeMinedOrBroken() {
        for (TrapState s : new TrapState[] {TrapState.ARMED, TrapState.TRIGGERED}) {
            bear(s);
            assertEquals(0f, mining(bear));
            assertFalse(destroy(bear));
            assertEquals(s, w.level.m_8055_(bear).m_61143_(BearTrapBlock.STATE));
        }
        assertEquals(0f, mining(part));
        assertFalse(destroy(part));
        assertTrue(w.level.m_8055_(wire).m_60713_(ModBlocks.TRIPWIRE_BOTTLE_TRAP.get()));
        bear(TrapState.DISARMED);
        assertTrue(mining(bear) > 0);
        bear(TrapState.ARMED);
        w.player.setGameMode(Player.GameMode.CREATIVE);
        assertTrue(mining(bear) > 0);
        assertTrue(destroy(bear));
        assertTrue(w.level.m_8055_(bear).m_60795_());
    }

    @Test
    void disarmedAssemblyBreaksFromAnyPart() {
        TripwireBottleTrapBlock.disarm(w.level, wire);
        destroy(part);
        assertTrue(w.level.m_8055_(wire).m_60795_());
        assertTrue(w.level.m_8055_(wire.m_7918_(-1, 0, 0)).m_60795_());
        assertTrue(w.level.m_8055_(part).m_60795_());
    }
}
