// Stand-in for the host's StructurePieceSerializationContext.
package net.minecraft.world.level.levelgen.structure.pieces;

public class StructurePieceSerializationContext {}
