/*
 * Keeps short-lived, per-level noise lists on the server and answers hearing queries against them.
 * emit scales and clamps a loudness, then records it in MEASURED for instrument readings. It drops
 * the noise if isWaterMuffled holds, or if it is masked by AmbientSound while
 * DeathAngelQueenEntity.isFocusCovering is false. Otherwise it merges duplicates from the same
 * source and tick and appends the result to ACTIVE. The audible queries and recentNoiseFrom read
 * ACTIVE, nearbyReading reads MEASURED, tick prunes ACTIVE, and clear drops both lists for a
 * level.
 */
package com.bravilia.deathangels.sound;

import com.bravilia.deathangels.Config;
import com.bravilia.deathangels.entity.DeathAngelQueenEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public final class NoiseManager {
    /**
     * Weak keys let a Level that was never cleared be collected. Each value is a synchronized
     * list, and every iteration below holds that list's lock, because the wrapper does not lock
     * iteration by itself.
     */
    private static final Map<Level, List<NoiseEvent>> ACTIVE = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Map<Level, List<NoiseEvent>> MEASURED = Collections.synchronizedMap(new WeakHashMap<>());

    private NoiseManager() {
    }

    public static void emit(Level level, Vec3 pos, float loudness) {
        emit(level, pos, loudness, -1);
    }

    public static void emit(Level level, Vec3 pos, float loudness, int sourceId) {
        if (level.f_46443_) {
            return;
        }
        // Sensitivity is applied before the 0.5 threshold, so a sensitivity of 0 silences every
        // emit.
        loudness *= Config.C.noiseSensitivity.get().floatValue();
        if (loudness <= 0.5F) {
            return;
        }
        if (loudness > 100.0F) {
            loudness = 100.0F;
        }
        // MEASURED is filled before the muffling and ambient checks, so readings include sounds
        // that ACTIVE never receives. It keeps only the last 10 ticks and at most 512 entries,
        // dropping the oldest at index 0.
        List<NoiseEvent> measured = MEASURED.computeIfAbsent(level,
                l -> Collections.synchronizedList(new ArrayList<>()));
        synchronized (measured) {
            measured.removeIf(e -> level.m_46467_() - e.tick > 10L);
            if (measured.size() >= 512) {
                measured.remove(0);
            }
            measured.add(new NoiseEvent(pos, loudness, sourceId, level.m_46467_()));
        }
        if (isWaterMuffled(level, pos)) {
            return;
        }
        // Loudness must strictly exceed the ambient level: against an ambient of 30, a sound of 30
        // is dropped.
        if (!DeathAngelQueenEntity.isFocusCovering(level, pos)) {
            float ambient = AmbientSound.ambientLevel(level, BlockPos.m_274446_(pos));
            if (loudness <= ambient) {
                return;
            }
        }
        List<NoiseEvent> list = ACTIVE.computeIfAbsent(level,
                l -> Collections.synchronizedList(new ArrayList<>()));
        synchronized (list) {
            // The same source, the same tick and a distance under 2 blocks (squared distance under
            // 4) count as one noise, and only the louder one is kept. The loop breaks right after
            // remove, because continuing a for-each over a list it just changed would throw.
            for (NoiseEvent existing : list) {
                if (existing.sourceId == sourceId
                        && existing.tick == level.m_46467_()
                        && existing.pos.m_82557_(pos) < 4.0D) {
                    if (existing.loudness >= loudness) {
                        return;
                    }
                    list.remove(existing);
                    break;
                }
            }
            if (list.size() >= 512) {
                list.remove(0);
            }
            list.add(new NoiseEvent(pos, loudness, sourceId, level.m_46467_()));
        }
    }

    /**
     * Tags the noise with the entity's m_19879_() value, which is what ignoreSourceId and
     * recentNoiseFrom compare against.
     */
    public static void emit(Entity source, float loudness) {
        emit(source.m_9236_(), source.m_20182_(), loudness, source.m_19879_());
    }

    /**
     * Returns true when origin's fluid state has m_76178_() false, or when both origin.m_7495_()
     * and origin.m_7494_() do. Otherwise it samples the 16 cells of the 5 by 5 square where dx*dx
     * + dz*dz is at least 4. A cell counts when it or its m_7495_() neighbour has such a fluid,
     * and the method returns true once 12 of the 16 cells, three quarters, are counted.
     */
    public static boolean isWaterMuffled(Level level, Vec3 pos) {
        BlockPos origin = BlockPos.m_274446_(pos);
        if (!level.m_6425_(origin).m_76178_()) {
            return true;
        }
        if (!level.m_6425_(origin.m_7495_()).m_76178_() && !level.m_6425_(origin.m_7494_()).m_76178_()) {
            return true;
        }
        int water = 0;
        int total = 0;
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                if (dx * dx + dz * dz >= 4) {
                    BlockPos p = origin.m_7918_(dx, 0, dz);
                    total++;
                    if (!level.m_6425_(p).m_76178_() || !level.m_6425_(p.m_7495_()).m_76178_()) {
                        water++;
                    }
                }
            }
        }
        return total > 0 && water * 4 >= total * 3;
    }

    public static NoiseEvent loudestAudible(Level level, Vec3 ear, double hearingRangeBonus) {
        return loudestAudible(level, ear, hearingRangeBonus, Integer.MIN_VALUE, null);
    }

    public static NoiseEvent loudestAudible(Level level, Vec3 ear, double hearingRangeBonus,
                                            int ignoreSourceId, NoiseEvent finished) {
        List<NoiseEvent> list = ACTIVE.get(level);
        if (list == null) {
            return null;
        }
        NoiseEvent best = null;
        double bestScore = 0.0D;
        long now = level.m_46467_();
        synchronized (list) {
            for (NoiseEvent e : list) {
                if (e.sourceId == ignoreSourceId || e == finished || e.expired(now)) {
                    continue;
                }
                double distance = Math.sqrt(e.pos.m_82557_(ear));
                double range = e.range() + hearingRangeBonus;
                if (distance <= range) {
                    long age = Math.max(0L, now - e.tick);
                    // Loud, fresh and close events score highest. Loudness 60, age 0, 10 blocks
                    // away within a range of 29 gives 60 * 0.85 * 3.0 = 153, while at age 20 the
                    // last factor falls to 1.575.
                    double freshness = 1.0D / (1.0D + age * 0.05D);
                    double proximity = 1.0D - distance / (range + 1.0D) * 0.45D;
                    double score = e.loudness * proximity * (0.15D + 2.85D * freshness);
                    if (score > bestScore) {
                        bestScore = score;
                        best = e;
                    }
                }
            }
        }
        return best;
    }

    /**
     * Filters only by the caller's radius, not by range() or age. Among matches the latest tick
     * wins, and a tie goes to the louder event.
     */
    public static NoiseEvent newestAudible(Level level, Vec3 ear, double range, int ignoreSourceId) {
        List<NoiseEvent> list = ACTIVE.get(level);
        if (list == null) {
            return null;
        }
        NoiseEvent best = null;
        double rangeSqr = range * range;
        synchronized (list) {
            for (NoiseEvent e : list) {
                if (e.sourceId == ignoreSourceId) {
                    continue;
                }
                if (e.pos.m_82557_(ear) > rangeSqr) {
                    continue;
                }
                if (best == null || e.tick > best.tick || (e.tick == best.tick && e.loudness > best.loudness)) {
                    best = e;
                }
            }
        }
        return best;
    }

    public static float recentNoiseFrom(Level level, int sourceId, long maxAgeTicks) {
        List<NoiseEvent> list = ACTIVE.get(level);
        if (list == null) {
            return 0.0F;
        }
        long now = level.m_46467_();
        float best = 0.0F;
        synchronized (list) {
            for (NoiseEvent e : list) {
                if (e.sourceId == sourceId && now - e.tick <= maxAgeTicks && e.loudness > best) {
                    best = e.loudness;
                }
            }
        }
        return best;
    }

    /**
     * Only ACTIVE is pruned here; MEASURED is trimmed inside emit.
     */
    public static void tick(ServerLevel level) {
        List<NoiseEvent> list = ACTIVE.get(level);
        if (list == null) {
            return;
        }
        long now = level.m_46467_();
        synchronized (list) {
            Iterator<NoiseEvent> it = list.iterator();
            while (it.hasNext()) {
                if (it.next().expired(now)) {
                    it.remove();
                }
            }
        }
    }

    public static void clear(Level level) {
        ACTIVE.remove(level);
        MEASURED.remove(level);
    }

    public static float nearbyReading(Level level, Vec3 position) {
        List<NoiseEvent> list = MEASURED.get(level);
        if (list == null) {
            return 0.0F;
        }
        float best = 0.0F;
        synchronized (list) {
            for (NoiseEvent e : list) {
                if (level.m_46467_() - e.tick > 2L) {
                    continue;
                }
                // Counts events from the last 2 ticks within 32 blocks, scaled by 1 - distance /
                // 40. Loudness 80 at 20 blocks reads 40, and at the 32-block limit a sound keeps a
                // fifth of its loudness.
                double distance = e.pos.m_82554_(position);
                if (distance <= 32.0D) {
                    best = Math.max(best, e.loudness * (float) (1.0D - distance / 40.0D));
                }
            }
        }
        return best;
    }
}
