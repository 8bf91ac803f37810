/*
 * Tracks the client side of the plank minigame. start records the target block and facing, zeroes
 * progress and pending drag, and locks look and movement through MinigameLockClient. drag then
 * adds each mouse delta both to local progress and to a pending total. At the end of each client
 * tick, the pending total is clamped and sent to the server as one PlankDragPacket. The session
 * stops when the player or level goes away, or when the player is no longer using the wooden plank
 * item.
 */
package com.bravilia.deathangels.client;

import com.bravilia.deathangels.network.ModNetwork;
import com.bravilia.deathangels.network.PlankDragPacket;
import com.bravilia.deathangels.registry.ModItems;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "deathangels", value = Dist.CLIENT)
public final class PlankClientState {
    private static boolean active;
    private static BlockPos target;
    private static Direction facing = Direction.NORTH;
    private static float progress;
    /** Mouse drag accumulated since the last tick; flushed to the server once per tick. */
    private static float pendingDrag;

    public static void start(BlockPos pos, Direction direction) {
        target = pos;
        facing = direction;
        progress = 0f;
        pendingDrag = 0f;
        active = true;
        MinigameLockClient.beginLock();
    }

    public static void stop() {
        // Drag gathered since the last tick is discarded rather than sent.
        MinigameLockClient.finishLock();
        active = false;
        pendingDrag = 0f;
    }

    public static boolean isActive() {
        return active;
    }

    public static BlockPos target() {
        return target;
    }

    public static Direction facing() {
        return facing;
    }

    public static float progress() {
        return progress;
    }

    /**
     * Apply one (already-scaled) mouse delta locally for instant feedback and queue it
     * for the server.
     */
    public static void drag(float delta) {
        // Calls made outside a session are ignored, and so are non-finite deltas, so NaN or
        // infinity can reach neither progress nor the packet.
        if (!active || !Float.isFinite(delta)) {
            return;
        }
        pendingDrag += delta;
        // Progress moves 0.0125 per unit of drag and is clamped to 0..1, so 80 units take it from
        // empty to full, and negative drag can pull it back.
        progress = Mth.m_14036_(progress + delta * 0.0125f, 0f, 1f);
    }

    @SubscribeEvent
    public static void tick(TickEvent.ClientTickEvent event) {
        // Only the END phase acts, so drag is flushed at most once per tick.
        if (event.phase != TickEvent.Phase.END || !active) {
            return;
        }
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91073_ == null) {
            stop();
            return;
        }
        // Stop once the plank is no longer being used.
        if (!mc.f_91074_.m_6117_() || !mc.f_91074_.m_21211_().m_150930_(ModItems.WOODEN_PLANK.get())) {
            stop();
            return;
        }
        // Send this tick's accumulated drag to the server.
        if (pendingDrag != 0f) {
            // Each packet carries at most ±80. Drag beyond that in one tick is lost rather than
            // carried over, even though local progress has already counted it.
            ModNetwork.CHANNEL.sendToServer(new PlankDragPacket(Mth.m_14036_(pendingDrag, -80f, 80f)));
            pendingDrag = 0f;
        }
    }
}
