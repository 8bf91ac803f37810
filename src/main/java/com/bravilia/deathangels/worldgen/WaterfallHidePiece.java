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
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;

/**
 * A hidden grotto: a rough cliff wall with water on its top, a pool at its
 * base and a dry alcove hollowed into the cliff holding the loot.
 */
public class WaterfallHidePiece extends StructurePiece {

    /**
     * The constructor's box spans origin -7 to +7 on x and z, which is 15 blocks. Changing WIDTH
     * or DEPTH alone leaves the box out of step with the loops.
     */
    private static final int WIDTH = 15; // x
    private static final int DEPTH = 15; // z, cliff at z<=5, open front at z>=6
    private static final int HEIGHT = 17; // y, pool bottom at -4
    private static final int POOL_DEPTH = 4; // pool blocks below grade
    private static final int CLIFF = 14; // highest cliff-stone y

    public static final ResourceLocation LOOT =
            new ResourceLocation("deathangels", "chests/outpost");

    public WaterfallHidePiece(BlockPos origin, int seed) {
        super(ModStructures.WATERFALL_HIDE_PIECE.get(), 0,
                new BoundingBox(origin.m_123341_() - 7, origin.m_123342_(), origin.m_123343_() - 7,
                        origin.m_123341_() + 7, origin.m_123342_() + HEIGHT, origin.m_123343_() + 7));
        // Both constructors set the same direction. The save hook writes nothing, so a piece read
        // back from a tag depends on this call to lay out its blocks the same way as when it was
        // first built.
        this.m_73519_(Direction.NORTH);
    }

    public WaterfallHidePiece(CompoundTag tag) {
        super(ModStructures.WATERFALL_HIDE_PIECE.get(), tag);
        this.m_73519_(Direction.NORTH);
    }

    @Override
    protected void m_183620_(StructurePieceSerializationContext context, CompoundTag tag) {}

