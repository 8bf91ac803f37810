// Stand-in for Minecraft's BlockBehaviour: block Properties and the overridable per-state behaviour hooks.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) { return Shapes.m_83144_(); }

    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return properties.hasCollision ? state.m_60651_(level, pos, ctx) : Shapes.m_83040_();
    }

    public boolean m_7357_(BlockState state, BlockGetter level, BlockPos pos, PathComputationType type) {
        // For water paths this accepts only the water block itself, while the game checks for
        // water fluid at the position, so waterlogged blocks pass there but not here.
        return type == PathComputationType.WATER ? state.m_60713_(Blocks.f_49990_) : !Block.m_49916_(state.m_60812_(level, pos));
    }

    public RenderShape m_7514_(BlockState state) { return RenderShape.MODEL; }

    public FluidState m_5888_(BlockState state) { return Fluids.f_76191_.m_76145_(); }

    public float m_5880_(BlockState state, Player player, BlockGetter level, BlockPos pos) {
        float hardness = state.m_60800_(level, pos);
        // Uses 1 where the game uses the player's dig speed, and picks 100 from the block's tool
        // flag alone instead of whether the player holds a correct tool; stone at 1.5 gives 1 /
        // 1.5 / 100, about 0.0067, even with a pickaxe.
        return hardness == -1 ? 0 : 1 / hardness / (properties.requiresCorrectTool ? 100 : 30);
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {}

    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {}

    public void m_5581_(Level level, BlockState state, BlockHitResult hit, Projectile projectile) {}

    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moved) {}

    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moved) {}

    public BlockState m_7417_(BlockState state, Direction dir, BlockState neighbor, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        return state;
    }

    public interface StateArgumentPredicate<A> {
        boolean test(BlockState state, BlockGetter level, BlockPos pos, A value);
    }

    public boolean m_6864_(BlockState state, net.minecraft.world.item.context.BlockPlaceContext ctx) {
        return state.m_247087_() && (ctx.m_43722_().m_41619_() || !ctx.m_43722_().m_150930_(net.minecraft.world.item.Item.m_41439_((Block) this)));
    }

    public static class Properties {
        public MapColor mapColor;
        public float destroyTime, explosionResistance;
        public SoundType soundType = SoundType.f_56742_;
        public boolean hasCollision = true, canOcclude = true, requiresCorrectTool, randomTicks, noLootTable, dynamicShape, isAir, replaceable;
        public PushReaction pushReaction = PushReaction.NORMAL;
        public ToIntFunction<BlockState> lightEmission = s -> 0;
        /**
         * Spawning is allowed on any block by default here; the game's default needs a sturdy top
         * face and light emission below 14.
         */
        public StateArgumentPredicate<EntityType<?>> isValidSpawn = (s, l, p, t) -> true;

        public static Properties m_284310_() { return new Properties(); }

        public Properties m_284180_(MapColor color) { mapColor = color; return this; }

        public Properties m_60913_(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            this.explosionResistance = Math.max(0, explosionResistance);
            return this;
        }

        public Properties m_60978_(float strength) { return m_60913_(strength, strength); }

        public Properties m_60966_() { return m_60913_(0, 0); }

        public Properties m_60918_(SoundType sound) { soundType = sound; return this; }

        public Properties m_60955_() { canOcclude = false; return this; }

        public Properties m_60910_() { hasCollision = false; canOcclude = false; return this; }

        public Properties m_60922_(StateArgumentPredicate<EntityType<?>> predicate) { isValidSpawn = predicate; return this; }

        public Properties m_278166_(PushReaction reaction) { pushReaction = reaction; return this; }

        public Properties m_60953_(ToIntFunction<BlockState> light) { lightEmission = light; return this; }

        public Properties m_60999_() { requiresCorrectTool = true; return this; }

        public Properties m_60977_() { randomTicks = true; return this; }

        public Properties m_222994_() { noLootTable = true; return this; }

        public Properties m_60988_() { dynamicShape = true; return this; }

        public Properties m_60996_() { isAir = true; return this; }

        public Properties m_280170_() { replaceable = true; return this; }
    }
}
