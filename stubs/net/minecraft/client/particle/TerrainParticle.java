// Stand-in for the host's TerrainParticle.
package net.minecraft.client.particle;

public class TerrainParticle {}
