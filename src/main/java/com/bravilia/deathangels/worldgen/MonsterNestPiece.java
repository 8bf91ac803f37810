/*
 * Builds a 19-block-wide flesh dome over a stone base in three steps. A column pass carves the
 * shell, floor and hollow. A random pass drops egg clutches on the floor. A final pass cuts two
 * z-end doorways. Then residents are spawned into the hollow. Every block goes through m_73434_
 * with chunkBox, so each call only fills the part of the piece inside the current box. The shape
 * depends only on the constants, so nothing beyond the base tag is stored.
 */
package com.bravilia.deathangels.worldgen;

import com.bravilia.deathangels.entity.DeathAngelBabyEntity;
import com.bravilia.deathangels.entity.DeathAngelEntity;
import com.bravilia.deathangels.registry.ModBlocks;
import com.bravilia.deathangels.registry.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;

/**
 * A hollow dome of nest flesh on a scorched stone base, seeded with
 * clutches of monster eggs and populated with adult and baby death angels.
 */
public class MonsterNestPiece extends StructurePiece {

    /**
     * The box spans origin ±9 on x and z, 3 below and 8 above the origin: 19 × 12 × 19 blocks,
     * with local relY 0–11.
     */
    private static final int RADIUS = 9;
    private static final int HEIGHT = 8;
    private static final int DEPTH = 3; // layers below the nest floor
    private static final int SIZE = RADIUS * 2 + 1; // box edge length

    /**
     * Both constructors pass Direction.NORTH to m_73519_, so a reloaded piece maps local
     * coordinates the same way a new one does.
     */
    public MonsterNestPiece(BlockPos origin, int seed) {
        super(ModStructures.MONSTER_NEST_PIECE.get(), 0,
                new BoundingBox(origin.m_123341_() - RADIUS, origin.m_123342_() - DEPTH,
                        origin.m_123343_() - RADIUS, origin.m_123341_() + RADIUS,
                        origin.m_123342_() + HEIGHT, origin.m_123343_() + RADIUS));
        this.m_73519_(Direction.NORTH);
    }

    public MonsterNestPiece(CompoundTag tag) {
        super(ModStructures.MONSTER_NEST_PIECE.get(), tag);
        this.m_73519_(Direction.NORTH);
    }

    @Override
    protected void m_183620_(StructurePieceSerializationContext context, CompoundTag tag) {
    }

    @Override
    public void m_213694_(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator,
                            RandomSource random, BoundingBox chunkBox, ChunkPos chunkPos, BlockPos pos) {
        BlockState flesh = ModBlocks.NEST_FLESH.get().m_49966_();
        BlockState eggs = ModBlocks.MONSTER_EGG.get().m_49966_();
        BlockState stone = ModBlocks.SCORCHED_STONE.get().m_49966_();
        BlockState air = Blocks.f_50627_.m_49966_();

        // Local relY 3 is the floor layer; relY 0–2 is the stone base.
        int floorY = DEPTH; // floor height within the local box coordinates

        // Pass 1: stone base below the floor, flesh shell and hollow interior above it.
        for (int x = 0; x < SIZE; x++) {
            for (int z = 0; z < SIZE; z++) {
                int fx = x - RADIUS;
                int fz = z - RADIUS;
                double horiz = Math.sqrt(fx * fx + fz * fz);
                // Columns more than 9.5 from the centre column are skipped, which trims the square
                // box to a disc.
                if (horiz > RADIUS + 0.5) continue;

                // Wobble lies between 0.92 and 1.08, so rx ranges from about 8.28 to 9.72. At the
                // centre column sin(0) is 0, which gives exactly 9.
                double rimWobble = 1.0 + 0.08 * Math.sin(fx * 1.7) * Math.cos(fz * 1.3);
                double rx = RADIUS * rimWobble;

                for (int relY = 0; relY <= HEIGHT + DEPTH; relY++) {
                    int localY = relY - floorY;
                    if (localY < 0) {
                        // Stone only fills columns within rx - 1.5 (7.5 when rx is 9), so the base
                        // is narrower than the dome rim.
                        if (horiz <= rx - 1.5) {
                            this.m_73434_(level, stone, x, relY, z, chunkBox);
                        }
                        continue;
                    }

                    // Ellipsoid test with horizontal radius rx and vertical radius 8 (64 = 8²).
                    // For example, with horiz 5, rx 9 and localY 4, t is 25/81 + 16/64 ≈ 0.56,
                    // which makes air. At the centre column with localY 8, t is 1.0, which makes
                    // flesh.
                    double t = horiz * horiz / (rx * rx) + localY * localY / 64.0;
                    if (t > 1.05) continue;

                    // Cells with t between 0.7 and 1.05 form the shell. localY 0 is always flesh,
                    // which seals the floor even where t is small.
                    boolean isShell = t > 0.7 || localY == 0;
                    if (isShell) {
                        this.m_73434_(level, flesh, x, relY, z, chunkBox);
                    } else {
                        this.m_73434_(level, air, x, relY, z, chunkBox);
                    }
                }
            }
        }

        // Pass 2: scatter egg clutches across the chamber floor.
        int clutches = 3 + random.m_188503_(3);
        for (int i = 0; i < clutches; i++) {
            double ang = random.m_188500_() * Math.PI * 2.0;
            double dist = 2.0 + random.m_188500_() * 5.0;
            int cx = RADIUS + (int) Math.round(Math.cos(ang) * dist);
            int cz = RADIUS + (int) Math.round(Math.sin(ang) * dist);

            // Each clutch is 2 to 5 eggs within ±1 of its centre. Edge columns 0 and 18 are
            // skipped. Eggs sit at relY 4, just above the floor layer. Repeated offsets land on
            // the same cell, so fewer distinct eggs may appear.
            int cluster = 2 + random.m_188503_(4);
            for (int e = 0; e < cluster; e++) {
                int ex = cx + random.m_188503_(3) - 1;
                int ez = cz + random.m_188503_(3) - 1;
                if (ex < 1 || ez < 1 || ex >= SIZE - 1 || ez >= SIZE - 1) continue;
                this.m_73434_(level, eggs, ex, floorY + 1, ez, chunkBox);
            }
        }

        // Cut openings through the shell at both ends along z.
        for (int z = 0; z < SIZE; z++) {
            for (int relY = floorY + 1; relY <= floorY + 3; relY++) {
                for (int x = RADIUS - 1; x <= RADIUS + 1; x++) {
                    double edge = Math.abs(z - RADIUS);
                    if (edge >= RADIUS - 1) {
                        this.m_73434_(level, air, x, relY, z, chunkBox);
                    }
                }
            }
        }

        // Residents are added after all carving, so their spots are already air.
        this.spawnResidents(level, chunkBox, random);
    }

