/*
 * Structure whose generation hands m_226585_ the WORLD_SURFACE_WG heightmap and a callback that
 * adds exactly one MonsterNestPiece. addPieces samples the surface at the chunk's minimum x and z
 * and puts the piece origin three below it. The piece box is centred on that corner (±9), so it
 * spreads into the neighbouring chunks. The piece gets an int from the context's random, and
 * m_213658_ ties the structure to the MONSTER_NEST type that carries CODEC.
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
 * Places a {@link MonsterNestPiece} at the chunk's minimum corner,
 * three blocks below the surface.
 */
public class MonsterNestStructure extends Structure {

    public static final Codec<MonsterNestStructure> CODEC = m_226607_(MonsterNestStructure::new);

    public MonsterNestStructure(Structure.StructureSettings settings) {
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

        // The piece's floor layer sits at its origin y, so surface - 3 buries the floor three
        // blocks down; the box then spans surface - 6 to surface + 5.
        BlockPos origin = new BlockPos(x, surface - 3, z);
        builder.m_142679_(new MonsterNestPiece(origin, context.f_226626_().m_188502_()));
    }

    @Override
    public StructureType<?> m_213658_() {
        return ModStructures.MONSTER_NEST.get();
    }
}
