// Stand-in for the host's Vec3.
package net.minecraft.world.phys;

public class Vec3 {}
