package com.bravilia.deathangels.event;

import com.bravilia.deathangels.item.WoodenPlankItem;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Keeps a locked player from moving horizontally during the plank minigame, and ends the session
 * when the player dies, stops using the item or logs out.
 *
 * The lock is enforced server-side by zeroing horizontal movement each tick, so it doesn't depend
 * on client input.
 */
@Mod.EventBusSubscriber(modid = "deathangels")
public final class MinigameLockHandler {

    private MinigameLockHandler() {}

    /**
     * Concurrent set keyed by UUID. Entries leave only through unlock, the dead branch below, or
     * logout.
     */
    private static final Set<UUID> LOCKED = ConcurrentHashMap.newKeySet();

    public static void lock(ServerPlayer p) { LOCKED.add(p.m_20148_()); }
    public static void unlock(ServerPlayer p) { LOCKED.remove(p.m_20148_()); }
    public static boolean isLocked(UUID id) { return LOCKED.contains(id); }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || event.side.isClient()) return;
        if (!(event.player instanceof ServerPlayer sp)) return;

        // Gone / dead: end the game so nothing is left half-running and the player is unlocked.
        if (!sp.m_6084_()) {
            // This runs on every tick the condition holds, so cancelSession must cope with being
            // called when no session is running.
            WoodenPlankItem.cancelSession(sp);
            LOCKED.remove(sp.m_20148_());
            return;
        }

        // No longer using the item: end the session.
        if (!sp.m_6117_()) {
            // This is also called on every tick the item isn't in use, including when no minigame
            // is running. LOCKED is not touched here.
            WoodenPlankItem.cancelSession(sp);
        }

        if (!LOCKED.contains(sp.m_20148_())) return;

        // Zero only the horizontal velocity; vertical motion stays so gravity still applies.
        Vec3 v = sp.m_20184_();
        // This runs at the end of each server tick, so the next tick starts with zero horizontal
        // velocity whatever the client sent. The player's own client moves the player, so the
        // change is marked to be sent to it.
        sp.m_20334_(0, v.f_82480_, 0);
        sp.f_19864_ = true;
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer sp) WoodenPlankItem.cancelSession(sp);
        // The lock is removed even when the entity is not a ServerPlayer.
        LOCKED.remove(event.getEntity().m_20148_());
    }
}
