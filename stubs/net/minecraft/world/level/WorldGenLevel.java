// Stand-in for the host's WorldGenLevel.
package net.minecraft.world.level;

public interface WorldGenLevel {}
