// Stand-in for the host's EntityDimensions.
package net.minecraft.world.entity;

public class EntityDimensions {}
