// Stand-in for Minecraft's Blocks: the vanilla blocks the mod names, registered under their ids in ForgeRegistries.BLOCKS.
package net.minecraft.world.level.block;

import java.util.function.Supplier;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    /**
     * Each block here is a plain Block or an anonymous subclass with at most a fixed shape, so the
     * game's state properties, block entities and special logic (snowy grass, leaf decay, melting
     * ice) are absent.
     */
    public static final Block f_50016_ = reg("air", new Block(p().m_60910_().m_222994_().m_60996_().m_280170_()));
    public static final Block f_50627_ = reg("cave_air", new Block(p().m_60910_().m_222994_().m_60996_().m_280170_()));
    public static final Block f_49990_ = reg("water", liquid(p(), () -> Fluids.f_76193_.m_76145_()));
    public static final Block f_49991_ = reg("lava", liquid(p().m_60953_(s -> 15), () -> Fluids.f_76195_.m_76145_()));
    public static final Block f_50752_ = reg("bedrock", new Block(p().m_60913_(-1, 3600000).m_222994_()));
    public static final Block f_50069_ = reg("stone", new Block(p().m_60913_(1.5f, 6).m_60999_()));
    public static final Block f_50334_ = reg("andesite", new Block(p().m_60913_(1.5f, 6).m_60999_()));
    public static final Block f_50652_ = reg("cobblestone", new Block(p().m_60913_(2, 6).m_60999_()));
    public static final Block f_50079_ = reg("mossy_cobblestone", new Block(p().m_60913_(2, 6).m_60999_()));
    public static final Block f_50440_ = reg("grass_block", new Block(p().m_60978_(0.6f).m_60918_(SoundType.f_56740_).m_60977_()));
    public static final Block f_50493_ = reg("dirt", new Block(p().m_60978_(0.5f).m_60918_(SoundType.f_56739_)));
    public static final Block f_50546_ = reg("coarse_dirt", new Block(p().m_60978_(0.5f).m_60918_(SoundType.f_56739_)));
    public static final Block f_49992_ = reg("sand", new Block(p().m_60978_(0.5f).m_60918_(SoundType.f_56746_)));
    public static final Block f_49994_ = reg("gravel", new Block(p().m_60978_(0.6f).m_60918_(SoundType.f_56739_)));
    public static final Block f_50034_ = reg("grass", new Block(p().m_60910_().m_60966_().m_60918_(SoundType.f_56740_).m_280170_()));
    public static final Block f_50050_ = reg("oak_leaves", new Block(p().m_60978_(0.2f).m_60918_(SoundType.f_56740_).m_60955_().m_60977_()));
    public static final Block f_50705_ = reg("oak_planks", new Block(p().m_60913_(2, 3).m_60918_(SoundType.f_56736_)));
    public static final Block f_50058_ = reg("glass", new Block(p().m_60978_(0.3f).m_60918_(SoundType.f_56744_).m_60955_()));
    public static final Block f_50041_ = reg("white_wool", new Block(p().m_60978_(0.8f).m_60918_(SoundType.f_56745_)));
    public static final Block f_50126_ = reg("ice", new Block(p().m_60978_(0.5f).m_60918_(SoundType.f_56744_).m_60955_()));
    public static final Block f_152544_ = reg("moss_block", new Block(p().m_60978_(0.1f).m_60918_(SoundType.f_154669_)));
    public static final Block f_50080_ = reg("obsidian", new Block(p().m_60913_(50, 1200).m_60999_()));
    public static final Block f_220863_ = reg("reinforced_deepslate", new Block(p().m_60913_(55, 1200).m_60918_(SoundType.f_154677_)));
    public static final Block f_50258_ = reg("end_portal_frame", new Block(p().m_60913_(-1, 3600000).m_60918_(SoundType.f_56744_).m_222994_()));
    public static final Block f_50330_ = reg("redstone_block", new Block(p().m_60913_(5, 6).m_60918_(SoundType.f_56743_).m_60999_()));
    public static final Block f_50083_ = reg("fire", new Block(p().m_60910_().m_60966_().m_60953_(s -> 15).m_60918_(SoundType.f_56745_).m_222994_().m_280170_()) {
        @Override
        public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) { return Block.m_49796_(0, 0, 0, 16, 1, 16); }
    });
    /**
     * A single box 6 wide and 9 high here, while the game's standing lantern narrows to 4 wide
     * above height 7 and also has a hanging shape.
     */
    public static final Block f_50681_ = reg("lantern", new Block(p().m_60978_(3.5f).m_60918_(SoundType.f_56762_).m_60953_(s -> 15).m_60955_()) {
        @Override
        public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) { return Block.m_49796_(5, 0, 5, 11, 9, 11); }
    });
    /**
     * Cauldron, chest and end portal frame keep the full-cube default shape; in the game the
     * cauldron is hollow, the chest is 14 high and the frame 13.
     */
    public static final Block f_50066_ = reg("cauldron", new Block(p().m_60978_(2).m_60918_(SoundType.f_56743_).m_60999_().m_60955_()));
    public static final Block f_50091_ = reg("crafting_table", new Block(p().m_60978_(2.5f).m_60918_(SoundType.f_56736_)));
    public static final Block f_50618_ = reg("barrel", new Block(p().m_60978_(2.5f).m_60918_(SoundType.f_56736_)));
    public static final Block f_50087_ = reg("chest", new Block(p().m_60978_(2.5f).m_60918_(SoundType.f_56736_).m_60955_()));
    public static final Block f_50683_ = reg("campfire", new CampfireBlock(p().m_60978_(2).m_60918_(SoundType.f_56736_).m_60955_()
            .m_60953_(s -> s.m_61143_(CampfireBlock.f_51227_) ? 15 : 0)));

    private static Properties p() { return Properties.m_284310_(); }

    private static Block liquid(Properties properties, Supplier<FluidState> fluid) {
        return new Block(properties.m_60910_().m_60978_(100).m_222994_().m_280170_()) {
            @Override
            public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) { return Shapes.m_83040_(); }

            @Override
            public FluidState m_5888_(BlockState state) { return fluid.get(); }

            @Override
            public RenderShape m_7514_(BlockState state) { return RenderShape.INVISIBLE; }
        };
    }

    private static Block reg(String id, Block block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", id), block);
        return block;
    }
}
