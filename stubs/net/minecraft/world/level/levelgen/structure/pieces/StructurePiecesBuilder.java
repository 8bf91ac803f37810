// Stand-in for the host's StructurePiecesBuilder.
package net.minecraft.world.level.levelgen.structure.pieces;

public class StructurePiecesBuilder {}
