// Stand-in for Minecraft's SlabBlock: half slabs (top/bottom) that stack to a double slab.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class SlabBlock extends Block {
    public static final EnumProperty<SlabType> f_56353_ = EnumProperty.m_61587_("type", SlabType.class);
    private static final VoxelShape BOTTOM = Block.m_49796_(0, 0, 0, 16, 8, 16);
    private static final VoxelShape TOP = Block.m_49796_(0, 8, 0, 16, 16, 16);

    public SlabBlock(Properties properties) {
        super(properties);
        m_49959_(m_49966_().m_61124_(f_56353_, SlabType.BOTTOM));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(f_56353_); }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return switch (state.m_61143_(f_56353_)) {
            case TOP -> TOP;
            case BOTTOM -> BOTTOM;
            case DOUBLE -> Shapes.m_83144_();
        };
    }

    @Override
    public boolean m_6864_(BlockState state, BlockPlaceContext ctx) {
        SlabType type = state.m_61143_(f_56353_);
        if (type == SlabType.DOUBLE || !ctx.m_43722_().m_150930_(Item.m_41439_(this))) return false;
        if (!ctx.m_7058_()) return true;
        boolean upper = ctx.m_43720_().f_82480_ - ctx.m_8083_().m_123342_() > 0.5;
        Direction face = ctx.m_43719_();
        boolean side = face.m_122434_() != Direction.Axis.Y;
        return type == SlabType.BOTTOM ? face == Direction.UP || upper && side : face == Direction.DOWN || !upper && side;
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        BlockPos pos = ctx.m_8083_();
        BlockState existing = ctx.m_43725_().m_8055_(pos);
        if (existing.m_60713_(this)) return existing.m_61124_(f_56353_, SlabType.DOUBLE);
        Direction face = ctx.m_43719_();
        boolean bottom = face == Direction.UP || face != Direction.DOWN && ctx.m_43720_().f_82480_ - pos.m_123342_() <= 0.5;
        return m_49966_().m_61124_(f_56353_, bottom ? SlabType.BOTTOM : SlabType.TOP);
    }
}
