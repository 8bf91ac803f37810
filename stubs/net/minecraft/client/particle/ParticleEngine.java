// Stand-in for the host's ParticleEngine.
package net.minecraft.client.particle;

public class ParticleEngine {}
