package com.bravilia.deathangels.event;

import static org.junit.jupiter.api.Assertions.*;

import com.bravilia.deathangels.HostWorld;
import com.bravilia.deathangels.block.BearTrapBlock;
import com.bravilia.deathangels.block.TrapState;
import com.bravilia.deathangels.registry.ModBlocks;
import com.bravilia.deathangels.registry.ModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDestroyBlockEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Forge events against armed and triggered traps: breaking, clicking, explosions and mobs. */
class TrapProtectionEventsTest {
    private final BlockPos armed = new BlockPos(0, HostWorld.SURFACE, 5);
    private final BlockPos sprung = new BlockPos(1, HostWorld.SURFACE, 6);
    private final BlockPos wire = new BlockPos(-1, HostWorld.SURFACE, 7);
    private HostWorld w;

    @BeforeEach
    void setUp() {
        w = HostWorld.create();
        w.level.m_7731_(armed, ModBlocks.BEAR_TRAP.get().m_49966_(), 3);
        w.level.m_7731_(sprung, ModBlocks.BEAR_TRAP.get().m_49966_().m_61124_(BearTrapBlock.STATE, TrapState.DISARMED), 3);
        w.level.m_7731_(wire, ModBlocks.TRIPWIRE_BOTTLE_TRAP.get().m_49966_(), 3);
    }

    private boolean breakCancelled(BlockPos pos) {
        return MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(w.level, pos, w.level.m_8055_(pos), w.player));
    }

    private boolean clickCancelled(BlockPos pos) {
        return MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(w.player, pos, Direction.UP,
                PlayerInteractEvent.LeftClickBlock.Action.START));
    }

    @Test
    void breakingAndClickingRefusedOnProtectedTraps() {
        assertTrue(breakCancelled(armed));
        assertTrue(breakCancelled(wire.m_7918_(1, 0, 0)));
        assertTrue(clickCancelled(armed));
        assertTrue(clickCancelled(wire.m_7918_(-1, 0, 0)));
        assertFalse(breakCancelled(sprung));
        assertFalse(clickCancelled(sprung));
        w.player.setGameMode(Player.GameMode.CREATIVE);
        assertFalse(breakCancelled(armed));
        assertFalse(clickCancelled(armed));
    }

    @Test
    void explosionsAndMobsSpareProtectedTraps() {
        w.level.m_255391_(null, 0.5, 0.5, 6.5, 3, false, Level.ExplosionInteraction.TNT);
        assertTrue(w.level.m_8055_(armed).m_60713_(ModBlocks.BEAR_TRAP.get()));
        assertTrue(w.level.m_8055_(wire).m_60713_(ModBlocks.TRIPWIRE_BOTTLE_TRAP.get()));
        assertTrue(w.level.m_8055_(wire.m_7918_(1, 0, 0)).m_60713_(ModBlocks.PROP_PART.get()));
        assertTrue(w.level.m_8055_(sprung).m_60795_());
        assertTrue(w.level.m_8055_(armed.m_7495_()).m_60795_());
        var angel = ModEntities.DEATH_ANGEL.get().m_20615_(w.level);
        assertTrue(MinecraftForge.EVENT_BUS.post(new LivingDestroyBlockEvent(angel, armed, w.level.m_8055_(armed))));
        w.level.m_7731_(sprung, ModBlocks.BEAR_TRAP.get().m_49966_().m_61124_(BearTrapBlock.STATE, TrapState.TRIGGERED), 3);
        assertTrue(MinecraftForge.EVENT_BUS.post(new LivingDestroyBlockEvent(angel, sprung, w.level.m_8055_(sprung))));
    }
}
