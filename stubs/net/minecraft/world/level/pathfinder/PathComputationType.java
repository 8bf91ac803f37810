// Stand-in for the host's PathComputationType.
package net.minecraft.world.level.pathfinder;

public enum PathComputationType {}
