/*
 * Replaces the block's hit and destroy particles with terrain particles of the block's own
 * texture, drawn without biome tint. Both particle methods return true, which tells Forge not to
 * add the vanilla particles as well.
 */
package com.bravilia.deathangels.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.particle.TerrainParticle;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.extensions.common.IClientBlockExtensions;

/**
 * Client-side block particle handler for trap blocks: spawns untinted
 * terrain particles when the block is hit or destroyed.
 */
public final class TrapParticleEffects implements IClientBlockExtensions {
    @Override
    public boolean areBreakingParticlesTinted(BlockState state, ClientLevel level, BlockPos pos) {
        return false;
    }

    @Override
    public boolean addDestroyEffects(BlockState state, Level level, BlockPos pos, ParticleEngine manager) {
        if (level instanceof ClientLevel client) {
            // Twenty particles spread over the block's footprint in the lower 0.35 of its height.
            // Each moves outward from the centre at up to 0.1 per axis and rises at 0.05 to 0.15.
            for (int i = 0; i < 20; i++) {
                double x = level.f_46441_.m_188500_();
                double y = level.f_46441_.m_188500_() * 0.35D;
                double z = level.f_46441_.m_188500_();
                manager.m_107344_(new TerrainParticle(client, pos.m_123341_() + x, pos.m_123342_() + y, pos.m_123343_() + z,
                        (x - 0.5D) * 0.2D, 0.05D + level.f_46441_.m_188500_() * 0.1D, (z - 0.5D) * 0.2D, state, pos));
            }
        }
        return true;
    }

    @Override
    public boolean addHitEffects(BlockState state, Level level, HitResult target, ParticleEngine manager) {
        if (level instanceof ClientLevel client && target instanceof BlockHitResult hit) {
            // Starts 0.02 out along the struck face's normal so the particle is not inside the
            // block; it has no speed and is scaled to 0.6.
            Vec3 p = hit.m_82450_().m_82520_(hit.m_82434_().m_122429_() * 0.02D, hit.m_82434_().m_122430_() * 0.02D, hit.m_82434_().m_122431_() * 0.02D);
            manager.m_107344_(new TerrainParticle(client, p.f_82479_, p.f_82480_, p.f_82481_, 0.0D, 0.0D, 0.0D, state, hit.m_82425_()).m_6569_(0.6F));
        }
        return true;
    }
}
