package com.bravilia.deathangels.entity.ai;

import com.bravilia.deathangels.entity.DeathAngelBaseEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

/**
 * Drives wall climbing for a Death Angel when its goal lies higher than it and
 * the navigator has no usable ground route, and steers it out of pits when it
 * has nothing else to chase.
 */
public final class AngelClimbingController {

    private final DeathAngelBaseEntity angel;
    private Vec3 escapeGoal;
    private Vec3 lastPosition;
    private int stalled, escapeTicks;

    public AngelClimbingController(DeathAngelBaseEntity angel) {
        this.angel = angel;
    }

    /**
     * A block counts as solid only if its collision shape is not empty and it holds no fluid.
     */
    private boolean solid(BlockPos pos) {
        BlockState state = angel.m_9236_().m_8055_(pos);
        return !state.m_60812_(angel.m_9236_(), pos).m_83281_() && state.m_60819_().m_76178_();
    }

    /** Finds the rim of a surrounding pit, scoring each wall by its distance
        and height, and picks the cheapest one with room to stand on top. */
    private Vec3 pitExit() {
        // In each horizontal direction, only the first solid block within 10, one above the feet,
        // is considered. The break after it ends that direction either way.
        BlockPos base = angel.m_20183_();
        Vec3 best = null;
        double score = Double.MAX_VALUE;
        int walls = 0;
        for (Direction d : Direction.Plane.HORIZONTAL) {
            for (int distance = 1; distance <= 10; distance++) {
                BlockPos wall = base.m_5484_(d, distance).m_7494_();
                if (!solid(wall)) {
                    continue;
                }
                int height = 1;
                while (height < 48 && solid(wall.m_6630_(height))) {
                    height++;
                }
                // Walls under 2 or at 48 blocks tall end that direction without counting as a
                // wall.
                if (height < 2 || height >= 48) {
                    break;
                }
                walls++;
                boolean clear = true;
                // The rim needs ceil(Angel height) + 1 free, fluid-free blocks above it for the Angel
                // to stand.
                for (int y = 0; y <= Math.ceil(angel.m_20206_()); y++) {
                    if (solid(wall.m_6630_(height + y)) || !angel.m_9236_().m_6425_(wall.m_6630_(height + y)).m_76178_()) {
                        clear = false;
                    }
                }
                // For example, a wall 3 away and 6 high costs 3 + 0.9 = 3.9.
                double cost = distance + height * 0.15D;
                if (clear && cost < score) {
                    score = cost;
                    // The escape point sits on top of the rim, pushed 0.75 blocks further out in
                    // that direction.
                    best = Vec3.m_82539_(wall.m_6630_(height)).m_82520_(d.m_122429_() * 0.75, 0.0, d.m_122431_() * 0.75);
                }
                break;
            }
        }
        // Only treat it as a pit when walls surround the Angel on at least three sides.
        return walls >= 3 ? best : null;
    }

    /**
     * Takes over movement when the Angel has to climb towards a higher goal
     * or out of a pit; does nothing in water or while stunned.
     * @return true once this controller has consumed the tick's movement
     *         intent. False leaves ground navigation untouched.
     */
    public boolean tick(boolean allowed) {
        if (!allowed || angel.m_20069_() || angel.isStunned()) {
            escapeGoal = null;
            stalled = 0;
            return false;
        }

        // Moving less than about 0.03 blocks (0.001 squared) since the last call counts as a
        // stalled tick.
        if (lastPosition != null && angel.m_20182_().m_82557_(lastPosition) < 0.001D) {
            stalled++;
        } else {
            stalled = 0;
        }
        lastPosition = angel.m_20182_();

        Vec3 goal = angel.m_5448_() != null ? angel.m_5448_().m_20182_() : angel.getInvestigateTarget();
        if (goal == null) {
            // A pit search runs at most once every 40 ticks, and only when there is no target or
            // investigation point.
            if (escapeGoal == null && angel.f_19797_ % 40 == 0) {
                escapeGoal = pitExit();
                escapeTicks = 0;
            }
            goal = escapeGoal;
            if (goal == null) {
                return false;
            }
            escapeTicks++;
            // The escape ends once the Angel reaches the rim height or runs out of time.
            if (escapeTicks > 600 || angel.m_20186_() >= goal.f_82480_) {
                escapeGoal = null;
                return false;
            }
        } else {
            // Any real goal cancels a pit escape.
            escapeGoal = null;
        }

        Path path = angel.m_21573_().m_26570_();
        // Ground navigation keeps control while the path passes both checks and the Angel has
        // stalled for under 40 ticks. This check is skipped during an escape.
        if (escapeGoal == null && path != null && path.m_77403_() && !path.m_77392_() && stalled < 40) {
            return false; // a ground route still exists
        }
        // Only goals more than 0.1 above the feet are climbed.
        if (goal.f_82480_ <= angel.m_20186_() + 0.1D) {
            return false;
        }
        Vec3 horizontal = new Vec3(goal.f_82479_ - angel.m_20185_(), 0.0, goal.f_82481_ - angel.m_20189_());
        if (horizontal.m_82556_() < 0.05D) {
            return false;
        }
        Vec3 dir = horizontal.m_82541_();
        // The probe point lies just past the front edge: half the width plus 0.35.
        double reach = angel.m_20205_() * 0.5D + 0.35D;
        BlockPos front = BlockPos.m_274561_(angel.m_20185_() + dir.f_82479_ * reach,
                angel.m_20186_() + 0.05D, angel.m_20189_() + dir.f_82481_ * reach);
        // While m_6147_ holds, a solid block one below the probe also counts, so the climb carries
        // on over the top edge.
        boolean wall = solid(front) || solid(front.m_7494_()) || angel.m_6147_() && solid(front.m_7495_());
        if (wall) {
            // Navigation is stopped so it cannot replace the upward motion set next. f_19789_ is
            // reset on every wall tick.
            angel.m_21573_().m_26573_();
            angel.m_20334_(dir.f_82479_ * 0.16, 0.28, dir.f_82481_ * 0.16);
            angel.f_19789_ = 0.0F;
            angel.snapTowards(goal);
            return true;
        }
        if (angel.m_6147_()) {
            angel.m_20334_(dir.f_82479_ * 0.22, 0.2, dir.f_82481_ * 0.22);
        } else {
            angel.m_21566_().m_6849_(goal.f_82479_, angel.m_20186_(), goal.f_82481_, 1.1D);
        }
        // Returns true only while m_6147_ holds. The m_6849_ request still stands when false is
        // returned.
        return angel.m_6147_();
    }
}
