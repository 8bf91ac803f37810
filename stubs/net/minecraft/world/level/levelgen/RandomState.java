// Stand-in for Minecraft's RandomState: the noise state of a generator, empty here.
package net.minecraft.world.level.levelgen;

public class RandomState {}
