// Stand-in for the host's BoundingBox.
package net.minecraft.world.level.levelgen.structure;

public class BoundingBox {}
