// Stand-in for the host's WaterAnimal.
package net.minecraft.world.entity.animal;

public class WaterAnimal extends net.minecraft.world.entity.PathfinderMob {}
