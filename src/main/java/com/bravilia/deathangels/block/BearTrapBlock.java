/*
 * Block with a TrapState property that starts ARMED and reacts to entity contact, projectiles and
 * use clicks. On the server, contact snaps an armed trap in one of two ways. A player moves it to
 * TRIGGERED and is handed to TrapEventHandler.captureBearTrap. Any other living entity is damaged
 * and leaves it DISARMED. Both paths play a sound, start a PropBlockEntity animation and emit a
 * noise of 60 through NoiseManager. Its two shapes are computed once, and the closed one swings
 * each jaw's boxes up about a hinge.
 */
package com.bravilia.deathangels.block;

import com.bravilia.deathangels.event.TrapEventHandler;
import com.bravilia.deathangels.registry.ModBlockEntities;
import com.bravilia.deathangels.registry.ModItems;
import com.bravilia.deathangels.registry.ModSounds;
import com.bravilia.deathangels.sound.NoiseManager;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Bear trap with ARMED, TRIGGERED and DISARMED states. A player stepping on an armed
 * trap is caught (TRIGGERED); any other living entity springs it shut (DISARMED) and
 * takes damage. Sneak-use picks up a sprung trap, plain use re-arms it.
 */
public class BearTrapBlock extends ProtectedTrapBlock implements EntityBlock {

    public static final EnumProperty<TrapState> STATE =
            EnumProperty.m_61587_("deathangels_state", TrapState.class);

    /**
     * Built once at class load. OPEN_SHAPE is used only for ARMED, and CLOSED_SHAPE for TRIGGERED
     * and DISARMED.
     */
    private static final VoxelShape OPEN_SHAPE = buildShape(true);
    private static final VoxelShape CLOSED_SHAPE = buildShape(false);

