// Stand-in for Minecraft's StructurePiece: a box of a structure that places blocks into a level through its orientation.
package net.minecraft.world.level.levelgen.structure;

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
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

public abstract class StructurePiece {
    private final int genDepth;
    private final BoundingBox box;
    private Direction orientation;

    protected StructurePiece(StructurePieceType type, int genDepth, BoundingBox box) {
        this.genDepth = genDepth;
        this.box = box;
    }

    public StructurePiece(StructurePieceType type, CompoundTag tag) {
        this(type, tag.m_128451_("GD"), box(tag.m_128465_("BB")));
        int o = tag.m_128451_("O");
        m_73519_(o == -1 ? null : Direction.values()[o]);
    }

    private static BoundingBox box(int[] a) { return new BoundingBox(a[0], a[1], a[2], a[3], a[4], a[5]); }

    /**
     * Saves no type id and stores orientation as an ordinal, unlike Minecraft, which writes the
     * type's id and a 2D direction value.
     */
    public final CompoundTag m_192646_(StructurePieceSerializationContext context) {
        CompoundTag tag = new CompoundTag();
        tag.m_128385_("BB", box.toArray());
        tag.m_128405_("O", orientation == null ? -1 : orientation.ordinal());
        tag.m_128405_("GD", genDepth);
        m_183620_(context, tag);
        return tag;
    }

    protected abstract void m_183620_(StructurePieceSerializationContext context, CompoundTag tag);

    public abstract void m_213694_(WorldGenLevel level, StructureManager structures, ChunkGenerator generator,
                                   RandomSource random, BoundingBox chunkBox, ChunkPos chunkPos, BlockPos pos);

    public BoundingBox m_73547_() { return box; }

    public void m_73519_(Direction orientation) { this.orientation = orientation; }

    protected int m_73392_(int x, int z) {
        if (orientation == null) return x;
        return switch (orientation) {
            case NORTH, SOUTH -> box.minX + x;
            case WEST -> box.maxX - z;
            default -> box.minX + z;
        };
    }

    protected int m_73544_(int y) { return orientation == null ? y : y + box.minY; }

    protected int m_73525_(int x, int z) {
        if (orientation == null) return z;
        return switch (orientation) {
            case NORTH -> box.maxZ - z;
            case SOUTH -> box.minZ + z;
            default -> box.minZ + x;
        };
    }

    private BlockPos worldPos(int x, int y, int z) { return new BlockPos(m_73392_(x, z), m_73544_(y), m_73525_(x, z)); }

    /**
     * Places the state as given; Minecraft first mirrors and rotates it to the piece's
     * orientation.
     */
    protected void m_73434_(WorldGenLevel level, BlockState state, int x, int y, int z, BoundingBox chunkBox) {
        BlockPos pos = worldPos(x, y, z);
        if (chunkBox.m_71051_(pos)) level.m_7731_(pos, state, 2);
    }

    protected void m_226803_(WorldGenLevel level, BoundingBox chunkBox, RandomSource random, float chance, int x, int y, int z, BlockState state) {
        if (random.m_188501_() < chance) m_73434_(level, state, x, y, z, chunkBox);
    }

    /**
     * Records the table in a level map; Minecraft sets it with a random seed on the chest's block
     * entity.
     */
    protected boolean m_213787_(WorldGenLevel level, BoundingBox chunkBox, RandomSource random, int x, int y, int z, ResourceLocation lootTable) {
        BlockPos pos = worldPos(x, y, z);
        if (!chunkBox.m_71051_(pos) || level.m_8055_(pos).m_60713_(Blocks.f_50087_)) return false;
        level.m_7731_(pos, Blocks.f_50087_.m_49966_(), 2);
        level.m_6018_().lootTables.put(pos, lootTable);
        return true;
    }
}
