// Stand-in for Minecraft's DustParticleOptions: a coloured dust particle.
package net.minecraft.core.particles;

import org.joml.Vector3f;

public record DustParticleOptions(Vector3f color, float scale) implements ParticleOptions {
    @Override public ParticleType<?> m_6012_() { return ParticleTypes.f_123811_; }
    @Override public String toString() { return "dust[" + color.x + "," + color.y + "," + color.z + "," + scale + "]"; }
}
