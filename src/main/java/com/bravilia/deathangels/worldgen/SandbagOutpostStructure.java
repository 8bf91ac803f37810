/*
 * Structure whose generation hands m_226585_ the WORLD_SURFACE_WG heightmap and a callback that
 * adds exactly one SandbagOutpostPiece. addPieces samples the surface at the chunk's minimum x and
 * z and gives the piece an int from the context's random. m_213658_ returns the registered
 * SANDBAG_OUTPOST type, which links the structure to CODEC.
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

/**
 * Places a {@link SandbagOutpostPiece} at the chunk's minimum corner,
 * with its floor one block below the surface.
 */
public class SandbagOutpostStructure extends Structure {

    public static final Codec<SandbagOutpostStructure> CODEC = m_226607_(SandbagOutpostStructure::new);

    public SandbagOutpostStructure(Structure.StructureSettings settings) {
        super(settings);
    }

    @Override
    protected Optional<Structure.GenerationStub> m_214086_(Structure.GenerationContext context) {
        return m_226585_(context, Heightmap.Types.WORLD_SURFACE_WG,
                builder -> addPieces(builder, context));
    }

    private static void addPieces(StructurePiecesBuilder builder, Structure.GenerationContext context) {
        ChunkPos chunkPos = context.f_226628_();
        int x = chunkPos.m_151390_();
        int z = chunkPos.m_151393_();
        int surface = context.f_226622_().m_223235_(
                x, z, Heightmap.Types.WORLD_SURFACE_WG,
                context.f_226629_(), context.f_226624_());

        // The piece's y 0 is its origin, so surface - 1 puts the floor in place of the top surface
        // block and the walls start at surface level. The box spans ±4 around the chunk corner, so
        // it reaches into the neighbouring chunks.
        BlockPos origin = new BlockPos(x, surface - 1, z);
        builder.m_142679_(new SandbagOutpostPiece(origin, context.f_226626_().m_188502_()));
    }

    @Override
    public StructureType<?> m_213658_() {
        return ModStructures.SANDBAG_OUTPOST.get();
    }
}
