// Stand-in for Minecraft's PathNavigation: a straight-line path to the target, steered through the move control.
package net.minecraft.world.entity.ai.navigation;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Path;

public class PathNavigation {
    protected final Mob f_26494_;
    protected final Level f_26495_;
    protected Path f_26496_;
    protected double f_26497_;
    private double targetX, targetY, targetZ;

    public PathNavigation(Mob mob, Level level) {
        this.f_26494_ = mob;
        this.f_26495_ = level;
    }

    public Path m_26524_(double x, double y, double z, int accuracy) {
        BlockPos target = BlockPos.m_274561_(x, y, z);
        return new Path(List.of(target), target, true);
    }

    public boolean m_26519_(double x, double y, double z, double speed) {
        f_26496_ = m_26524_(x, y, z, 1);
        f_26497_ = speed;
        targetX = x;
        targetY = y;
        targetZ = z;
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
        f_26494_.m_21566_().m_6849_(targetX, targetY, targetZ, f_26497_);
    }
}
