// Stand-in for the host's BlockPathTypes.
package net.minecraft.world.level.pathfinder;

public enum BlockPathTypes {}
