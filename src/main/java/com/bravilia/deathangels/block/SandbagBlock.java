/*
 * A full block that makes no sound and softens landings on it.
 */
package com.bravilia.deathangels.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class SandbagBlock extends Block {
    /**
     * ModSoundTypes.SILENT replaces whatever sound type props carried.
     */
    public SandbagBlock(BlockBehaviour.Properties props) { super(props.m_60918_(ModSoundTypes.SILENT)); }

    @Override public void m_142072_(Level level, BlockState state, BlockPos pos, Entity entity, float distance) {
        // Only 35 percent of the fall distance is passed on, so a 10-block fall counts as 3.5.
        super.m_142072_(level, state, pos, entity, distance * 0.35f);
    }

    @Override public void m_5548_(BlockGetter level, Entity entity) {
        super.m_5548_(level, entity);
    }
}
