// Stand-in for the host's StructureManager.
package net.minecraft.world.level;

public class StructureManager {}
