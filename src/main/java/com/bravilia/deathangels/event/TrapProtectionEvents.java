/*
 * Cancels block breaks and left-clicks on blocks that TrapProtection reports as protected, unless
 * the player is in creative mode. It also drops protected positions from explosion block lists and
 * cancels mobs destroying those blocks. Every handler leaves the actual protection test to
 * TrapProtection.protectedAt.
 */
package com.bravilia.deathangels.event;

import com.bravilia.deathangels.block.TrapProtection;

import net.minecraftforge.event.entity.living.LivingDestroyBlockEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Stops protected trap blocks from being broken or clicked by non-creative players,
 * blown up by explosions or destroyed by mobs.
 */
@Mod.EventBusSubscriber(modid = "deathangels")
public final class TrapProtectionEvents {

    @SubscribeEvent
    public static void breakBlock(BlockEvent.BreakEvent e) {
        if (e.getPlayer().m_7500_()) return; // allow creative override
        if (TrapProtection.protectedAt(e.getLevel(), e.getPos(), e.getState())) {
            e.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void leftClick(PlayerInteractEvent.LeftClickBlock e) {
        if (e.getEntity().m_7500_()) return;
        // The click event carries no block state, so the current state is read from the level at
        // the clicked position.
        if (TrapProtection.protectedAt(e.getLevel(), e.getPos(), e.getLevel().m_8055_(e.getPos()))) {
            e.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void explosion(ExplosionEvent.Detonate e) {
        // The explosion still happens; only the listed protected blocks are spared from it.
        e.getAffectedBlocks().removeIf(p -> TrapProtection.protectedAt(
                e.getLevel(), p, e.getLevel().m_8055_(p)));
    }

    @SubscribeEvent
    public static void entityDestroy(LivingDestroyBlockEvent e) {
        if (TrapProtection.protectedAt(e.getEntity().m_9236_(), e.getPos(), e.getState())) e.setCanceled(true);
    }
}
