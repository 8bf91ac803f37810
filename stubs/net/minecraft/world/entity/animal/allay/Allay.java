// Stand-in for the host's Allay.
package net.minecraft.world.entity.animal.allay;

public class Allay extends net.minecraft.world.entity.PathfinderMob {}
