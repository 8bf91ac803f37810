/*
 * Drives a Death Angel's noise search when it has no target. m_8036_ either resumes the angel's
 * stored investigate target or takes the loudest audible noise, excluding the one last abandoned.
 * m_8037_ re-checks for a different loudest noise every tick, paths to the destination, and counts
 * progress. On arrival it roars, breaks soft blocks nearby and then abandons. abandon() clears
 * destination, which makes m_8045_ stop the goal.
 */
package com.bravilia.deathangels.entity.ai;

import com.bravilia.deathangels.Config;
import com.bravilia.deathangels.block.TrapProtection;
import com.bravilia.deathangels.entity.DeathAngelBaseEntity;
import com.bravilia.deathangels.registry.ModTags;
import com.bravilia.deathangels.sound.NoiseEvent;
import com.bravilia.deathangels.sound.NoiseManager;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * Sends the Angel to the loudest audible noise. It travels there, switches to
 * any newer loudest noise, smashes soft blocks in its way, roars on arrival
 * and breaks soft blocks around the spot before giving up.
 */
public class AngelInvestigateNoiseGoal extends Goal {

    private final DeathAngelBaseEntity angel;

    private static final int MAX_SEARCH_TICKS = 800; // 40 s
    /**
     * ARRIVED_SEARCH_LIMIT bounds the ticks spent searching after arrival. The no-progress limit
     * is the separate 180 ticks.
     */
    private static final int ARRIVED_SEARCH_LIMIT = 60; // 3 s
    /**
     * Null means nothing to search; m_8045_ then returns false.
     */
    private Vec3 destination;
    private int searchTicks;
    private int repathCooldown;
    private int arrivedTicks;
    private boolean arrived;
    /**
     * Compared by identity with each loudestAudible result. A different object counts as a new
     * noise.
     */
    private NoiseEvent currentNoise;
    /**
     * Passed to loudestAudible as the excluded noise, so the abandoned noise is not picked
     * straight back up.
     */
    private NoiseEvent finishedNoise;
    /**
     * Smallest squared distance reached so far. stuckTicks counts ticks without beating it.
     */
    private double bestDistSqr = Double.MAX_VALUE;
    private int stuckTicks;

    public AngelInvestigateNoiseGoal(DeathAngelBaseEntity angel) {
        this.angel = angel;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (angel.isStunned()) return false;
        if (angel.m_5448_() != null) return false;
        // A destination that is already set keeps the search going.
        Vec3 current = angel.getInvestigateTarget();
        // Resuming from the angel's stored spot keeps currentNoise unchanged.
        if (current != null && angel.getInvestigateTimer() > 0) {
            destination = current;
            return true;
        }
        NoiseEvent loudest = NoiseManager.loudestAudible(
                angel.m_9236_(), angel.m_20182_(), angel.m_21133_(Attributes.f_22277_) * 0.35D, angel.m_19879_(), finishedNoise);
        if (loudest == null) return false;
        currentNoise = loudest;
        destination = personalSpot(loudest.pos);
        return true;
    }

    /** Noises well above the Angel are targeted exactly; otherwise each Angel
        gets its own stable offset around the noise so they don't stack up. */
    private Vec3 personalSpot(Vec3 pos) {
        if (pos.f_82480_ > angel.m_20186_() + 2.0D) {
            return pos;
        }
        // For example, id 3 gives an angle of 7.1999 − 2π ≈ 0.917 rad and a radius of 2 + 3 = 5,
        // an offset of about (3.04, 0, 3.97). The same id always yields the same offset.
        double angle = angel.m_19879_() * 2.399963D % (Math.PI * 2.0D);
        double radius = 2.0D + (angel.m_19879_() % 5);
        return pos.m_82520_(Math.cos(angle) * radius, 0.0D, Math.sin(angle) * radius);
    }

    /** Gives up the current noise so it is not picked again right away. */
    private void abandon() {
        // Clearing destination makes m_8045_ false on its next check.
        finishedNoise = currentNoise;
        destination = null;
        angel.setInvestigateTarget(null, 0);
        angel.setHuntSprinting(false);
        angel.m_21573_().m_26573_();
    }

    @Override
    public boolean m_8045_() {
        if (angel.isStunned()) return false;
        if (angel.m_5448_() != null) return false;
        if (destination == null) return false;
        // The tick past the budget runs too, so the search ends in abandon().
        return searchTicks <= MAX_SEARCH_TICKS;
    }

    @Override
    public void m_8056_() {
        searchTicks = 0;
        arrivedTicks = 0;
        arrived = false;
        repathCooldown = 0;
        bestDistSqr = Double.MAX_VALUE;
        stuckTicks = 0;
        angel.snapTowards(destination);
        // The 300 goes to the angel's investigate timer; while that timer is positive, m_8036_
        // resumes this destination.
        angel.setInvestigateTarget(destination, 300);
        angel.setHuntSprinting(true);
    }

