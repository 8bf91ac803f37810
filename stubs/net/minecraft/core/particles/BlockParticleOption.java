// Stand-in for Minecraft's BlockParticleOption: a block-textured particle.
package net.minecraft.core.particles;

import net.minecraft.world.level.block.state.BlockState;

public record BlockParticleOption(ParticleType<BlockParticleOption> m_6012_, BlockState state) implements ParticleOptions {
    @Override public String toString() { return m_6012_ + "[" + state + "]"; }
}
