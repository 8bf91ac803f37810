// Stand-in for Minecraft's PathNavigation: a straight-line path to the target (none when walled in), steered through the move control,
// dropped when the mob has not moved a block in 100 ticks.
package net.minecraft.world.entity.ai.navigation;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Unlike Minecraft's PathNavigation, which runs a pathfinder over many nodes, this stub's path
 * holds one node at the target block, found by sliding the mob's box straight toward it, stepping
 * up one block or down up to three.
 */
public class PathNavigation {
    protected final Mob f_26494_;
    protected final Level f_26495_;
    protected Path f_26496_;
    protected double f_26497_;
    private double targetX, targetY, targetZ;
    private int ticksSinceProgressCheck;
    private Vec3 progressCheckPos;

    public PathNavigation(Mob mob, Level level) {
        this.f_26494_ = mob;
        this.f_26495_ = level;
    }

    /**
     * The accuracy argument is ignored here, while Minecraft uses it to decide how near the path
     * must end.
     */
    public Path m_26524_(double x, double y, double z, int accuracy) {
        BlockPos target = BlockPos.m_274561_(x, y, z);
        double dx = x - f_26494_.m_20185_(), dz = z - f_26494_.m_20189_(), rise = 0;
        int steps = (int) Math.ceil(Math.sqrt(dx * dx + dz * dz) * 2), walked = 0;
        AABB box = f_26494_.m_20191_();
        for (; walked < steps; walked++) {
            AABB at = box.m_82386_(dx * (walked + 1) / steps, rise, dz * (walked + 1) / steps);
            if (!f_26495_.m_45772_(at)) {
                if (!f_26495_.m_45772_(at.m_82386_(0, 1, 0))) break;
                rise++;
                at = at.m_82386_(0, 1, 0);
            }
            for (int drop = 0; drop < 3 && f_26495_.m_45772_(at.m_82386_(0, -1, 0)); drop++) {
                rise--;
                at = at.m_82386_(0, -1, 0);
            }
        }
        if (walked == 0 && steps > 0) return null;
        return new Path(List.of(target), target, walked == steps && Math.abs(f_26494_.m_20186_() + rise - y) < 1.5);
    }

    public boolean m_26519_(double x, double y, double z, double speed) {
        f_26496_ = m_26524_(x, y, z, 1);
        if (f_26496_ == null) return false;
        f_26497_ = speed;
        targetX = x;
        targetY = y;
        targetZ = z;
        ticksSinceProgressCheck = 0;
        progressCheckPos = f_26494_.m_20182_();
        return true;
    }

    public boolean m_5624_(Entity entity, double speed) { return m_26519_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), speed); }
    public Path m_26570_() { return f_26496_; }
    public boolean m_26571_() { return f_26496_ == null || f_26496_.m_77392_(); }
    public boolean m_26572_() { return !m_26571_(); }
    public void m_26573_() { f_26496_ = null; }
    public void m_26517_(double speed) { f_26497_ = speed; }

    public void m_7638_() {
        if (m_26571_()) return;
        double dx = targetX - f_26494_.m_20185_(), dz = targetZ - f_26494_.m_20189_();
        double reach = f_26494_.m_20205_() > 0.75F ? f_26494_.m_20205_() / 2.0 : 0.75 - f_26494_.m_20205_() / 2.0;
        if (dx * dx + dz * dz < reach * reach && Math.abs(targetY - f_26494_.m_20186_()) < 1.0) {
            f_26496_.m_77374_();
            return;
        }
        if (++ticksSinceProgressCheck >= 100) {
            if (f_26494_.m_20182_().m_82557_(progressCheckPos) < 1.0) {
                m_26573_();
                return;
            }
            ticksSinceProgressCheck = 0;
            progressCheckPos = f_26494_.m_20182_();
        }
        f_26494_.m_21566_().m_6849_(targetX, targetY, targetZ, f_26497_);
    }
}
