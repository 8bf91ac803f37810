// Stand-in for the host's FluidTags.
package net.minecraft.tags;

public class FluidTags {}
