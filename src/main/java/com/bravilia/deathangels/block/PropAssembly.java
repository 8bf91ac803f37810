/*
 * Static helpers for the two multi-block props, which are built from an anchor block plus
 * PropPartBlock cells. axis and offsets place each part at the anchor plus a number of steps along
 * one direction. canPlace checks those cells, install fills them with part states that record
 * their step and direction, and remove clears them again. The static block builds the shapes once
 * for every horizontal facing, and localShape looks them up.
 */
package com.bravilia.deathangels.block;

import com.bravilia.deathangels.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class PropAssembly {
    /**
     * The plank shapes are indexed by facing.m_122416_(). TRAP_SHAPES is indexed
     * [facing][pose][offset + 1], where pose 0 is armed and pose 1 is any other state.
     */
    private static final VoxelShape[] PLANK_SHAPES = new VoxelShape[4];
    private static final VoxelShape[][][] TRAP_SHAPES = new VoxelShape[4][2][3];

    static {
        for (Direction facing : Direction.Plane.HORIZONTAL) {
            int index = facing.m_122416_();
            PLANK_SHAPES[index] = rotate(Block.m_49796_(3, 0, 0, 13, 1.5, 16), facing);
            // This fills 2 poses times 3 offsets (-1, 0 and 1) for each facing. Adding 1 to the
            // offset maps it onto array slots 0 to 2.
            for (int pose = 0; pose < 2; pose++) for (int offset = -1; offset <= 1; offset++) TRAP_SHAPES[index][pose][offset + 1] = rotate(buildTrapShape(offset, pose == 0), facing);
        }
    }

    /**
     * Bridge parts run along the facing, while trap parts run along facing.m_122427_().
     */
    public static Direction axis(BlockState state) { Direction facing = state.m_61143_(HorizontalDirectionalBlock.f_54117_); return state.m_60734_() instanceof WoodenPlankBridgeBlock ? facing : facing.m_122427_(); }
    /**
     * Bridge parts sit 1 to 4 steps out from the anchor. Trap parts sit one step to each side, so
     * the anchor is in the middle.
     */
    public static int[] offsets(BlockState state) { return state.m_60734_() instanceof WoodenPlankBridgeBlock ? new int[] {1, 2, 3, 4} : new int[] {-1, 1}; }

    /**
     * The anchor cell and every part cell must pass available, and the first cell that fails
     * returns false. install does not call this, so callers must check first.
     */
    public static boolean canPlace(Level level, BlockPos anchor, BlockState state) {
        if (!available(level, anchor)) return false;
        for (int i : offsets(state)) if (!available(level, anchor.m_5484_(axis(state), i))) return false;
        return true;
    }

    /**
     * A cell counts as free only when all four level checks hold, the last being that its current
     * state passes m_247087_.
     */
    private static boolean available(Level level, BlockPos pos) { return !level.m_151570_(pos) && level.m_6857_().m_61937_(pos) && level.m_46805_(pos) && level.m_8055_(pos).m_247087_(); }

    /**
     * Each part stores OFFSET = i + 1 so it can find its anchor again. For example, a trap part at
     * i = -1 stores 0, and PropPartBlock.anchor then steps 1 - 0 = 1 along FACING, back onto the
     * anchor. BOTTLES is true only for trap parts.
     */
    public static void install(Level level, BlockPos anchor, BlockState state) {
        for (int i : offsets(state)) level.m_7731_(anchor.m_5484_(axis(state), i), ModBlocks.PROP_PART.get().m_49966_()
                .m_61124_(PropPartBlock.BOTTLES, state.m_60734_() instanceof TripwireBottleTrapBlock)
                .m_61124_(PropPartBlock.OFFSET, i + 1)
                .m_61124_(PropPartBlock.FACING, axis(state)), 3);
    }

    /**
     * Only cells that still hold PROP_PART are cleared, so a cell already taken by another block
     * is left alone.
     */
    public static void remove(Level level, BlockPos anchor, BlockState state) {
        if (level.f_46443_) return;
        for (int i : offsets(state)) {
            BlockPos part = anchor.m_5484_(axis(state), i);
            if (level.m_8055_(part).m_60713_(ModBlocks.PROP_PART.get())) level.m_7471_(part, false);
        }
    }

    /**
     * Rebuilds the shape box by box in unit coordinates, joining each turned box onto an empty
     * start. The default case returns NORTH and any other direction unchanged. For example, with
     * EAST a box at x 0.1 to 0.2 and z 0.3 to 0.4 becomes x 0.6 to 0.7 and z 0.1 to 0.2.
     */
    public static VoxelShape rotate(VoxelShape shape, Direction facing) {
        // A one-element array lets the lambda replace the running result.
        VoxelShape[] out = {Shapes.m_83040_()};
        shape.m_83286_((x0, y0, z0, x1, y1, z1) -> {
            VoxelShape box = switch (facing) {
                case SOUTH -> Shapes.m_83048_(1 - x1, y0, 1 - z1, 1 - x0, y1, 1 - z0);
                case EAST -> Shapes.m_83048_(1 - z1, y0, x0, 1 - z0, y1, x1);
                case WEST -> Shapes.m_83048_(z0, y0, 1 - x1, z1, y1, 1 - x0);
                default -> Shapes.m_83048_(x0, y0, z0, x1, y1, z1);
            };
            out[0] = Shapes.m_83110_(out[0], box);
        });
        return out[0];
    }

    /**
     * All bridge parts share one plank shape whatever their offset. For traps, offsets outside -1
     * to 1 get the empty shape, and the trap's STATE picks pose 0 for ARMED and pose 1 otherwise.
     * The root must have FACING and, if it is not a bridge, TripwireBottleTrapBlock.STATE.
     */
    public static VoxelShape localShape(BlockState state, int offset) {
        int facing = state.m_61143_(HorizontalDirectionalBlock.f_54117_).m_122416_();
        if (state.m_60734_() instanceof WoodenPlankBridgeBlock) return PLANK_SHAPES[facing];
        if (offset < -1 || offset > 1) return Shapes.m_83040_();
        return TRAP_SHAPES[facing][state.m_61143_(TripwireBottleTrapBlock.STATE) == TrapState.ARMED ? 0 : 1][offset + 1];
    }

    /**
     * Every offset gets a thin bar across the full width at height 2.7 to 3.3. Non-zero offsets
     * also get four pairs of boxes, each 4 units tall, that move one unit inward per level (z 3 to
     * 5 and 11 to 13 at the bottom, 6 to 8 and 8 to 10 at the top), plus a cap at height 14 to 16.
     */
    private static VoxelShape buildTrapShape(int offset, boolean armed) {
        VoxelShape shape = Block.m_49796_(0, 2.7, 7.7, 16, 3.3, 8.3);
        if (offset != 0) {
            for (int step = 0; step < 4; step++)
                shape = Shapes.m_83124_(shape, Block.m_49796_(6, step * 4, 3 + step, 10, step * 4 + 4, 5 + step),
                        Block.m_49796_(6, step * 4, 11 - step, 10, step * 4 + 4, 13 - step));
            shape = Shapes.m_83110_(shape, Block.m_49796_(5, 14, 6, 11, 16, 10));
        }
        // Only offset 1 gets the three stacks at x 13, 10 and 7, each made of four narrowing
        // boxes. When armed they are lifted by 7, so they span 7 to 15; otherwise they span 0 to
        // 8.
        if (offset == 1) {
            double y = armed ? 7 : 0;
            for (double x : new double[] {13, 10, 7}) shape = Shapes.m_83124_(shape,
                    Block.m_49796_(x - 1.421, y, 2.079, x + 1.421, y + 3.5, 4.921),
                    Block.m_49796_(x - 1.05, y + 3.5, 2.45, x + 1.05, y + 4.2, 4.55),
                    Block.m_49796_(x - 0.7, y + 4.2, 2.8, x + 0.7, y + 6.3, 4.2),
                    Block.m_49796_(x - 0.2, y + 6.3, 3.3, x + 0.2, y + 8, 3.7));
        }
        return shape;
    }
}
