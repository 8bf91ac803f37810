// Stand-in for Forge's IClientBlockExtensions: client hooks a block supplies through initializeClient.
package net.minecraftforge.client.extensions.common;

import java.util.IdentityHashMap;
import java.util.Map;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.HitResult;

public interface IClientBlockExtensions {
    IClientBlockExtensions DEFAULT = new IClientBlockExtensions() {
    };
    Map<Block, IClientBlockExtensions> BY_BLOCK = new IdentityHashMap<>();

    static IClientBlockExtensions of(BlockState state) {
        // Calls the block's initializeClient on the first lookup and caches the answer, unlike
        // Forge, which runs it when the block is constructed.
        return BY_BLOCK.computeIfAbsent(state.m_60734_(), block -> {
            IClientBlockExtensions[] found = {DEFAULT};
            block.initializeClient(e -> found[0] = e);
            return found[0];
        });
    }

    default boolean areBreakingParticlesTinted(BlockState state, ClientLevel level, BlockPos pos) {
        return true;
    }

    default boolean addDestroyEffects(BlockState state, Level level, BlockPos pos, ParticleEngine manager) {
        return false;
    }

    default boolean addHitEffects(BlockState state, Level level, HitResult target, ParticleEngine manager) {
        return false;
    }
}
