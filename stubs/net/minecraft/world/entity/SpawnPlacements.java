// Stand-in for the host's SpawnPlacements.
package net.minecraft.world.entity;

public class SpawnPlacements {}
