// Stand-in for the host's AgeableMob.
package net.minecraft.world.entity;

public class AgeableMob extends net.minecraft.world.entity.PathfinderMob {}
