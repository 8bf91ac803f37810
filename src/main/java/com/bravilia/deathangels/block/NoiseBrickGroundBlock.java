/*
 * A small floor block with an animated block entity that a player can take back as a noise brick
 * item. One shape query returns a fixed centred box and the other returns an empty shape. An
 * interaction removes the block and hands over the item.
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

public class NoiseBrickGroundBlock extends Block implements EntityBlock {
    /**
     * The box uses the same 0 to 16 grid as the other shapes: x runs 5 to 11, y runs 0 to 3 and z
     * runs 6.5 to 9.5, so it sits centred on the cell.
     */
    private static final VoxelShape SHAPE = Block.m_49796_(5, 0, 6.5, 11, 3, 9.5);

    public NoiseBrickGroundBlock(BlockBehaviour.Properties props) { super(props); }

    @Override public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) { return SHAPE; }
    /**
     * This second shape query always answers with the empty shape, so SHAPE is the only non-empty
     * shape the block gives out.
     */
    @Override public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) { return Shapes.m_83040_(); }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // The call returns PASS unless player.m_6144_() is true and the level's f_46443_ flag is
        // false. On any other call the world is left untouched.
        if (!player.m_6144_() || level.f_46443_) return InteractionResult.PASS;
        level.m_7471_(pos, false);
        // The block is removed before the item is given, or dropped when the inventory is full.
        // Players with the instant-build ability get no item.
        ItemStack brick = new ItemStack(ModItems.NOISE_BRICK.get());
        if (!player.m_150110_().f_35937_ && !player.m_150109_().m_36054_(brick)) player.m_36176_(brick, false);
        // SUCCESS is returned even when no item was handed out.
        return InteractionResult.SUCCESS;
    }

    /**
     * ENTITYBLOCK_ANIMATED leaves the drawing to the block entity's renderer instead of a static
     * model.
     */
    @Override public RenderShape m_7514_(BlockState state) { return RenderShape.ENTITYBLOCK_ANIMATED; }
    /**
     * Each placed block gets its own PropBlockEntity of the NOISE_BRICK_GROUND type, which carries
     * the animation state.
     */
    @Override public BlockEntity m_142194_(BlockPos pos, BlockState state) { return new PropBlockEntity(ModBlockEntities.NOISE_BRICK_GROUND.get(), pos, state); }
}
