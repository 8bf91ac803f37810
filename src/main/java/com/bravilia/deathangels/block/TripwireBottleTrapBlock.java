package com.bravilia.deathangels.block;

import com.bravilia.deathangels.event.TrapEventHandler;
import com.bravilia.deathangels.registry.ModBlockEntities;
import com.bravilia.deathangels.registry.ModItems;
import com.bravilia.deathangels.sound.NoiseManager;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * The tripwire-bottles trap. The block itself has no collision; a thin
 * tripwire hitbox spanning one block to either side triggers it when a living
 * entity crosses it, breaking glass and emitting noise. Clicking the bottles
 * while armed starts the disarm QTE; sneak-clicking a disarmed trap picks it
 * up, and a plain click on a disarmed trap re-arms it.
 */
public class TripwireBottleTrapBlock extends ProtectedTrapBlock implements EntityBlock {

    public static final EnumProperty<TrapState> STATE = EnumProperty.m_61587_("deathangels_state", TrapState.class);
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    private static final VoxelShape SHAPE = Block.m_49796_(0, 0, 0, 16, 13, 16);

    public TripwireBottleTrapBlock(BlockBehaviour.Properties props) {
        super(props);
        m_49959_(f_49792_.m_61090_()
                .m_61124_(STATE, TrapState.ARMED)
                .m_61124_(FACING, Direction.NORTH));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(STATE, FACING);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return PropAssembly.localShape(state, 0);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        BlockState state = m_49966_().m_61124_(FACING, ctx.m_8125_());
        // Returning null refuses the placement when PropAssembly.canPlace rejects the spot.
        return PropAssembly.canPlace(ctx.m_43725_(), ctx.m_8083_(), state) ? state : null;
    }

    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moved) {
        super.m_6807_(state, level, pos, oldState, moved);
        // Installs the prop assembly only on the server and only when the previous state was a
        // different block, so changing STATE or FACING in place never reinstalls it.
        if (!level.f_46443_ && !oldState.m_60713_(this)) PropAssembly.install(level, pos, state);
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moved) {
        // Mirrors the install rule. The assembly is removed only when this block is replaced by
        // another, so arm, trigger and disarm keep it. This runs before super.
        if (!newState.m_60713_(this)) PropAssembly.remove(level, pos, state);
        super.m_6810_(state, level, pos, newState, moved);
    }

    // ---- tripwire lifecycle ----

    /** Puts the trap at pos back into the armed state. */
    public static void arm(Level level, BlockPos pos) {
        BlockState s = level.m_8055_(pos);
        if (s.m_60734_() instanceof TripwireBottleTrapBlock) {
            level.m_7731_(pos, s.m_61124_(STATE, TrapState.ARMED), 3);
        }
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return Shapes.m_83040_(); // walkable — only the wire triggers it
    }

    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        if (level.f_46443_) return;
        if (state.m_61143_(STATE) != TrapState.ARMED) return;
        if (!(entity instanceof LivingEntity)) return;

        // the tripwire hitbox: a thin line across the block, reaching one block out on each side
        AABB wire = new AABB(pos.m_123341_() - 1, pos.m_123342_() + 0.14, pos.m_123343_() + 0.46,
                pos.m_123341_() + 2, pos.m_123342_() + 0.23, pos.m_123343_() + 0.54);
        // The default wire runs along X from x-1 to x+2, three blocks long, but is only 0.08 deep
        // at the block's middle in Z and sits 0.14 to 0.23 above the floor. For an X-axis FACING
        // the same box is turned to span Z instead.
        if (state.m_61143_(FACING).m_122434_() == Direction.Axis.X)
            wire = new AABB(pos.m_123341_() + 0.46, pos.m_123342_() + 0.14, pos.m_123343_() - 1,
                    pos.m_123341_() + 0.54, pos.m_123342_() + 0.23, pos.m_123343_() + 2);
        if (!entity.m_20191_().m_82381_(wire)) return;

        trigger(level, pos, entity.m_19879_());
    }

    /** Set off the trap: glass breaks, the trigger animation plays and noise is emitted. */
    public static void trigger(Level level, BlockPos pos, int sourceId) {
        BlockState s = level.m_8055_(pos);
        if (!(s.m_60734_() instanceof TripwireBottleTrapBlock) || s.m_61143_(STATE) != TrapState.ARMED) return;
        // The state flips to DISARMED before any effect, so a repeated trigger on the same pos
        // fails the ARMED check above and fires nothing.
        level.m_7731_(pos, s.m_61124_(STATE, TrapState.DISARMED), 3);

        level.m_5594_(null, pos, SoundEvents.f_11983_, SoundSource.BLOCKS, 1, 1);
        triggerAnim(level, pos, "trigger");
        NoiseManager.emit(level, Vec3.m_82512_(pos), 90f, sourceId);
    }

    // ---- interaction ----

    /** Is the hit point on the bottles? */
    public static boolean hitBottles(BlockState state, BlockPos pos, Vec3 at) {
        double relX = at.f_82479_ - pos.m_123341_(), relZ = at.f_82481_ - pos.m_123343_(), y = at.f_82480_ - pos.m_123342_();
        double alongX, acrossZ;
        // Turns the hit into the north-facing frame. Facing SOUTH, relX 0.2 becomes alongX 0.8.
        // Facing EAST, alongX is relZ, so the bottles are hit at relZ 1.33 to 1.92, which is in
        // the neighbouring block, not this one.
        switch (state.m_61143_(FACING)) {
            case EAST  -> { alongX = relZ; acrossZ = 1 - relX; }
            case SOUTH -> { alongX = 1 - relX; acrossZ = 1 - relZ; }
            case WEST  -> { alongX = 1 - relZ; acrossZ = relX; }
            default    -> { alongX = relX; acrossZ = relZ; } // NORTH
        }
        // bottle region in the north-facing frame
        return alongX >= 1.33 && alongX <= 1.92 && acrossZ >= 0.12 && acrossZ <= 0.32
                && y >= 0.42 && y <= 0.97;
    }

    /** Disarms the trap and plays the disarm animation. */
    public static void disarm(Level level, BlockPos pos) {
        BlockState s = level.m_8055_(pos);
        if (!(s.m_60734_() instanceof TripwireBottleTrapBlock)) return;
        // Unlike trigger, this does not require ARMED, so it also replays the disarm animation on
        // a trap that is already disarmed.
        level.m_7731_(pos, s.m_61124_(STATE, TrapState.DISARMED), 3);
        triggerAnim(level, pos, "disarm");
    }

    private static void triggerAnim(Level level, BlockPos pos, String anim) {
        // Without a PropBlockEntity at pos, the animation is skipped and nothing else happens.
        if (level.m_7702_(pos) instanceof PropBlockEntity prop)
            prop.triggerAnim("controller", anim);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos,
                                     Player player, InteractionHand hand, BlockHitResult hit) {
        // An armed trap clicked anywhere but the bottles, or sneak-clicked, falls through every
        // branch to PASS.
        if (state.m_61143_(STATE) == TrapState.ARMED && !player.m_6144_()
                && hitBottles(state, pos, hit.m_82450_())) {
            // The QTE starts only on the server. The client answers SUCCESS and the server answers
            // CONSUME.
            if (!level.f_46443_) TrapEventHandler.startTripwireDisarmQte(player, pos);
            return level.f_46443_ ? InteractionResult.SUCCESS : InteractionResult.CONSUME;
        }
        // sneak-click a disarmed trap to pick it up
        if (state.m_61143_(STATE) == TrapState.DISARMED && player.m_6144_()) {
            if (!level.f_46443_) {
                // With the new state no longer this block, m_6810_ removes the prop assembly as
                // well.
                level.m_7471_(pos, false);
                // The item is handed back only when this ability flag is false, dropped when the
                // inventory is full. Otherwise the trap just disappears.
                if (!player.m_150110_().f_35937_) {
                    ItemStack trap = new ItemStack(ModItems.TRIPWIRE_BOTTLE_TRAP.get());
                    if (!player.m_150109_().m_36054_(trap)) player.m_36176_(trap, false);
                }
            }
            return level.f_46443_ ? InteractionResult.SUCCESS : InteractionResult.CONSUME;
        }
        if (state.m_61143_(STATE) != TrapState.ARMED) {
            // a plain click re-arms the trap
            if (player.m_6144_()) return InteractionResult.FAIL;
            if (!level.f_46443_) arm(level, pos);
            return level.f_46443_ ? InteractionResult.SUCCESS : InteractionResult.CONSUME;
        }
        return InteractionResult.PASS;
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new PropBlockEntity(ModBlockEntities.TRIPWIRE_BOTTLE_TRAP.get(), pos, state);
    }
}