    @Override
    public void m_213694_(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator,
            RandomSource random, BoundingBox chunkBox, ChunkPos chunkPos, BlockPos pos) {

        BlockState air = Blocks.f_50016_.m_49966_();
        BlockState water = Blocks.f_49990_.m_49966_();
        BlockState stone = Blocks.f_50069_.m_49966_();
        BlockState mossy = Blocks.f_50079_.m_49966_();
        BlockState cobble = Blocks.f_50652_.m_49966_();
        BlockState andesite = Blocks.f_50334_.m_49966_();
        BlockState gravel = Blocks.f_49994_.m_49966_();
        BlockState mossBlock = Blocks.f_152544_.m_49966_();

        // --- clear the open front
        for (int x = 0; x < WIDTH; x++) {
            // z starts at 6, just past the cliff's z<=5, and y starts at 1. Clearing therefore
            // leaves the cliff and the y=0 shore layer to the steps below.
            for (int z = 6; z < DEPTH; z++) {
                for (int y = 1; y <= HEIGHT - 1; y++) {
                    this.m_73434_(level, air, x, y, z, chunkBox);
                }
            }
        }

        // --- the cliff wall: solid rock with a ragged top edge on its front face
        for (int x = 0; x < WIDTH; x++) {
            for (int z = 0; z <= 5; z++) {
                for (int y = 0; y <= CLIFF; y++) {
                    // Only the front face's top three rows (y 12 to 14) can be skipped, each with
                    // a 25% chance, which gives the ragged edge.
                    if (z == 5 && y > 11 && random.m_188501_() < 0.25f) {
                        continue;
                    }
                    this.m_73434_(level, rock(random, stone, cobble, mossy, andesite), x, y, z, chunkBox);
                }
            }
        }

        // --- the pool: water with a rock rim in its lower layers and a gravel bed
        for (int x = 2; x <= 12; x++) {
            for (int z = 7; z <= 12; z++) {
                boolean edge = x <= 2 || x >= 12 || z <= 7 || z >= 12;
                // This fills four layers, y 0 down to -3. On the pool's border rows the two lowest
                // layers become rock, so the rim stays hidden below water at y 0 and -1.
                for (int y = 0; y >= -POOL_DEPTH + 1; y--) {
                    if (edge && y < -1) {
                        this.m_73434_(level, rock(random, stone, cobble, mossy, andesite), x, y, z, chunkBox);
                    } else {
                        this.m_73434_(level, water, x, y, z, chunkBox);
                    }
                }
                this.m_73434_(level, gravel, x, -POOL_DEPTH, z, chunkBox);
            }
        }
        // moss and gravel shore around the pool
        for (int x = 1; x < WIDTH - 1; x++) {
            for (int z = 6; z < DEPTH - 1; z++) {
                // This is the same footprint as the pool loop, so the shore never overwrites pool
                // water.
                boolean inPool = x >= 2 && x <= 12 && z >= 7 && z <= 12;
                if (inPool) continue;
                this.m_73434_(level, random.m_188501_() < 0.4f ? mossBlock : gravel, x, 0, z, chunkBox);
            }
        }

        // --- the dry alcove hollowed into the cliff base, holding the loot
        for (int x = 5; x <= 9; x++) {
            // This runs after the cliff, so it carves into rock already placed. The chest at
            // (8,1,1) and the furnishings below sit inside this hollow.
            for (int z = 1; z <= 4; z++) {
                for (int y = 1; y <= 4; y++) this.m_73434_(level, air, x, y, z, chunkBox);
                this.m_73434_(level, cobble, x, 0, z, chunkBox);
            }
        }
        // side passage from the cliff's edge into the alcove
        for (int x = 0; x <= 5; x++) {
            // The passage overlaps the alcove at x=5, which joins the two spaces.
            for (int z = 2; z <= 3; z++) {
                for (int y = 1; y <= 3; y++) this.m_73434_(level, air, x, y, z, chunkBox);
                this.m_73434_(level, cobble, x, 0, z, chunkBox);
            }
        }
        // chest
        this.m_213787_(level, chunkBox, random, 8, 1, 1, LOOT);

        // furnishings, some of them left to chance
        this.m_73434_(level, Blocks.f_50681_.m_49966_(), 6, 4, 2, chunkBox);
        this.m_226803_(level, chunkBox, random, 0.8f, 6, 1, 1, Blocks.f_50066_.m_49966_());
        this.m_226803_(level, chunkBox, random, 0.6f, 7, 1, 4, Blocks.f_50091_.m_49966_());
        this.m_226803_(level, chunkBox, random, 0.5f, 9, 1, 4, Blocks.f_50618_.m_49966_());

        // sandbags scattered in the side passage
        for (int i = 0; i < 4; i++) {
            // Positions are x 0 to 2, z 2 to 3, y 1, always inside the passage. Repeated draws can
            // land on the same spot, so fewer than four may remain.
            this.m_73434_(level, random.m_188499_()
                    ? ModBlocks.SANDBAG.get().m_49966_()
                    : ModBlocks.SANDBAG_SLAB.get().m_49966_(), random.m_188503_(3), 1, 2 + random.m_188503_(2), chunkBox);
        }

        // --- the water on top of the cliff
        for (int x = 3; x <= 11; x++) {
            for (int z = 1; z <= 5; z++) {
                // This lip overwrites the cliff's top row, and the water placed at y 15 rests on
                // it.
                this.m_73434_(level, mossy, x, CLIFF, z, chunkBox); // wet cliff lip
            }
        }
        // The back wall at z=0, two blocks high, bounds the water on the rear side. The front at
        // z=5 is left open, so water placed at y 15 runs over the cliff face.
        for (int x = 2; x <= 12; x++) {
            this.m_73434_(level, rock(random, stone, cobble, mossy, andesite), x, 15, 0, chunkBox);
            this.m_73434_(level, rock(random, stone, cobble, mossy, andesite), x, 16, 0, chunkBox);
        }
        // rock at the sides of the water
        this.m_73434_(level, rock(random, stone, cobble, mossy, andesite), 2, 15, 1, chunkBox);
        this.m_73434_(level, rock(random, stone, cobble, mossy, andesite), 2, 15, 2, chunkBox);
        this.m_73434_(level, rock(random, stone, cobble, mossy, andesite), 12, 15, 1, chunkBox);
        this.m_73434_(level, rock(random, stone, cobble, mossy, andesite), 12, 15, 2, chunkBox);
        // water on the lip
        for (int x = 4; x <= 10; x++) {
            for (int z = 1; z <= 5; z++) {
                this.m_73434_(level, water, x, 15, z, chunkBox);
            }
        }

        // --- moss patches on the cliff top
        for (int x = 0; x < WIDTH; x++) {
            for (int z = 0; z <= 5; z++) {
                // This test excludes x 3 to 11 with z>=1, so moss never replaces the lip and the
                // water rests only on mossy stone.
                if ((x < 3 || x > 11 || z < 1) && random.m_188501_() < 0.35f) {
                    this.m_73434_(level, mossBlock, x, CLIFF, z, chunkBox);
                }
            }
        }
    }

    private static BlockState rock(RandomSource random, BlockState stone, BlockState cobble,
            BlockState mossy, BlockState andesite) {
        // The cumulative thresholds give stone 46%, cobble 24%, mossy 18% and andesite 12%.
        float r = random.m_188501_();
        if (r < 0.46f) return stone;
        if (r < 0.70f) return cobble;
        if (r < 0.88f) return mossy;
        return andesite;
    }
}
