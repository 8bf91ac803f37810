package com.bravilia.deathangels.event;

import com.bravilia.deathangels.block.BearTrapBlock;
import com.bravilia.deathangels.block.TrapState;
import com.bravilia.deathangels.block.TripwireBottleTrapBlock;
import com.bravilia.deathangels.network.ModNetwork;
import com.bravilia.deathangels.network.QteStartPacket;
import com.bravilia.deathangels.network.TutorialPacket;
import com.bravilia.deathangels.registry.ModSounds;
import com.bravilia.deathangels.sound.NoiseManager;

import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Handles the bear trap / tripwire bottle trap minigame lifecycle:
 * <ul>
 *   <li>Server arms a PendingQte and sends the QTE start to the client.</li>
 *   <li>The result (success / fail) comes back through {@link #onQteResult}.</li>
 *   <li>On a failed bear trap QTE the player screams, which emits a loud noise.</li>
 *   <li>Tutorial messages are shown once per player.</li>
 * </ul>
 */
public final class TrapEventHandler {

    private TrapEventHandler() {}

    private static final String TAG_ROOT = "deathangels";
    private static final String TAG_BEAR_TUTORIAL = "BearTrapTutorialSeen";
    private static final String TAG_TRIPWIRE_TUTORIAL = "TripwireTutorialSeen";
    private static final String TAG_PLANK_TUTORIAL = "PlankTutorialSeen";

    /**
     * 60 ticks is 3 s at 20 ticks per second. The same value is also the minimum gap between two
     * screams in onPlayerScream.
     */
    private static final int QTE_DURATION_TICKS = 60; // 3 s window

    private static final Random RANDOM = new Random();

    /**
     * One armed minigame per player. pos is the only check a reported result is matched against.
     */
    private static final class PendingQte {
        final BlockPos pos;
        final boolean bearTrap;
        /**
         * Half of Long.MIN_VALUE keeps now - lastScream from overflowing. For example, now = 1000
         * gives about 4.6e18, which passes the 60-tick cooldown, so the first scream is never
         * blocked.
         */
        long lastScream = Long.MIN_VALUE / 2;
        PendingQte(BlockPos pos, boolean bearTrap) { this.pos = pos; this.bearTrap = bearTrap; }
    }

    /** Pending QTEs per player UUID. */
    private static final Map<UUID, PendingQte> PENDING = new ConcurrentHashMap<>();

    // ---------------------------------------------------------------- bear trap

    /** Called when the player is caught by a bear trap. */
    public static void captureBearTrap(Player player, BlockPos pos) {
        if (!(player instanceof ServerPlayer sp)) return;
        maybeShowTutorial(sp, TAG_BEAR_TUTORIAL, "message.deathangels.tutorial_bear_trap");
        // A new capture replaces any QTE already pending for this player, so only the latest
        // trap's result is accepted.
        PENDING.put(sp.m_20148_(), new PendingQte(pos.m_7949_(), true));
        // Random key slot in 0..3, sent to the client with the QTE.
        int keyIndex = RANDOM.nextInt(4);
        // The lock is released only in onQteResult, after any result except a failed bear-trap
        // attempt.
        MinigameLockHandler.lock(sp);
        ModNetwork.sendTo(sp, new QteStartPacket(pos, true, keyIndex, QTE_DURATION_TICKS));
    }

    // ----------------------------------------------------------------- tripwire

    /**
     * Starts the tripwire disarm QTE. Failing the QTE will trigger the trap.
     */
    public static void startTripwireDisarmQte(Player player, BlockPos pos) {
        if (!(player instanceof ServerPlayer sp)) return;
        maybeShowTutorial(sp, TAG_TRIPWIRE_TUTORIAL, "message.deathangels.tutorial_tripwire");
        PENDING.put(sp.m_20148_(), new PendingQte(pos.m_7949_(), false));
        int keyIndex = RANDOM.nextInt(4);
        MinigameLockHandler.lock(sp);
        ModNetwork.sendTo(sp, new QteStartPacket(pos, false, keyIndex, QTE_DURATION_TICKS));
    }

    // ---------------------------------------------------------------- all traps

    /** Handles the QTE result reported by the client, on the server. */
    public static void onQteResult(ServerPlayer player, BlockPos pos, boolean success) {
        PendingQte pending = PENDING.get(player.m_20148_());
        // Drops results with no pending QTE or for another position, such as a late packet from an
        // earlier trap.
        if (pending == null || !pending.pos.equals(pos)) return;

        if (pending.bearTrap && !success) {
            // Bear trap failure: the player screams, which emits loud noise signal.
            onPlayerScream(player);
            // Removing the entry here would make onPlayerScream return early, since it needs the
            // entry. The player stays locked and may report again.
            return; // keep PendingQte alive so cooldown tracking still works
        }

        // Remove and unlock come before the block checks, so the player is freed even if the block
        // has since changed.
        PENDING.remove(player.m_20148_());
        MinigameLockHandler.unlock(player);
        ServerLevel level = player.m_284548_();
        BlockState state = level.m_8055_(pos);
        if (pending.bearTrap) {
            if (!(state.m_60734_() instanceof BearTrapBlock)) return;
            // Only a trap still in TRIGGERED can be escaped. Success still costs 6.0 damage.
            if (state.m_61143_(BearTrapBlock.STATE) != TrapState.TRIGGERED) return;
            if (success) {
                BearTrapBlock.springOpen(level, pos);
                DamageSource src = level.m_269111_().m_269264_();
                player.m_6469_(src, 6.0F);
            }
        } else {
            if (!(state.m_60734_() instanceof TripwireBottleTrapBlock)) return;
            if (success) {
                TripwireBottleTrapBlock.disarm(level, pos);
            } else {
                // A failed tripwire QTE sets the trap off, passing this player's id.
                TripwireBottleTrapBlock.trigger(level, pos, player.m_19879_());
            }
        }
    }

    /** Called when the player's bear trap QTE fails — emit a screaming noise. */
    public static void onPlayerScream(ServerPlayer player) {
        PendingQte p = PENDING.get(player.m_20148_());
        if (p == null || !p.bearTrap || !player.m_6084_()) return;
        long now = player.m_284548_().m_46467_();
        // Example: a scream at tick 100 blocks further screams until tick 160.
        if (now - p.lastScream < QTE_DURATION_TICKS) return; // cooldown to prevent spam
        p.lastScream = now;

        ServerLevel level = player.m_284548_();
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                ModSounds.PLAYER_SCREAM.get(), SoundSource.PLAYERS, 1.0F, 1.0F);

        // Emit a strong noise signal (bear trap scream = 85 power)
        NoiseManager.emit(level, player.m_20182_(), 85f, player.m_19879_());
    }

    /** Shows the one-shot plank tutorial. */
    public static void maybeShowPlankTutorial(Player player) {
        if (!(player instanceof ServerPlayer sp)) return;
        maybeShowTutorial(sp, TAG_PLANK_TUTORIAL, "message.deathangels.tutorial_plank");
    }

    // ---------------------------------------------------------------- tutorial

    private static void maybeShowTutorial(ServerPlayer player, String tag, String key) {
        // The flag lives under the TAG_ROOT compound. Writing modRoot back stores it whether or
        // not it existed before.
        CompoundTag persistent = player.getPersistentData();
        CompoundTag modRoot = persistent.m_128469_(TAG_ROOT);
        if (modRoot.m_128471_(tag)) return;
        // The flag is set before sending, so each tutorial key is shown at most once per player.
        modRoot.m_128379_(tag, true);
        persistent.m_128365_(TAG_ROOT, modRoot);
        ModNetwork.sendTo(player, new TutorialPacket(key));
    }
}
