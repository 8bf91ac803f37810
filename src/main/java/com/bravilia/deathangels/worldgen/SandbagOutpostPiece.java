/*
 * Builds a 9×9 sandbag camp in local coordinates, in order. It clears the inside, lays the floor,
 * raises walls and opens the entrance. It then adds the roof, fire pit, chest, props and loose
 * bags. Later steps overwrite earlier ones at the same cell, which the entrance, fire-pit rim and
 * loose bags rely on. Every write goes through chunkBox, so each call fills only the part of the
 * piece inside the current box. No extra fields are stored.
 */
package com.bravilia.deathangels.worldgen;

import com.bravilia.deathangels.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;

/**
 * A small camp ringed by crumbling sandbag walls, with an unlit campfire,
 * a patchy slab roof, a loot chest and a few scattered props.
 */
public class SandbagOutpostPiece extends StructurePiece {

    /**
     * The box spans origin ±4 on x and z and origin to origin + 5 on y; local y 0 is the floor.
     */
    private static final int WIDTH = 9;
    private static final int DEPTH = 9;
    private static final int HEIGHT = 5;

    /**
     * Loot table id for the chest placed in the corner.
     */
    public static final ResourceLocation LOOT = new ResourceLocation("deathangels", "chests/outpost");

    public SandbagOutpostPiece(BlockPos origin, int seed) {
        super(ModStructures.SANDBAG_OUTPOST_PIECE.get(), 0,
                new BoundingBox(origin.m_123341_() - WIDTH / 2, origin.m_123342_(),
                        origin.m_123343_() - DEPTH / 2, origin.m_123341_() + WIDTH / 2,
                        origin.m_123342_() + HEIGHT, origin.m_123343_() + DEPTH / 2));
        this.m_73519_(Direction.NORTH);
    }

    public SandbagOutpostPiece(CompoundTag tag) {
        super(ModStructures.SANDBAG_OUTPOST_PIECE.get(), tag);
        this.m_73519_(Direction.NORTH);
    }

    @Override
    protected void m_183620_(StructurePieceSerializationContext context, CompoundTag tag) {
    }

    @Override
    public void m_213694_(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator,
                            RandomSource random, BoundingBox chunkBox, ChunkPos chunkPos, BlockPos pos) {
        BlockState sandbags = ModBlocks.SANDBAG.get().m_49966_();
        BlockState sandbagSlab = ModBlocks.SANDBAG_SLAB.get().m_49966_();
        BlockState stone = ModBlocks.SCORCHED_STONE.get().m_49966_();
        BlockState air = Blocks.f_50016_.m_49966_();

        // Clear the interior.
        for (int x = 1; x < WIDTH - 1; x++) {
            for (int z = 1; z < DEPTH - 1; z++) {
                for (int y = 1; y <= HEIGHT - 1; y++) {
                    this.m_73434_(level, air, x, y, z, chunkBox);
                }
            }
        }

        int midX = WIDTH / 2;
        int midZ = DEPTH / 2;

        // Floor with scorched patches.
        for (int x = 1; x < WIDTH - 1; x++) {
            for (int z = 1; z < DEPTH - 1; z++) {
                this.m_73434_(level, random.m_188501_() < 0.3F ? stone : Blocks.f_50546_.m_49966_(),
                        x, 0, z, chunkBox);
            }
        }

        // Sandbag walls, thinning out toward the top.
        for (int y = 1; y <= HEIGHT - 2; y++) {
            for (int x = 0; x < WIDTH; x++) {
                this.buildWallBlock(level, chunkBox, random, sandbags, sandbagSlab, x, y, 0, y);
                this.buildWallBlock(level, chunkBox, random, sandbags, sandbagSlab, x, y, DEPTH - 1, y);
            }
            for (int z = 1; z < DEPTH - 1; z++) {
                this.buildWallBlock(level, chunkBox, random, sandbags, sandbagSlab, 0, y, z, y);
                this.buildWallBlock(level, chunkBox, random, sandbags, sandbagSlab, WIDTH - 1, y, z, y);
            }
        }

        // Entrance gap.
        this.m_73434_(level, air, midX, 1, 0, chunkBox);
        this.m_73434_(level, air, midX - 1, 1, 0, chunkBox);
        this.m_73434_(level, air, midX, 2, 0, chunkBox);
        this.m_73434_(level, air, midX - 1, 2, 0, chunkBox);

        // Patchy slab roof.
        for (int x = 1; x < WIDTH - 1; x++) {
            for (int z = 1; z < DEPTH - 1; z++) {
                if (random.m_188501_() < 0.55F) {
                    this.m_73434_(level, sandbagSlab, x, HEIGHT - 1, z, chunkBox);
                }
            }
        }

        // Cold fire pit with a scorched rim.
        int cx = midX;
        int cz = midZ;
        // Places a campfire at the centre (4, 1, 4) with f_51227_ set to false. Its four
        // horizontal neighbours at y 0 become stone whatever the floor roll gave.
        this.m_73434_(level, Blocks.f_50683_.m_49966_().m_61124_(CampfireBlock.f_51227_, false),
                cx, 1, cz, chunkBox);
        for (Direction dir : Direction.Plane.HORIZONTAL) {
            this.m_73434_(level, stone, cx + dir.m_122429_(), 0, cz + dir.m_122431_(), chunkBox);
        }

        // Loot chest.
        this.m_213787_(level, chunkBox, random, 2, 1, DEPTH - 3, LOOT);

        // A few props, each placed only by chance.
        this.m_226803_(level, chunkBox, random, 0.6F, WIDTH - 3, 1, 2,
                Blocks.f_50091_.m_49966_());
        this.m_226803_(level, chunkBox, random, 0.4F, WIDTH - 3, 1, 3,
                Blocks.f_50618_.m_49966_());
        this.m_226803_(level, chunkBox, random, 0.5F, 2, 1, 2,
                Blocks.f_50066_.m_49966_());

        // Loose sandbags along the entrance side.
        for (int i = 0; i < 6; i++) {
            int kx = random.m_188503_(WIDTH);
            int kz = random.m_188503_(2);
            // The entrance gap on row z 0 stays open.
            if (kz == 0 && (kx == midX || kx == midX - 1)) continue;
            this.m_73434_(level, random.m_188499_() ? sandbags : sandbagSlab,
                    kx, 1, kz, chunkBox);
        }
    }

    private void buildWallBlock(WorldGenLevel level, BoundingBox chunkBox, RandomSource random,
                                BlockState sandbags, BlockState sandbagSlab, int x, int y, int z, int layer) {
        // Keep chance per layer: layer 1 gives 1.0, layer 2 gives 0.78 and layer 3 gives 0.56. The
        // roll is in [0, 1), so layer 1 always gets a block.
        float berm = 1.0F - (layer - 1) * 0.22F;
        float roll = random.m_188501_();

        if (roll > berm) return;

        // The top 0.12 of the kept range gives a slab. On layer 2, a roll of 0.66–0.78 is a slab,
        // anything below is a full bag, and anything above leaves the cell empty.
        BlockState choice = roll > berm - 0.12F ? sandbagSlab : sandbags;
        this.m_73434_(level, choice, x, y, z, chunkBox);
    }
}
