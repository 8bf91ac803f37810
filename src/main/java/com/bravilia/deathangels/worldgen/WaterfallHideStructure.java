/*
 * Places a single waterfall grotto piece on the world-generation surface, at a spot taken from the
 * chunk being generated. The generation hook passes a heightmap type and a builder callback, and
 * the callback reads the height and adds one WaterfallHidePiece.
 */
package com.bravilia.deathangels.worldgen;

import com.mojang.serialization.Codec;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;

public class WaterfallHideStructure extends Structure {

    public static final Codec<WaterfallHideStructure> CODEC = m_226607_(WaterfallHideStructure::new);

    public WaterfallHideStructure(StructureSettings settings) {
        super(settings);
    }

    @Override
    protected Optional<GenerationStub> m_214086_(GenerationContext context) {
        // The addPieces callback queries the same WORLD_SURFACE_WG heightmap type on its own to
        // set the origin's height.
        return m_226585_(context, Heightmap.Types.WORLD_SURFACE_WG, builder -> addPieces(builder, context));
    }

    private static void addPieces(StructurePiecesBuilder builder, GenerationContext context) {
        ChunkPos chunkPos = context.f_226628_();
        int x = chunkPos.m_151390_();
        int z = chunkPos.m_151393_();
        // Terrain height is read for the same x and z from the context's generator.
        int y = context.f_226622_().m_223235_(x, z,
                Heightmap.Types.WORLD_SURFACE_WG, context.f_226629_(), context.f_226624_());
        // The origin is one block below the reported height, on the top ground block. The piece's
        // box starts at it and reaches 17 above it; the pool is dug 4 below it.
        BlockPos origin = new BlockPos(x, y - 1, z);
        // Only one piece is added, so the structure covers that piece's 15 by 15 box centred on
        // the origin.
        builder.m_142679_(new WaterfallHidePiece(origin, context.f_226626_().m_188502_()));
    }

    @Override
    public StructureType<?> m_213658_() {
        return ModStructures.WATERFALL_HIDE.get();
    }
}
