package com.bravilia.deathangels.client;

import com.bravilia.deathangels.network.ModNetwork;
import com.bravilia.deathangels.network.QteResultPacket;
import com.bravilia.deathangels.network.QteScreamPacket;
import com.bravilia.deathangels.network.QteStartPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

/**
 * Client-side state for the quick-time event: the timing of the shrinking
 * square, the key check, and for hold-breath events the breath meter, which
 * sends a scream to the server when it runs empty.
 */
@Mod.EventBusSubscriber(modid = "deathangels", value = Dist.CLIENT)
public final class QteClientState {
    /** Outer square size at the start and end of a shrink, and the fixed inner square size. */
    public static final float OUTER_START = 70.0F;
    public static final float OUTER_END = 14.0F;
    public static final float INNER_SIZE = 26.0F;

    /**
     * Progress at which the outer square equals INNER_SIZE: (70 - 26) / (70 - 14) = 44/56, about
     * 0.786.
     */
    private static final float MATCH_PROGRESS = (44.0F / 56.0F); // shrink progress where sizes match
    /**
     * The hit window is progress 0.696 to 0.876. With 40-tick halves that is about 7 ticks per
     * pass, twice per 80-tick cycle.
     */
    private static final float MATCH_TOLERANCE = 0.09F;
    private static final int HALF_PERIOD = 40; // ticks per one-way shrink

    /**
     * Minimum ticks between scream packets while breath stays at zero.
     */
    private static final int SCREAM_COOLDOWN = 60;

    private static QteStartPacket active;
    private static int ticks;
    private static int screamCooldown;

    private static float breath = 1.0F;

    private QteClientState() {
    }

    /**
     * A new packet replaces any running event and resets timing and breath before taking the
     * minigame lock.
     */
    public static void start(QteStartPacket packet) {
        active = packet;
        ticks = 0;
        screamCooldown = 0;
        breath = 1.0F;
        MinigameLockClient.beginLock();
    }

    public static boolean isActive() {
        return active != null;
    }

    public static QteStartPacket current() {
        return active;
    }

    /** Shrink progress in the range [0, 1], going back and forth. */
    public static float progress() {
        if (active == null) {
            return 0.0F;
        }
        int period = HALF_PERIOD * 2;
        int t = ticks % period;
        // Triangle wave over 80 ticks: t=20 gives 0.5, t=40 gives 1, and t=60 gives 0.5 again.
        return t <= HALF_PERIOD ? t / (float) HALF_PERIOD : (period - t) / (float) HALF_PERIOD;
    }

    /** Whether the space bar is held during a hold-breath event. */
    public static boolean holdingBreath() {
        if (active == null || !active.holdBreath) {
            // Outside a hold-breath event the breath counts as held.
            return true;
        }
        // Polls the key state directly, so a held key counts on every tick and not only on press
        // events.
        long window = Minecraft.m_91087_().m_91268_().m_85439_();
        return GLFW.glfwGetKey(window, GLFW.GLFW_KEY_SPACE) == GLFW.GLFW_PRESS;
    }

    public static float breathLevel() {
        return breath;
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END || active == null) {
            return;
        }
        Minecraft mc = Minecraft.m_91087_();
        // Ends the event and releases the lock if the player or level is gone or the player is
        // dead.
        if (mc.f_91074_ == null || mc.f_91073_ == null || !mc.f_91074_.m_6084_()) {
            MinigameLockClient.finishLock();
            active = null;
            return;
        }
        ticks++;
        if (screamCooldown > 0) {
            screamCooldown--;
        }

        if (active.holdBreath) {
            boolean holding = holdingBreath();
            // ~1.5 seconds to refill while holding space,
            // ~3 seconds to drain when you let go.
            float fill = 1.0F / 30.0F;
            float drain = 1.0F / 60.0F;
            // Clamped to [0, 1]. Empty to full takes 30 ticks; full to empty takes 60.
            breath = Mth.m_14036_(breath + (holding ? fill : -drain), 0.0F, 1.0F);

            // Sends at most one scream per SCREAM_COOLDOWN ticks while breath stays empty.
            if (breath <= 0.0F && screamCooldown == 0) {
                ModNetwork.CHANNEL.sendToServer(new QteScreamPacket());
                screamCooldown = SCREAM_COOLDOWN;
            }
        }
    }

    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        if (active == null || event.getAction() != GLFW.GLFW_PRESS) {
            return;
        }
        // Space is only the breath key, so it never counts as an answer. Any other key, including
        // one outside WASD, is judged and fails unless it is in the window and matches.
        if (event.getKey() == GLFW.GLFW_KEY_SPACE || event.getKey() == GLFW.GLFW_KEY_UNKNOWN) {
            return;
        }
        int idx = indexForKey(event.getKey());
        float progress = progress();
        boolean inWindow = Math.abs(progress - MATCH_PROGRESS) <= MATCH_TOLERANCE;
        boolean rightKey = idx == active.targetKey;

        if (inWindow && rightKey) {
            succeed();
        } else {
            fail();
        }
    }

    /**
     * The index order matches KEY_LABELS in QteOverlay. Any other key gives -1.
     */
    private static int indexForKey(int glfwKey) { // W A S D order
        return switch (glfwKey) {
            case GLFW.GLFW_KEY_W -> 0;
            case GLFW.GLFW_KEY_A -> 1;
            case GLFW.GLFW_KEY_S -> 2;
            case GLFW.GLFW_KEY_D -> 3;
            default -> -1;
        };
    }

    private static void succeed() {
        report(true);
    }

    private static void fail() {
        report(false);
    }

    /**
     * Always sends the result. It then ends the event and releases the lock, except after a
     * failure in a hold-breath event.
     */
    private static void report(boolean success) {
        if (active == null) {
            return;
        }
        ModNetwork.CHANNEL.sendToServer(new QteResultPacket(active.pos, success));
        if (!success && active.holdBreath) {
            // A failed hold-breath event stays active.
            return;
        }
        MinigameLockClient.finishLock();
        active = null;
    }
}
