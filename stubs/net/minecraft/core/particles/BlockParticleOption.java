// Stand-in for the host's BlockParticleOption.
package net.minecraft.core.particles;

public class BlockParticleOption {}