    private void spawnResidents(WorldGenLevel level, BoundingBox chunkBox, RandomSource random) {
        ServerLevel server = level.m_6018_();
        // No residents at all unless game rule f_46134_ is on.
        if (!server.m_46469_().m_46207_(GameRules.f_46134_)) return;

        // 1 to 2 adults, then 2 to 4 babies further down. A spot outside chunkBox, or a null from
        // m_20615_, skips that one resident, so fewer may appear.
        int adults = 1 + random.m_188503_(2);
        for (int i = 0; i < adults; i++) {
            BlockPos spot = this.randomInterior(random);
            if (!chunkBox.m_71051_(spot)) continue;

            DeathAngelEntity angel = ModEntities.DEATH_ANGEL.get().m_20615_(server);
            if (angel == null) continue;

            // The +0.5 centres the mob in its block, and yaw is random in 0–360.
            angel.m_7678_(spot.m_123341_() + 0.5, spot.m_123342_(), spot.m_123343_() + 0.5,
                    random.m_188501_() * 360F, 0F);
            angel.m_6518_(level, level.m_6436_(spot),
                    MobSpawnType.STRUCTURE, null, null);
            angel.m_21530_();
            level.m_7967_(angel);
        }

        int babies = 2 + random.m_188503_(3);
        for (int i = 0; i < babies; i++) {
            BlockPos spot = this.randomInterior(random);
            if (!chunkBox.m_71051_(spot)) continue;

            DeathAngelBabyEntity baby = ModEntities.DEATH_ANGEL_BABY.get().m_20615_(server);
            if (baby == null) continue;

            baby.m_7678_(spot.m_123341_() + 0.5, spot.m_123342_(), spot.m_123343_() + 0.5,
                    random.m_188501_() * 360F, 0F);
            baby.m_6518_(level, level.m_6436_(spot),
                    MobSpawnType.STRUCTURE, null, null);
            baby.m_21530_();
            level.m_7967_(baby);
        }
    }

    private BlockPos randomInterior(RandomSource random) {
        // Bound is 2 × 9 - 9 = 9, so x and z run 5–13 and y is local relY 5. The corner (5, 5) is
        // √32 ≈ 5.7 from the centre; at localY 2 that gives t ≈ 32/68.6 + 4/64 ≈ 0.53 even at the
        // smallest rx, so the spot is always in the hollow.
        int x = RADIUS - 4 + random.m_188503_(RADIUS * 2 - 9);
        int z = RADIUS - 4 + random.m_188503_(RADIUS * 2 - 9);
        return new BlockPos(this.m_73392_(x, z), this.m_73544_(DEPTH + 2), this.m_73525_(x, z));
    }
}
