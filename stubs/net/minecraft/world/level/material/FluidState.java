// Stand-in for the host's FluidState.
package net.minecraft.world.level.material;

public class FluidState {}
