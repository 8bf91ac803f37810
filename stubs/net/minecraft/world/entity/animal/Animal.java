// Stand-in for the host's Animal.
package net.minecraft.world.entity.animal;

public class Animal extends net.minecraft.world.entity.AgeableMob {}
