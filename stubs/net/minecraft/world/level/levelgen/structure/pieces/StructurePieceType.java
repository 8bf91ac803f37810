// Stand-in for the host's StructurePieceType.
package net.minecraft.world.level.levelgen.structure.pieces;

public class StructurePieceType {}
