/*
 * Ground-placed noise bottle that can be picked back up as an item. It renders through a
 * PropBlockEntity of the NOISE_BOTTLE_GROUND type. It has a fixed three-box shape from m_5940_ and
 * an empty shape from m_5939_. A server-side use with m_6144_ true removes the block and gives a
 * fresh NOISE_BOTTLE item, unless the player's m_150110_().f_35937_ is set.
 */
package com.bravilia.deathangels.block;

import com.bravilia.deathangels.registry.ModBlockEntities;
import com.bravilia.deathangels.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A noise bottle placed on the ground. Sneak-use picks it back up.
 */
public class NoiseBottleGroundBlock extends Block implements EntityBlock {

    /**
     * A main body plus two smaller boxes stepping out along z, spanning 3.5 to 12.5 pixels in all.
     */
    private static final VoxelShape SHAPE = Shapes.m_83124_(
            Block.m_49796_(5.98, 0, 3.5, 10.02, 4.02, 8.5),
            Block.m_49796_(6.5, 0.5, 8.5, 9.5, 3.5, 9.5),
            Block.m_49796_(7, 1, 9.5, 9, 3, 12.5));

    public NoiseBottleGroundBlock(BlockBehaviour.Properties props) {
        super(props);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return SHAPE;
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return Shapes.m_83040_();
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                     InteractionHand hand, BlockHitResult hit) {
        // Client calls and uses without m_6144_ return PASS, so only the server removes the block
        // and returns SUCCESS.
        if (!player.m_6144_() || level.f_46443_) return InteractionResult.PASS;
        // The block is removed before the item check, so a player with f_35937_ set still clears
        // the bottle, just without getting an item.
        level.m_7471_(pos, false);
        if (!player.m_150110_().f_35937_) {
            // A new NOISE_BOTTLE stack goes into the inventory, or is dropped when it is full. No
            // block state or entity data is carried over.
            ItemStack bottle = new ItemStack(ModItems.NOISE_BOTTLE.get());
            if (!player.m_150109_().m_36054_(bottle)) player.m_36176_(bottle, false);
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Every placed bottle gets its own PropBlockEntity, built with this block's position and
        // state.
        return new PropBlockEntity(ModBlockEntities.NOISE_BOTTLE_GROUND.get(), pos, state);
    }
}
