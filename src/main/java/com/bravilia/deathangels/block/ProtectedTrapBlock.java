/*
 * Base block for trap pieces that cannot be mined, exploded or pushed while
 * TrapProtection.protectedAt reports them protected. Players for whom m_7500_ is true can still
 * mine and remove them. A protected block ignores explosions entirely, and pistons never move it
 * in any state.
 */
package com.bravilia.deathangels.block;

import com.bravilia.deathangels.client.TrapParticleEffects;

import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.PushReaction;
import net.minecraftforge.client.extensions.common.IClientBlockExtensions;

public class ProtectedTrapBlock extends Block {
    public ProtectedTrapBlock(BlockBehaviour.Properties properties) { super(properties); }

    @Override
    public void initializeClient(Consumer<IClientBlockExtensions> consumer) { consumer.accept(new TrapParticleEffects()); }

    @Override
    public float m_5880_(BlockState state, Player player, BlockGetter level, BlockPos pos) {
        // A mining speed of 0 means digging never finishes on a protected block.
        return !player.m_7500_() && TrapProtection.protectedAt(level, pos, state) ? 0 : super.m_5880_(state, player, level, pos);
    }

    @Override
    public boolean onDestroyedByPlayer(BlockState state, Level level, BlockPos pos, Player player, boolean willHarvest, FluidState fluid) {
        // Returning false leaves the block in place even when a break reaches this point.
        return (player.m_7500_() || !TrapProtection.protectedAt(level, pos, state)) && super.onDestroyedByPlayer(state, level, pos, player, willHarvest, fluid);
    }

    @Override public float getExplosionResistance(BlockState state, BlockGetter level, BlockPos pos, Explosion explosion) {
        // While protected the block has an explosion resistance of 3,600,000; otherwise it uses
        // the normal value.
        return TrapProtection.protectedAt(level, pos, state) ? 3_600_000 : super.getExplosionResistance(state, level, pos, explosion);
    }

    @Override public boolean canDropFromExplosion(BlockState state, BlockGetter level, BlockPos pos, Explosion explosion) {
        return !TrapProtection.protectedAt(level, pos, state) && super.canDropFromExplosion(state, level, pos, explosion);
    }

    @Override public void onBlockExploded(BlockState state, Level level, BlockPos pos, Explosion explosion) {
        // Skipping the parent call leaves a protected block untouched by the blast.
        if (!TrapProtection.protectedAt(level, pos, state)) super.onBlockExploded(state, level, pos, explosion);
    }

    public PushReaction getPistonPushReaction(BlockState state) { return PushReaction.BLOCK; }
}
