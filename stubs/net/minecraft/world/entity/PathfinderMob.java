// Stand-in for the host's PathfinderMob.
package net.minecraft.world.entity;

public abstract class PathfinderMob extends net.minecraft.world.entity.Mob {}
