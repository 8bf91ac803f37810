// Stand-in for Minecraft's VoxelShape: a block-local shape held as a list of boxes.
package net.minecraft.world.phys.shapes;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class VoxelShape {
    private final List<AABB> boxes;

    VoxelShape(List<AABB> boxes) { this.boxes = List.copyOf(boxes); }

    public boolean m_83281_() { return boxes.isEmpty(); }
    public List<AABB> m_83299_() { return boxes; }

    public VoxelShape m_83216_(double x, double y, double z) { return new VoxelShape(boxes.stream().map(b -> b.m_82386_(x, y, z)).toList()); }

    public void m_83286_(Shapes.DoubleLineConsumer action) {
        for (AABB b : boxes) action.consume(b.f_82288_, b.f_82289_, b.f_82290_, b.f_82291_, b.f_82292_, b.f_82293_);
    }

    public BlockHitResult m_83220_(Vec3 from, Vec3 to, BlockPos pos) {
        if (boxes.isEmpty()) return null;
        Vec3 d = to.m_82546_(from);
        if (d.m_82556_() < 1.0E-7) return null;
        // Tests the start point itself for lying inside a box and reports it as the hit location,
        // unlike Minecraft, which first moves it 0.001 of the way along the ray.
        Vec3 local = from.m_82546_(Vec3.m_82528_(pos));
        for (AABB b : boxes)
            if (b.m_82390_(local))
                return new BlockHitResult(from, Direction.m_122372_(d.f_82479_, d.f_82480_, d.f_82481_).m_122424_(), pos, true);
        return AABB.m_82342_(boxes, from, to, pos);
    }

    @Override public String toString() { return "VoxelShape" + boxes; }
}