    @Override
    public void m_8041_() {
        angel.m_21573_().m_26573_();
        angel.setInvestigateTarget(null, 0);
        angel.setHuntSprinting(false);
        destination = null;
        bestDistSqr = Double.MAX_VALUE;
        stuckTicks = 0;
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8037_() {
        searchTicks++;
        if (destination == null) {
            angel.m_21573_().m_26573_();
            angel.setHuntSprinting(false);
            return;
        }
        // A different loudest noise redirects the search.
        NoiseEvent loudest = NoiseManager.loudestAudible(angel.m_9236_(), angel.m_20182_(),
                angel.m_21133_(Attributes.f_22277_) * 0.35D, angel.m_19879_(), finishedNoise);
        // A new noise resets every counter, searchTicks included, so each redirect gets the full
        // 800-tick budget.
        if (loudest != null && loudest != currentNoise) {
            currentNoise = loudest;
            searchTicks = 0;
            destination = personalSpot(loudest.pos);
            angel.snapTowards(destination);
            angel.setInvestigateTarget(destination, 300);
            repathCooldown = 0;
            arrived = false;
            arrivedTicks = 0;
            bestDistSqr = Double.MAX_VALUE;
            stuckTicks = 0;
        }
        if (searchTicks > MAX_SEARCH_TICKS) {
            abandon();
            return;
        }
        double distSqr = angel.m_20182_().m_82557_(destination);
        // Arrival means being within about 1.61 blocks of destination, the square root of 2.6.
        if (distSqr > 2.6D) {
            arrived = false;
            // Progress must beat the best by 0.25 in squared distance; for example, from 100 it
            // needs under 99.75. Ticks while m_6147_ holds are never counted as stuck.
            if (distSqr < bestDistSqr - 0.25D) {
                // real progress towards the noise
                bestDistSqr = distSqr;
                stuckTicks = 0;
            } else if (!angel.m_6147_() && ++stuckTicks > 180) {
                abandon();
                return;
            }
            if (--repathCooldown <= 0) {
                repathCooldown = 5;
                // Repaths every 5 ticks at 1.55 times the configured huntSpeed.
                boolean ok = angel.m_21573_().m_26519_(destination.f_82479_, destination.f_82480_, destination.f_82481_,
                        1.55D * Config.C.huntSpeed.get());
                if (!ok && destination.f_82480_ <= angel.m_20186_() + 2.0D) {
                    // No path and the noise is not far above: break through what is ahead.
                    smashTowardsDestination();
                }
            }
            angel.snapTowards(destination);
            angel.setHuntSprinting(true);
        } else {
            angel.m_21573_().m_26573_();
            angel.setHuntSprinting(false);
            // Leaving the arrival radius clears arrived, so coming back roars again.
            if (!arrived) {
                arrived = true;
                arrivedTicks = 0;
                angel.roar();
            }
            arrivedTicks++;
            // Blocks break on arrival ticks 8, 16 and so on up to 56, and the goal abandons at
            // tick 61.
            if (arrivedTicks % 8 == 0) {
                breakSoftBlocksAround();
            }
            // search the spot for a while, then give up
            if (arrivedTicks > ARRIVED_SEARCH_LIMIT) {
                abandon();
            }
        }
    }

    private void smashTowardsDestination() {
        if (!(angel.m_9236_() instanceof ServerLevel level)) return;
        // The direction is normalised in 3D but only its x and z are used. The probe sits 1.2
        // blocks ahead at 0.8 above the feet, and the block above it is tried as well.
        Vec3 dir = destination.m_82546_(angel.m_20182_()).m_82541_();
        BlockPos ahead = BlockPos.m_274561_(angel.m_20185_() + dir.f_82479_ * 1.2D,
                angel.m_20186_() + 0.8D, angel.m_20189_() + dir.f_82481_ * 1.2D);
        breakIfSoft(level, ahead);
        breakIfSoft(level, ahead.m_7494_());
    }

    private void breakSoftBlocksAround() {
        if (!(angel.m_9236_() instanceof ServerLevel level)) return;
        BlockPos center = BlockPos.m_274446_(destination);
        int radius = 2;
        // Covers ±2 blocks horizontally and 1 below to 2 above the destination, 100 positions in
        // all. Each one is tried only when m_188503_(4) returns 0.
        for (BlockPos pos : BlockPos.m_121940_(center.m_7918_(-radius, -1, -radius), center.m_7918_(radius, 2, radius))) {
            if (level.f_46441_.m_188503_(4) != 0) {
                continue;
            }
            breakIfSoft(level, pos.m_7949_());
        }
    }

    /**
     * States where m_60795_ is true, protected trap blocks and the four listed blocks are always
     * kept. Blocks tagged ANGEL_BREAKABLE break whatever their hardness. Untagged blocks break
     * only when their hardness is between 0 and 2.2.
     */
    private static void breakIfSoft(ServerLevel level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        if (state.m_60795_()) {
            return;
        }
        // Protected trap blocks are never broken.
        if (TrapProtection.protectedAt(level, pos, state)) {
            return;
        }
        if (state.m_60713_(Blocks.f_50752_) || state.m_60713_(Blocks.f_50080_)
                || state.m_60713_(Blocks.f_220863_) || state.m_60713_(Blocks.f_50258_)) {
            return;
        }
        float hardness = state.m_60800_(level, pos);
        boolean tagged = state.m_204336_(ModTags.Blocks.ANGEL_BREAKABLE);
        if (!tagged && (hardness < 0.0F || hardness > 2.2F)) {
            return;
        }
        level.m_46961_(pos, true);
    }

}
