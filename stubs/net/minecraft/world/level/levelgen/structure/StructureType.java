// Stand-in for the host's StructureType.
package net.minecraft.world.level.levelgen.structure;

public class StructureType<S extends net.minecraft.world.level.levelgen.structure.Structure> {}
