// Stand-in for Minecraft's Block: state definition, default state, shapes in pixels and the Forge block hooks.
package net.minecraft.world.level.block;

import java.util.function.Consumer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.client.extensions.common.IClientBlockExtensions;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends BlockBehaviour {
    protected final StateDefinition<Block, BlockState> f_49792_;
    private BlockState defaultState;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        m_7926_(builder);
        f_49792_ = builder.build(BlockState::new);
        m_49959_(f_49792_.m_61090_());
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {}

    protected final void m_49959_(BlockState state) { defaultState = state; }

    public final BlockState m_49966_() { return defaultState; }

    public StateDefinition<Block, BlockState> m_49965_() { return f_49792_; }

    public static VoxelShape m_49796_(double x0, double y0, double z0, double x1, double y1, double z1) {
        return Shapes.m_83048_(x0 / 16, y0 / 16, z0 / 16, x1 / 16, y1 / 16, z1 / 16);
    }

    public static boolean m_49916_(VoxelShape shape) {
        boolean[] full = {false};
        // Full here only if a single box covers the unit cube; the game tests the union of the
        // boxes, so two half boxes that together form a cube count as full there but not here.
        shape.m_83286_((x0, y0, z0, x1, y1, z1) -> full[0] |= x0 <= 0 && y0 <= 0 && z0 <= 0 && x1 >= 1 && y1 >= 1 && z1 >= 1);
        return full[0];
    }

    public static boolean m_49918_(VoxelShape shape, Direction face) {
        boolean[] full = {false};
        // One box must reach the face and span both other axes; the game checks whether the face
        // of the whole shape is covered.
        shape.m_83286_((x0, y0, z0, x1, y1, z1) -> full[0] |= switch (face.m_122434_()) {
            case X -> (face == Direction.WEST ? x0 <= 0 : x1 >= 1) && y0 <= 0 && z0 <= 0 && y1 >= 1 && z1 >= 1;
            case Y -> (face == Direction.DOWN ? y0 <= 0 : y1 >= 1) && x0 <= 0 && z0 <= 0 && x1 >= 1 && z1 >= 1;
            case Z -> (face == Direction.NORTH ? z0 <= 0 : z1 >= 1) && x0 <= 0 && y0 <= 0 && x1 >= 1 && y1 >= 1;
        });
        return full[0];
    }

    public BlockState m_5573_(BlockPlaceContext ctx) { return m_49966_(); }

    public void m_6402_(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {}

    public boolean m_7898_(BlockState state, BlockGetter level, BlockPos pos) { return true; }

    public void m_141947_(Level level, BlockPos pos, BlockState state, Entity entity) {}

    public void m_142072_(Level level, BlockState state, BlockPos pos, Entity entity, float distance) {
        entity.m_142535_(distance, 1.0f, entity.m_269291_().m_268989_());
    }

    public void m_5548_(BlockGetter level, Entity entity) { entity.m_20256_(entity.m_20184_().m_82542_(1.0, 0.0, 1.0)); }

    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {}

    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {}

    public float m_7325_() { return properties.explosionResistance; }

    public String m_7705_() {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(this);
        return "block." + id.m_135827_() + "." + id.m_135815_();
    }

    public void initializeClient(Consumer<IClientBlockExtensions> consumer) {}

    /**
     * Always writes air with flag 3; the game's hook writes the block of the given fluid and uses
     * flag 11 on the client.
     */
    public boolean onDestroyedByPlayer(BlockState state, Level level, BlockPos pos, Player player, boolean willHarvest, FluidState fluid) {
        m_5707_(level, pos, state, player);
        return level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    public float getExplosionResistance(BlockState state, BlockGetter level, BlockPos pos, Explosion explosion) { return m_7325_(); }

    public boolean canDropFromExplosion(BlockState state, BlockGetter level, BlockPos pos, Explosion explosion) { return true; }

    public void onBlockExploded(BlockState state, Level level, BlockPos pos, Explosion explosion) {
        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    public PushReaction getPistonPushReaction(BlockState state) { return properties.pushReaction; }

    @Override
    public String toString() { return "Block{" + ForgeRegistries.BLOCKS.getKey(this) + "}"; }
}
