// Stand-in for the host's Explosion.
package net.minecraft.world.level;

public class Explosion {}
