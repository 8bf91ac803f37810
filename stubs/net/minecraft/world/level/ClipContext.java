// Stand-in for Minecraft's ClipContext: a ray segment and which block and fluid shapes it stops at.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ClipContext {
    static final VoxelShape FULL = Shapes.m_83144_();
    final Vec3 from, to;
    final Fluid fluid;
    private final Block block;
    private final CollisionContext context;

    public enum Block { COLLIDER, OUTLINE, VISUAL, FALLDAMAGE_RESETTING }

    public enum Fluid { NONE, SOURCE_ONLY, ANY, WATER }

    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) {
        this.from = from; this.to = to; this.block = block; this.fluid = fluid;
        context = entity == null ? CollisionContext.m_82749_() : CollisionContext.m_82750_(entity);
    }

    /**
     * VISUAL gets the collision shape here, unlike vanilla, which uses the visual shape;
     * FALLDAMAGE_RESETTING is likewise not tag-filtered.
     */
    VoxelShape shape(BlockState state, BlockGetter level, BlockPos pos) {
        return block == Block.OUTLINE ? state.m_60651_(level, pos, context) : state.m_60742_(level, pos, context);
    }
}
