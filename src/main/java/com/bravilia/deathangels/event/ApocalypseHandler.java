package com.bravilia.deathangels.event;

import com.bravilia.deathangels.Config;
import com.bravilia.deathangels.entity.MeteorEntity;
import com.bravilia.deathangels.network.ModNetwork;
import com.bravilia.deathangels.network.ScreenShakePacket;
import com.bravilia.deathangels.registry.ModSounds;
import com.bravilia.deathangels.sound.NoiseManager;
import com.bravilia.deathangels.world.ApocalypseData;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Drives the opening of the apocalypse and the rhythm of the meteors.
 *
 * Timeline (in overworld game time):
 *   * grace period: warnings at 60s/30s/10s, then begin
 *   * begin: one huge meteor shower, messages and a screen shake
 *   * then: a meteor screams down from the sky on a (configurable) interval, near a random player
 *
 * Meteors land offset from players so they don't all detonate on top of someone.
 */
public class ApocalypseHandler {

    /**
     * With the safety push-out in pickDrySpot, a shower spot can land up to 220 + 90 = 310 blocks
     * out on each axis.
     */
    private static final int SHOWER_SPREAD = 220;   // blocks around a player for the opening shower
    /** Minimum horizontal distance from a player. A meteor never lands within this of you — close
     *  enough to read as a threat, far enough that it lands and breaks rather than hitting you. */
    private static final double SAFETY_GAP = 90.0;
    /** Minimum gap between meteors in the opening shower, so they fall as a rain not one clump. */
    private static final double IMPACT_SEPARATION = 110.0;

