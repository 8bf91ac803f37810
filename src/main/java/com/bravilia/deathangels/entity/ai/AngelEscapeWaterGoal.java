/*
 * Keeps a Death Angel heading for dry land whenever m_20069_ or m_5842_ holds. m_8056_ clears its
 * target and investigation and looks for a shore. m_8037_ re-scans periodically, turns towards the
 * shore, and paths there every 10 ticks, pushing the angel directly when pathing fails. The goal
 * gives up after 600 ticks even if the angel is still wet.
 */
package com.bravilia.deathangels.entity.ai;

import com.bravilia.deathangels.entity.DeathAngelBaseEntity;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * While the Angel is in water, drops its target and search, finds the nearest
 * dry standable block around it and heads there.
 */
public class AngelEscapeWaterGoal extends Goal {

    private final DeathAngelBaseEntity angel;
    /**
     * Last standable spot found. A failed rescan leaves the previous one in place.
     */
    private Vec3 shore;
    private int repathCooldown;
    /**
     * Counts ticks since m_8056_. m_8045_ ends the goal once it reaches 600.
     */
    private int panicTicks;

    public AngelEscapeWaterGoal(DeathAngelBaseEntity angel) {
        this.angel = angel;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.JUMP, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        return angel.m_20069_() || angel.m_5842_();
    }

    @Override
    public boolean m_8045_() {
        return (angel.m_20069_() || angel.m_5842_()) && panicTicks < 600;
    }

    @Override
    public void m_8056_() {
        panicTicks = 0;
        repathCooldown = 0;
        // Target and investigation are dropped so nothing else steers the angel while it escapes.
        shore = findShore();
        angel.m_6710_(null);
        angel.setInvestigateTarget(null, 0);
    }

    @Override
    public void m_8041_() {
        shore = null;
        angel.m_21573_().m_26573_();
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8037_() {
        panicTicks++;
        // Rescans on ticks 40, 80 and so on, or whenever no shore is known yet.
        if (shore == null || panicTicks % 40 == 0) {
            Vec3 found = findShore();
            if (found != null) {
                shore = found;
            }
        }
        // With no shore within range, navigation stops until the next rescan finds one.
        if (shore == null) {
            angel.m_21573_().m_26573_();
            return;
        }
        angel.snapTowards(shore);
        // repathCooldown starts at 0, so the first tick paths immediately.
        if (--repathCooldown <= 0) {
            repathCooldown = 10;
            // Without a path, nudge the Angel straight towards the shore.
            boolean ok = angel.m_21573_().m_26519_(shore.f_82479_, shore.f_82480_, shore.f_82481_, 1.1D);
            if (!ok) {
                // The push is 0.055 along the horizontal direction to the shore. Its y part is
                // dropped so the angel is not forced up or down.
                Vec3 dir = shore.m_82546_(angel.m_20182_()).m_82541_().m_82490_(0.055D);
                angel.m_20256_(angel.m_20184_().m_82520_(dir.f_82479_, 0.0D, dir.f_82481_));
            }
        }
    }

    /**
     * Scans square rings of radius 1 to 10 around the angel, from two blocks below to four above.
     * A candidate needs a loaded position, no fluid at its foot or head block, a block below
     * passing m_60804_, and an empty collision shape at the foot. It returns the candidate closest
     * in squared distance from the first ring that has any, or null.
     */
    private Vec3 findShore() {
        Level level = angel.m_9236_();
        BlockPos origin = angel.m_20183_();
        Vec3 best = null;
        double bestDist = Double.MAX_VALUE;
        for (int r = 1; r <= 10; r++) {
            for (int x = -r; x <= r; x++) {
                for (int z = -r; z <= r; z++) {
                    // Only cells on the ring's edge pass; for r = 2 that is 16 of the 25 cells.
                    if (Math.max(Math.abs(x), Math.abs(z)) != r) {
                        continue;
                    }
                    for (int y = -2; y <= 4; y++) {
                        BlockPos foot = origin.m_7918_(x, y, z);
                        if (!level.m_46749_(foot)
                                || !level.m_6425_(foot).m_76178_()
                                || !level.m_6425_(foot.m_7494_()).m_76178_()
                                || !level.m_8055_(foot.m_7495_()).m_60804_(level, foot.m_7495_())
                                || !level.m_8055_(foot).m_60812_(level, foot).m_83281_()) {
                            continue;
                        }
                        Vec3 candidate = new Vec3(foot.m_123341_() + 0.5D, foot.m_123342_(), foot.m_123343_() + 0.5D);
                        double d = candidate.m_82557_(angel.m_20182_());
                        if (d < bestDist) {
                            bestDist = d;
                            best = candidate;
                        }
                    }
                }
            }
            // Returning at the first ring with a hit prefers the inner ring, even when an outer
            // cell is nearer in 3D.
            if (best != null) {
                return best;
            }
        }
        return best;
    }
}
