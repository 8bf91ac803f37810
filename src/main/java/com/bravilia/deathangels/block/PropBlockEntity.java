/*
 * Block entity shared by the animated prop blocks. It owns the animation cache and controller,
 * widens the render bounds, and eases a 0-to-1 pose value whenever the trap state changes. On load
 * for a tripwire bottle trap, it also sets BOTTLES on parts that belong to it.
 */
package com.bravilia.deathangels.block;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class PropBlockEntity extends BlockEntity implements GeoBlockEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * poseFrom and poseTo are the two ends of the current ease, and poseChanged is the time the
     * ease began. A poseChanged of -1 means no ease has started yet.
     */
    private float poseFrom, poseTo;
    private double poseChanged = -1;
    private final AABB renderBounds;

    /**
     * The target pose is 0 when STATE is ARMED, 1 for any other trap state, and 0 for blocks with
     * neither STATE property. The result moves linearly toward the target over 8 ticks of game
     * time plus partialTick. For example, after a change at time 100, a call at 104 gives a
     * fraction of 0.5, which returns 0.5 when easing from 0 to 1.
     */
    public float visualPose(float partialTick) {
        BlockState state = m_58900_();
        float desired = state.m_61138_(BearTrapBlock.STATE) ? state.m_61143_(BearTrapBlock.STATE) == TrapState.ARMED ? 0 : 1
                : state.m_61138_(TripwireBottleTrapBlock.STATE) ? state.m_61143_(TripwireBottleTrapBlock.STATE) == TrapState.ARMED ? 0 : 1 : 0;
        // With no level the clock reads 0.
        double now = f_58857_ == null ? 0 : f_58857_.m_46467_() + partialTick;
        // The first call snaps straight to the target, so a freshly loaded trap does not ease in
        // from 0.
        if (poseChanged < 0) {
            poseTo = poseFrom = desired;
            poseChanged = now;
        }
        float current = Mth.m_14179_((float) Math.min(1, Math.max(0, (now - poseChanged) / 8)), poseFrom, poseTo);
        // If the target changes part-way through, the new ease starts from the value just
        // computed, so the pose never jumps.
        if (desired != poseTo) {
            poseFrom = current;
            poseTo = desired;
            poseChanged = now;
        }
        return current;
    }

    @Override public AABB getRenderBoundingBox() { return renderBounds; }

    @Override
    public void onLoad() {
        super.onLoad();
        // Nothing happens without a level, when f_46443_ is set, or for any block that is not a
        // tripwire bottle trap.
        if (f_58857_ == null || f_58857_.f_46443_ || !(m_58900_().m_60734_() instanceof TripwireBottleTrapBlock)) return;
        for (int offset : PropAssembly.offsets(m_58900_())) {
            BlockPos pos = f_58858_.m_5484_(PropAssembly.axis(m_58900_()), offset);
            BlockState part = f_58857_.m_8055_(pos);
            // A part is changed only if its anchor points back to this position and BOTTLES is
            // still false. Parts of another anchor are left alone.
            if (part.m_60734_() instanceof PropPartBlock && PropPartBlock.anchor(pos, part).equals(f_58858_) && !part.m_61143_(PropPartBlock.BOTTLES))
                f_58857_.m_7731_(pos, part.m_61124_(PropPartBlock.BOTTLES, true), 3);
        }
    }

    public PropBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
        // The render box is the block's own cell grown by 5 on x and z and by 2 on y.
        renderBounds = new AABB(pos).m_82377_(5, 2, 5);
    }

    @Override public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The single controller always loops idle through predicate. The spring, disarm and
        // trigger animations play only when they are triggered.
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate)
                .triggerableAnim("spring", RawAnimation.begin().thenPlay("spring"))
                .triggerableAnim("disarm", RawAnimation.begin().thenPlay("disarm"))
                .triggerableAnim("trigger", RawAnimation.begin().thenPlay("trigger"))
                .receiveTriggeredAnimations());
    }

    private PlayState predicate(AnimationState<PropBlockEntity> state) {
        state.getController().setAnimation(RawAnimation.begin().thenLoop("idle"));
        return PlayState.CONTINUE;
    }

    @Override public AnimatableInstanceCache getAnimatableInstanceCache() { return cache; }
}
