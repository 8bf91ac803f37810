// Stand-in for the host's ProjectileImpactEvent.
package net.minecraftforge.event.entity;

public class ProjectileImpactEvent {}