    public BearTrapBlock(BlockBehaviour.Properties props) {
        super(props);
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(STATE, TrapState.ARMED));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(STATE);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        // Armed = jaws open; any other state = snapped shut.
        return state.m_61143_(STATE) == TrapState.ARMED ? OPEN_SHAPE : CLOSED_SHAPE;
    }

    private static VoxelShape buildShape(boolean open) {
        // Pad plus the centre plate and the chain mount.
        VoxelShape pad = Shapes.m_83124_(
                Block.m_49796_(2, 0, 2, 14, 1.5, 14),
                Block.m_49796_(6, 1.5, 6, 10, 2.5, 10),
                Block.m_49796_(7.2, 1.5, 12, 8.8, 2.3, 15.5));

        // The two jaw frames.
        VoxelShape posJaw = Shapes.m_83124_(
                Block.m_49796_(10, 1, 3, 15, 2, 4),
                Block.m_49796_(10, 1, 12, 15, 2, 13),
                Block.m_49796_(14, 1, 4, 15, 2, 12));
        VoxelShape negJaw = Shapes.m_83124_(
                Block.m_49796_(1, 1, 3, 6, 2, 4),
                Block.m_49796_(1, 1, 12, 6, 2, 13),
                Block.m_49796_(1, 1, 4, 2, 2, 12));
        // teeth along each jaw
        for (int z : new int[]{5, 7, 9, 11}) {
            posJaw = Shapes.m_83110_(posJaw, Block.m_49796_(13, 2, z, 14, 3, z + 0.7));
            negJaw = Shapes.m_83110_(negJaw, Block.m_49796_(2, 2, z, 3, 3, z + 0.7));
        }

        // Fold the jaws up and shut when the trap is not armed.
        if (!open) {
            // The angles have opposite signs so both jaws swing upward toward the middle: the
            // high-x jaw turns about x = 10 and the low-x jaw about x = 6.
            posJaw = rotateJaw(posJaw, 10, 80);
            negJaw = rotateJaw(negJaw, 6, -80);
        }
        return Shapes.m_83124_(pad, negJaw, posJaw);
    }

    /** Rotate a jaw shape about a Z-parallel hinge line at x = hx, y = 1 (pixel units). */
    private static VoxelShape rotateJaw(VoxelShape shape, double hx, double degrees) {
        double cos = Math.cos(Math.toRadians(degrees));
        double sin = Math.sin(Math.toRadians(degrees));
        // A one-element array lets the lambda replace the growing union. It starts from
        // Shapes.m_83040_() and gains one rotated box per callback.
        VoxelShape[] out = {Shapes.m_83040_()};
        double hy = 1;
        // Rotate the four XY corners of every box and re-bound them.
        shape.m_83286_((x0, y0, z0, x1, y1, z1) -> {
            double minX = 100, minY = 100, maxX = -100, maxY = -100;
            // The callback's coordinates are scaled by 16 into the pixel units that hx and hy use.
            // Z is not rotated because the hinge runs along Z.
            for (double cx : new double[]{x0 * 16, x1 * 16})
                for (double cy : new double[]{y0 * 16, y1 * 16}) {
                    // Example: the high-x jaw's end bar (x 14..15, y 1..2) at 80 degrees, with cos
                    // ≈ 0.174 and sin ≈ 0.985. Corner (14, 1) lands near (10.69, 4.94) and corner
                    // (15, 2) near (9.88, 6.10), so the bar's bounds become roughly x 9.71..10.87,
                    // y 4.94..6.10.
                    double rx = hx + (cx - hx) * cos - (cy - hy) * sin;
                    double ry = hy + (cx - hx) * sin + (cy - hy) * cos;
                    minX = Math.min(minX, rx); maxX = Math.max(maxX, rx);
                    minY = Math.min(minY, ry); maxY = Math.max(maxY, ry);
                }
            // Each rotated box is replaced by the axis-aligned box around its four corners, so a
            // closed jaw covers somewhat more than its exact rotated outline.
            out[0] = Shapes.m_83110_(out[0], Block.m_49796_(minX, minY, z0 * 16, maxX, maxY, z1 * 16));
        });
        return out[0];
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return Shapes.m_83040_();
    }

    @Override
    public boolean m_7357_(BlockState state, BlockGetter level, BlockPos pos, PathComputationType type) {
        return true;
    }

    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        // Returns when level.f_46443_ is set or the trap is not ARMED, so a sprung trap never
        // fires again from contact.
        if (level.f_46443_ || state.m_61143_(STATE) != TrapState.ARMED) return;
        // The entity's box is tested against a smaller box inset 0.2 from each side and 0.2 high.
        // For a trap at (10, 64, -3) that box is x 10.2..10.8, y 64..64.2, z -2.8..-2.2, so
        // touching only the outer edge does not trip it.
        if (!entity.m_20191_().m_82381_(new AABB(pos.m_123341_() + 0.2, pos.m_123342_(),
                pos.m_123343_() + 0.2, pos.m_123341_() + 0.8, pos.m_123342_() + 0.2, pos.m_123343_() + 0.8))) {
            return;
        }

        if (entity instanceof Player player) {
            // A player is caught in the trap.
            level.m_7731_(pos, state.m_61124_(STATE, TrapState.TRIGGERED), 3);
            level.m_5594_(null, pos, ModSounds.METER_ALARM.get(), SoundSource.BLOCKS, 0.6f, 0.7f);
            triggerAnim(level, pos, "trigger");
            NoiseManager.emit(level, Vec3.m_82512_(pos), 60f, player.m_19879_());
            TrapEventHandler.captureBearTrap(player, pos);
        } else if (entity instanceof LivingEntity living) {
            // Any other living entity takes a quarter of its max health and springs the trap.
            float damage = living.m_21233_() * 0.25f;
            // An m_21233_ of 20 gives 5 damage. Entities that are neither players nor living match
            // neither branch, and the trap stays ARMED.
            living.m_6469_(level.m_269111_().m_269264_(), damage);
            level.m_7731_(pos, state.m_61124_(STATE, TrapState.DISARMED), 3);
            level.m_5594_(null, pos, ModSounds.ANGEL_PLATES.get(),
                    SoundSource.BLOCKS, 0.8f, 0.6f);
            triggerAnim(level, pos, "spring");
            NoiseManager.emit(level, Vec3.m_82512_(pos), 60f, living.m_19879_());
        }
    }

    /** Springs the trap shut. */
    public static void springOpen(Level level, BlockPos pos) {
        // Checks only that the block is a BearTrapBlock, not its current state, so a TRIGGERED
        // trap is also set to DISARMED. No sound or noise is made here.
        BlockState state = level.m_8055_(pos);
        if (state.m_60734_() instanceof BearTrapBlock) {
            level.m_7731_(pos, state.m_61124_(STATE, TrapState.DISARMED), 3);
            triggerAnim(level, pos, "spring");
        }
    }

    /** A projectile tripped an armed trap. */
    public static void hitWithProjectile(Level level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        // Only an ARMED trap reacts. The sound uses pitch 1.2 rather than contact's 0.6, and the
        // noise gets -1 in place of an entity's m_19879_ value.
        if (state.m_60734_() instanceof BearTrapBlock && state.m_61143_(STATE) == TrapState.ARMED) {
            springOpen(level, pos);
            level.m_5594_(null, pos, ModSounds.ANGEL_PLATES.get(),
                    SoundSource.BLOCKS, 0.8f, 1.2f);
            NoiseManager.emit(level, Vec3.m_82512_(pos), 60f, -1);
        }
    }

    /** Plays an animation on this trap's block entity. */
    private static void triggerAnim(Level level, BlockPos pos, String anim) {
        if (level.m_7702_(pos) instanceof PropBlockEntity prop) {
            prop.triggerAnim("controller", anim);
        }
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                     InteractionHand hand, BlockHitResult hit) {
        // The checks run in this order. DISARMED with m_6144_ true picks the trap up, and DISARMED
        // otherwise re-arms it. TRIGGERED re-runs the capture, and ARMED falls through to PASS.
        if (state.m_61143_(STATE) == TrapState.DISARMED && player.m_6144_()) {
            // pick up a sprung trap
            if (!level.f_46443_) {
                // The block is removed before any item is given. A player with
                // m_150110_().f_35937_ set gets no item, and when m_36054_ returns false the stack
                // goes to m_36176_.
                level.m_7471_(pos, false);
                if (!player.m_150110_().f_35937_) {
                    ItemStack trap = new ItemStack(ModItems.BEAR_TRAP.get());
                    if (!player.m_150109_().m_36054_(trap)) player.m_36176_(trap, false);
                }
            }
            return InteractionResult.m_19078_(level.f_46443_);
        }
        if (state.m_61143_(STATE) == TrapState.DISARMED && !player.m_6144_()) {
            // re-arm
            if (!level.f_46443_) {
                level.m_7731_(pos, state.m_61124_(STATE, TrapState.ARMED), 3);
            }
            return InteractionResult.m_19078_(level.f_46443_);
        }
        if (state.m_61143_(STATE) == TrapState.TRIGGERED) {
            // captureBearTrap receives whichever player used the block, who need not be the one
            // first caught.
            if (!level.f_46443_) TrapEventHandler.captureBearTrap(player, pos);
            return InteractionResult.m_19078_(level.f_46443_);
        }
        return InteractionResult.PASS;
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // triggerAnim looks up this PropBlockEntity at the same position.
        return new PropBlockEntity(ModBlockEntities.BEAR_TRAP.get(), pos, state);
    }
}
