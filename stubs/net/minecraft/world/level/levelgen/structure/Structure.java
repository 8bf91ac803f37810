// Stand-in for Minecraft's Structure: finds where a structure starts in a chunk and lays out its pieces.
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.Codec;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;

public abstract class Structure {
    public record StructureSettings() {}

    public record GenerationContext(ChunkGenerator f_226622_, RandomState f_226624_, RandomSource f_226626_,
                                    ChunkPos f_226628_, LevelHeightAccessor f_226629_) {}

    public record GenerationStub(BlockPos f_226675_, Consumer<StructurePiecesBuilder> generator) {
        public StructurePiecesBuilder getPiecesBuilder() {
            StructurePiecesBuilder builder = new StructurePiecesBuilder();
            generator.accept(builder);
            return builder;
        }
    }

    protected Structure(StructureSettings settings) {}

    /**
     * The codec ignores its input and builds from empty settings, unlike Minecraft's, which
     * decodes the structure settings.
     */
    public static <S extends Structure> Codec<S> m_226607_(Function<StructureSettings, S> factory) {
        return json -> factory.apply(new StructureSettings());
    }

    /**
     * Skips Minecraft's filter that drops a generation point whose biome the structure does not
     * allow.
     */
    public Optional<GenerationStub> m_226595_(GenerationContext context) { return m_214086_(context); }

    protected abstract Optional<GenerationStub> m_214086_(GenerationContext context);

    public abstract StructureType<?> m_213658_();

    protected static Optional<GenerationStub> m_226585_(GenerationContext context, Heightmap.Types type,
                                                        Consumer<StructurePiecesBuilder> generator) {
        int x = context.f_226628_().m_151390_() + 7, z = context.f_226628_().m_151393_() + 7;
        int y = context.f_226622_().m_223235_(x, z, type, context.f_226629_(), context.f_226624_());
        return Optional.of(new GenerationStub(new BlockPos(x, y, z), generator));
    }
}