    @SubscribeEvent
    public void onLevelTick(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.level instanceof ServerLevel level)) return;
        if (level.m_46472_() != Level.f_46428_) return;
        // This runs before the empty-player check, so NoiseManager keeps ticking with nobody
        // online.
        NoiseManager.tick(level);

        List<ServerPlayer> players = level.m_6907_();
        if (players.isEmpty()) return;

        ApocalypseData data = ApocalypseData.get(level);
        long now = level.m_46467_();

        if (!data.hasStarted()) {
            int grace = Config.C.gracePeriodTicks.get();
            // Grace is measured against absolute overworld game time, not time since anyone
            // joined. For example, grace 6000 gives warnings at times 4800, 5400 and 5800. Each
            // warning fires only on that exact tick.
            long remaining = grace - now;
            // Warnings
            if (remaining == 20L * 60 || remaining == 20L * 30 || remaining == 20L * 10) {
                for (ServerPlayer p : players) {
                    level.m_6263_(null, p.m_20185_(), p.m_20186_(), p.m_20189_(),
                            ModSounds.METEOR_WARNING.get(), SoundSource.AMBIENT, 4f, 1f);
                    p.m_5661_(Component.m_237115_("message.deathangels.warning")
                            .m_130940_(ChatFormatting.DARK_RED), true);
                }
            }
            if (now >= grace) {
                // begin runs before the shower, so this branch and the shower never run again on
                // later ticks.
                data.begin(now);
                triggerOpeningShower(level, players);
            }
            return;
        }

        if (!Config.C.continuousMeteors.get()) return;
        int nextAt = data.getNextMeteorTick();
        // The countdown drops by one per tick, and a meteor falls once it reaches zero or below.
        if (nextAt <= 0) {
            // interval / 4 is the fixed floor (300 ticks for an interval of 1200). The random part
            // adds on top, with its bound kept at least 1 so an interval of 0 still passes a
            // positive bound.
            int interval = Config.C.meteorRainInterval.get();
            // Schedule next meteor with jitter.
            data.setNextMeteorTick(interval / 4 + level.f_46441_.m_188503_(Math.max(1, interval + interval / 4)));
            // Hit a random player.
            ServerPlayer target = players.get(level.f_46441_.m_188503_(players.size()));
            boolean big = level.f_46441_.m_188503_(6) == 0; // rare heavy meteor
            // The radius is 90 plus a random term, so it is never below SAFETY_GAP.
            dropMeteorNear(level, target, 90 + level.f_46441_.m_188503_(160), 1, big);
        } else {
            data.setNextMeteorTick(nextAt - 1);
        }
    }

    public static void triggerOpeningShower(ServerLevel level, List<ServerPlayer> players) {
        int shower = Config.C.meteorShowerCount.get();
        for (ServerPlayer p : players) {
            p.m_213846_(Component.m_237115_("message.deathangels.apocalypse_begins")
                    .m_130944_(ChatFormatting.DARK_RED, ChatFormatting.BOLD));
            p.m_213846_(Component.m_237115_("message.deathangels.apocalypse_subtitle")
                    .m_130944_(ChatFormatting.GRAY, ChatFormatting.ITALIC));
            ModNetwork.sendTo(p, new ScreenShakePacket(140, 1.0f));
            level.m_6263_(null, p.m_20185_(), p.m_20186_(), p.m_20189_(),
                    ModSounds.METEOR_IMPACT.get(), SoundSource.AMBIENT, 10f, 0.5f);
            // The opening shower puts the biggest meteors first: every player's first couple of
            // hits are heavy, and they land spread out around them.
            List<double[]> landed = new ArrayList<>();
            // landed is kept per player, so IMPACT_SEPARATION holds only among one player's
            // meteors, not between meteors of different players.
            for (int i = 0; i < shower; i++) {
                // Heaviness follows the throw index, not the landed count. If one of the first two
                // throws finds no spot, fewer than two heavy meteors fall.
                boolean big = i < 2;
                double[] spot = pickDrySpot(level, p.m_20185_(), p.m_20189_(), SHOWER_SPREAD, landed);
                if (spot == null) continue;             // no dry spot found this throw — skip it
                landed.add(spot);
                dropMeteorAt(level, spot[0],
                        p.m_20186_() + 120 + level.f_46441_.m_188503_(60), spot[1], 1, big);
            }
        }
    }

    /** Drops a meteor on dry land around the player, never within the safety gap. */
    private static void dropMeteorNear(ServerLevel level, ServerPlayer p, int radius, int multiplier, boolean big) {
        double[] spot = pickDrySpot(level, p.m_20185_(), p.m_20189_(), radius);
        if (spot == null) return;               // nothing dry this throw — skip
        dropMeteorAt(level, spot[0], p.m_20186_() + 120, spot[1], multiplier, big);
    }

    /** Up to 64 tries for a dry spot outside the safety ring and not too close to a spot already
     *  taken. Null if nothing qualifies. */
    private static double[] pickDrySpot(ServerLevel level, double cx, double cz, double radius) {
        return pickDrySpot(level, cx, cz, radius, List.of());
    }

    private static double[] pickDrySpot(ServerLevel level, double cx, double cz, double radius,
                                        List<double[]> taken) {
        for (int tries = 0; tries < 64; tries++) {
            double dx = (level.f_46441_.m_188500_() * 2 - 1) * radius;
            double dz = (level.f_46441_.m_188500_() * 2 - 1) * radius;
            // Step out to the safety ring instead of landing under the player.
            if (Math.abs(dx) < SAFETY_GAP && Math.abs(dz) < SAFETY_GAP) {
                // Both axes are pushed out together: dx 30, dz -50 becomes 120, -140. A spot
                // already 90 or more out on either axis is left alone. Either way the landing is
                // at least 90 blocks away horizontally, and up to radius + 90 per axis.
                dx += dx >= 0 ? SAFETY_GAP : -SAFETY_GAP;
                dz += dz >= 0 ? SAFETY_GAP : -SAFETY_GAP;
            }
            double x = cx + dx, z = cz + dz;
            boolean tooClose = false;
            for (double[] t : taken) {
                double tdx = t[0] - x, tdz = t[1] - z;
                // Squared distances are compared, against 110 * 110 = 12100, so no square root is
                // needed.
                if (tdx * tdx + tdz * tdz < IMPACT_SEPARATION * IMPACT_SEPARATION) { tooClose = true; break; }
            }
            if (!tooClose && isDryLand(level, x, z)) return new double[] { x, z };
        }
        return null;
    }

    /** Dry: no fluid in the surface block or the two below it, and the ground isn't ice. */
    private static boolean isDryLand(ServerLevel level, double x, double z) {
        BlockPos top = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                BlockPos.m_274561_(x, 0, z));
        for (int dy = 0; dy <= 2; dy++) {
            if (!level.m_6425_(top.m_6625_(dy)).m_76178_()) return false;
        }
        return !level.m_8055_(top.m_7495_()).m_204336_(BlockTags.f_13047_);
    }

    private static void dropMeteorAt(ServerLevel level, double x, double y, double z, int multiplier, boolean big) {
        // The spawn height is capped 4 below m_151558_(), so a high player cannot push it past
        // that limit.
        y = Math.min(level.m_151558_() - 4, y);
        MeteorEntity meteor = new MeteorEntity(level, x, y, z, multiplier, big);
        level.m_7967_(meteor);
    }
}
