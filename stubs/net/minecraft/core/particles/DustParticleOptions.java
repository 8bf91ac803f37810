// Stand-in for the host's DustParticleOptions.
package net.minecraft.core.particles;

public class DustParticleOptions {}
