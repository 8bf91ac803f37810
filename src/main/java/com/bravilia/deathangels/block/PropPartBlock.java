/*
 * Invisible filler block that occupies the extra cells of a multi-block prop and defers to its
 * anchor. Each part finds its anchor from FACING and OFFSET and takes its shape from
 * PropAssembly.localShape for that anchor. It passes interaction and entity contact on to the
 * anchor and turns into Blocks.f_50016_ once the anchor is no longer valid. Breaking or replacing
 * a part destroys the anchor as well.
 */
package com.bravilia.deathangels.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class PropPartBlock extends ProtectedTrapBlock {
    public static final BooleanProperty BOTTLES = BooleanProperty.m_61465_("bottles");
    public static final DirectionProperty FACING = DirectionProperty.m_61546_("facing", Direction.Plane.HORIZONTAL);
    /**
     * OFFSET stores the part's step from the anchor plus one, so the range 0 to 5 covers trap
     * steps -1 and 1 and bridge steps 1 to 4.
     */
    public static final IntegerProperty OFFSET = IntegerProperty.m_61631_("anchor_index", 0, 5);

    public PropPartBlock(BlockBehaviour.Properties properties) {
        super(properties);
        m_49959_(f_49792_.m_61090_().m_61124_(FACING, Direction.EAST).m_61124_(OFFSET, 1).m_61124_(BOTTLES, false));
    }

    @Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(FACING, OFFSET, BOTTLES); }

    /**
     * Steps 1 - OFFSET along FACING. For example, a bridge part with OFFSET 3 sits two steps out
     * and moves -2 to reach its anchor.
     */
    public static BlockPos anchor(BlockPos pos, BlockState state) { return pos.m_5484_(state.m_61143_(FACING), 1 - state.m_61143_(OFFSET)); }
    /**
     * Only these two anchor types own parts. Any other block in the anchor cell leaves the part
     * orphaned.
     */
    private static boolean valid(BlockState state) { return state.m_60734_() instanceof TripwireBottleTrapBlock || state.m_60734_() instanceof WoodenPlankBridgeBlock; }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        BlockState root = level.m_8055_(anchor(pos, state));
        // localShape expects the step from the anchor, so subtracting 1 undoes the +1 stored by
        // install.
        return valid(root) ? PropAssembly.localShape(root, state.m_61143_(OFFSET) - 1) : Shapes.m_83040_();
    }

    @Override public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        // Only bridge parts return their shape for this query; trap parts return the empty shape.
        return level.m_8055_(anchor(pos, state)).m_60734_() instanceof WoodenPlankBridgeBlock ? m_5940_(state, level, pos, ctx) : Shapes.m_83040_();
    }

    @Override public RenderShape m_7514_(BlockState state) { return RenderShape.INVISIBLE; }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        BlockPos rootPos = anchor(pos, state);
        BlockState root = level.m_8055_(rootPos);
        // The hit is rebuilt with the anchor's position and the other hit values kept, so the
        // anchor's handler receives it as a click on itself.
        return valid(root) ? root.m_60664_(level, player, hand, new BlockHitResult(hit.m_82450_(), hit.m_82434_(), rootPos, hit.m_82436_())) : InteractionResult.PASS;
    }

    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        BlockPos root = anchor(pos, state);
        BlockState rootState = level.m_8055_(root);
        // Only a tripwire bottle trap anchor is told about the entity. Bridge parts ignore it.
        if (rootState.m_60734_() instanceof TripwireBottleTrapBlock) rootState.m_60682_(level, root, entity);
    }

    @Override
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
        // A protected part can only be broken by a player for whom m_7500_ is true. In that case
        // the anchor is destroyed first, with !f_35937_ passed as its drop flag, and then the
        // default break runs.
        if (player.m_7500_() || !TrapProtection.protectedAt(level, pos, state)) {
            if (!level.f_46443_) level.m_46953_(anchor(pos, state), !player.m_150110_().f_35937_, player);
            super.m_5707_(level, pos, state, player);
        }
    }

    @Override public BlockState m_7417_(BlockState state, Direction dir, BlockState neighbor, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        // On any neighbour update, a part whose anchor is no longer valid becomes the default
        // state of Blocks.f_50016_.
        return valid(level.m_8055_(anchor(pos, state))) ? state : Blocks.f_50016_.m_49966_();
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState next, boolean moved) {
        // The anchor is destroyed only when this cell becomes a different block, not when the part
        // merely changes state, and never while f_46443_ is set.
        if (!level.f_46443_ && !next.m_60713_(this)) {
            BlockPos root = anchor(pos, state);
            if (valid(level.m_8055_(root))) level.m_46961_(root, true);
        }
        super.m_6810_(state, level, pos, next, moved);
    }
}
