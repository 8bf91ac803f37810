// Stand-in for the host's Shapes.
package net.minecraft.world.phys.shapes;

public class Shapes {}
