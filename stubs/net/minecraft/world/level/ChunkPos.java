// Stand-in for the host's ChunkPos.
package net.minecraft.world.level;

public class ChunkPos {}
