/*
 * Defines a horizontally facing bridge block whose outline comes from PropAssembly and whose
 * collision reuses that outline, so entities can stand on it. On the server, placing it installs
 * its prop assembly, and replacing it with a different block removes that assembly. The assembly
 * therefore lives as long as the block does. Drawing is handed to a PropBlockEntity through the
 * animated render shape.
 */
package com.bravilia.deathangels.block;

import com.bravilia.deathangels.registry.ModBlockEntities;
import com.bravilia.deathangels.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A wooden plank bridge, rendered as an animated prop assembly. Sneak-clicking
 * it on the server removes it and gives a wooden plank item back.
 */
public class WoodenPlankBridgeBlock extends Block implements EntityBlock {

    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    public WoodenPlankBridgeBlock(BlockBehaviour.Properties props) {
        super(props);
        // Every new state starts facing north, and no code in this class ever changes FACING.
        m_49959_(f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // FACING must be registered here, or setting it on the default state above would fail.
        builder.m_61104_(FACING);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        // The outline is computed by PropAssembly.localShape from the current state; the collision
        // method below returns this same shape.
        return PropAssembly.localShape(state, 0);
    }

    /** A bridge is walkable: the collision matches the outline shape. */
    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return m_5940_(state, level, pos, ctx);
    }

    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moved) {
        super.m_6807_(state, level, pos, oldState, moved);
        // Skipped on the client. The oldState check keeps the assembly from being installed again
        // when only this block's own state changes.
        if (!level.f_46443_ && !oldState.m_60713_(this)) PropAssembly.install(level, pos, state);
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moved) {
        // When the new state is still this block, the assembly stays; only a real replacement,
        // such as air, tears it down.
        if (!newState.m_60713_(this)) PropAssembly.remove(level, pos, state);
        super.m_6810_(state, level, pos, newState, moved);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand,
                                     BlockHitResult hit) {
        if (player.m_6144_() && !level.f_46443_) {
            // Removing the block replaces it with air, which runs the removal hook above and so
            // also clears the prop assembly.
            level.m_7471_(pos, false);
            // A plank is returned only when this ability flag is false, dropped when the inventory
            // is full. Otherwise the bridge is removed with nothing handed back.
            if (!player.m_150110_().f_35937_) {
                ItemStack plank = new ItemStack(ModItems.WOODEN_PLANK.get());
                if (!player.m_150109_().m_36054_(plank)) player.m_36176_(plank, false);
            }
            // Because the condition requires the server, a sneak-click on the client falls through
            // to PASS.
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.PASS;
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new PropBlockEntity(ModBlockEntities.PLANK_BRIDGE.get(), pos, state);
    }
}
