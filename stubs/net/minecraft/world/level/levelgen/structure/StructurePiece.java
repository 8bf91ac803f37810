// Stand-in for the host's StructurePiece.
package net.minecraft.world.level.levelgen.structure;

public abstract class StructurePiece {}
