/*
 * Slab form of the sandbag, with the same silent sound and the same reduced fall distance.
 */
package com.bravilia.deathangels.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class SandbagSlabBlock extends SlabBlock {
    public SandbagSlabBlock(BlockBehaviour.Properties props) { super(props.m_60918_(ModSoundTypes.SILENT)); }

    /**
     * The fall distance is cut to 35 percent, so a 20-block fall counts as 7.
     */
    @Override public void m_142072_(Level level, BlockState state, BlockPos pos, Entity entity, float distance) {
        super.m_142072_(level, state, pos, entity, distance * 0.35f);
    }
}
