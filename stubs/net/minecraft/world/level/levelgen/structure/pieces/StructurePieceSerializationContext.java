// Stand-in for Minecraft's StructurePieceSerializationContext: passed along when pieces are saved, empty here.
package net.minecraft.world.level.levelgen.structure.pieces;

public class StructurePieceSerializationContext {}
