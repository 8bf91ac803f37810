// Stand-in for the host's ThrownTrident.
package net.minecraft.world.entity.projectile;

public class ThrownTrident extends net.minecraft.world.entity.projectile.AbstractArrow {}
