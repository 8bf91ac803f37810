/*
 * Lays a plank bridge through a hold-and-drag minigame instead of placing it at once. Using the
 * item checks the spot in front of the clicked face, then opens a per-player Session on the
 * server, locks the player and tells the client to show the minigame. Drag steps arrive through
 * onMouseDrag, which fills progress at most once per tick and makes noise when drags are too fast.
 * When progress reaches 1, finish places the bridge and takes one plank. Releasing early, or
 * calling cancelSession, removes the session and unlocks the player without placing anything.
 */
package com.bravilia.deathangels.item;

import com.bravilia.deathangels.block.PropAssembly;
import com.bravilia.deathangels.block.WoodenPlankBridgeBlock;
import com.bravilia.deathangels.client.PlankClientState;
import com.bravilia.deathangels.client.model.PropGeoModel;
import com.bravilia.deathangels.event.MinigameLockHandler;
import com.bravilia.deathangels.event.TrapEventHandler;
import com.bravilia.deathangels.network.ModNetwork;
import com.bravilia.deathangels.network.PlankStatePacket;
import com.bravilia.deathangels.registry.ModBlocks;
import com.bravilia.deathangels.sound.NoiseManager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.renderer.GeoItemRenderer;
import software.bernie.geckolib.util.GeckoLibUtil;

public class WoodenPlankItem extends Item implements GeoItem {

    /** Drag delta per tick above which placing the plank makes noise. */
    public static final float FAST_TICK_THRESHOLD = 6.0F;


    /**
     * Server-side state for one player's placement attempt. progress runs from 0 to 1, and tooFast
     * stays set for the rest of the session once any drag is too fast.
     */
    private static final class Session {
        BlockPos  target;
        Direction facing;
        long      lastDragTick = -1L;
        float     progress;
        boolean   tooFast;
        long      lastMotionNoise = -100L;
    }
    /**
     * Keyed by player UUID, so each player has at most one session; a new use replaces an older
     * one.
     */
    private static final Map<UUID, Session> SESSIONS = new HashMap<>();

    /** Wipes in-progress server session without placing (keeps the plank item so it can be tried again). */
    public static void cancelSession(ServerPlayer player) {
        // Removing first and returning on null means a repeat call sends no packet and does not
        // unlock twice.
        Session gone = SESSIONS.remove(player.m_20148_());
        if (gone == null) return;
        MinigameLockHandler.unlock(player);
        ModNetwork.sendTo(player, new PlankStatePacket(false, gone.target, gone.facing));
    }


    /** GeckoLib animation cache for this item. */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);


    public WoodenPlankItem(Item.Properties props) {
        super(props);
    }


    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.NONE;
    }


    @Override
    public int m_8105_(ItemStack stack) {
        // Effectively unlimited hold time
        return 72000;
    }


    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        BlockHitResult hit = m_41435_(level, player, ClipContext.Fluid.NONE);
        // The bridge goes into the block next to the clicked face, facing the direction given by
        // player.m_6350_().
        BlockPos       target = hit.m_82425_().m_121945_(hit.m_82434_());
        Direction facing = player.m_6350_();

        BlockState bridge = ModBlocks.PLANK_BRIDGE.get().m_49966_()
                .m_61124_(WoodenPlankBridgeBlock.FACING, facing);

        // On a miss or a blocked spot the client is still sent an inactive state, so it clears any
        // shown minigame.
        if (hit.m_6662_() != HitResult.Type.BLOCK
                || !PropAssembly.canPlace(level, target, bridge)) {
            if (player instanceof ServerPlayer sp)
                ModNetwork.sendTo(sp, new PlankStatePacket(false, target, facing));
            return InteractionResultHolder.m_19100_(stack);
        }

        if (!level.f_46443_) {
            TrapEventHandler.maybeShowPlankTutorial(player);
            Session s = new Session();
            s.target = target;
            s.facing = facing;
            // The session is stored before the lock and packet go out, so drags that arrive right
            // after already find it.
            SESSIONS.put(player.m_20148_(), s);
            if (player instanceof ServerPlayer sp) {
                MinigameLockHandler.lock(sp);
                ModNetwork.sendTo(sp, new PlankStatePacket(true, target, facing));
            }
        }

        // Start using on both sides so the hold lasts until release
        player.m_6672_(hand);
        if (level.f_46443_)
            PlankClientState.start(target, facing);
        return InteractionResultHolder.m_19096_(stack);
    }


    /**
     * Left empty: progress moves only with drag steps from onMouseDrag, never from holding alone.
     */
    @Override
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int remainingUseDuration) {
    }


    /**
     * Advances the placement progress of the player's session by a drag delta; fast drags make noise.
     */
    public static void onMouseDrag(ServerPlayer player, float stepDelta) {
        if (player == null) return;
        // Drops non-finite steps and any step larger than 80 in either direction.
        if (!Float.isFinite(stepDelta) || Math.abs(stepDelta) > 80.0F) return;

        if (!player.m_6117_()) return;

        // Goes on only while the item being used is a plank, and that instance is the one used to
        // finish.
        if (!(player.m_21211_().m_41720_() instanceof WoodenPlankItem plank)) return;
        Session s = SESSIONS.get(player.m_20148_());
        if (s == null) return;

        // At most one progress step per game tick.
        if (s.lastDragTick == player.m_284548_().m_46467_()) return;

        // Ignore drags while farther than 7 blocks from the target.
        Vec3 target = Vec3.m_82512_(s.target);
        if (player.m_20238_(target) > 49.0D) return;

        s.lastDragTick = player.m_284548_().m_46467_();

        // Each unit of drag adds 0.0125, so 80 units in total fill the bar; steps of 5 per tick
        // add 0.0625 and finish after 16 ticks. Negative steps pull progress back down, but never
        // below 0.
        s.progress = Math.max(0.0F, Math.min(1.0F, s.progress + stepDelta * 0.0125F));

        if (Math.abs(stepDelta) > FAST_TICK_THRESHOLD) {
            s.tooFast = true;
            long gt = player.m_284548_().m_46467_();
            // Fast drags make sound and noise at most once every 6 game ticks; the initial -100
            // lets the first fast drag make noise.
            if (gt - s.lastMotionNoise >= 6L) {
                s.lastMotionNoise = gt;
                player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_12634_,
                        SoundSource.PLAYERS, 0.9F, 0.75F);
                NoiseManager.emit(player, 52.0F);
            }
        }

        // finish is reached from here only, so the bridge is placed as the drag completes, before
        // the player lets go.
        if (s.progress >= 1.0F) {
            plank.finish(player.m_9236_(), player, s, true);
        }
    }


    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        // The client only clears its minigame display; the session lives on the server.
        if (level.f_46443_) {
            PlankClientState.stop();
            return;
        }
        if (!(entity instanceof Player player)) return;
        // The session is read before cancelSession removes it, so the early-release check still
        // sees its progress. After finish it is already gone, so no release sound plays.
        Session s = SESSIONS.get(player.m_20148_());
        if (player instanceof ServerPlayer sp) cancelSession(sp);
        if (s != null && s.progress < 1.0F) {
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_12634_, SoundSource.PLAYERS, 0.2F, 1.4F);
        }
    }


    /** Ends the session and places the bridge if the target is still free. */
    private void finish(Level level, Player player, Session s, boolean consume) {
        // The session and the lock end before the placement check, so a failed check still leaves
        // the player free.
        SESSIONS.remove(player.m_20148_());
        if (player instanceof ServerPlayer sp) {
            MinigameLockHandler.unlock(sp);
            ModNetwork.sendTo(sp, new PlankStatePacket(false, s.target, s.facing));
        }

        BlockState bridge = ModBlocks.PLANK_BRIDGE.get().m_49966_()
                .m_61124_(WoodenPlankBridgeBlock.FACING, s.facing);
        // The target may have been filled while dragging; then the player stops using the item and
        // no plank is taken.
        if (!PropAssembly.canPlace(level, s.target, bridge)) {
            player.m_5810_();
            return;
        }
        level.m_7731_(s.target, bridge, 3);

        // A session that ever dragged too fast ends with a louder sound and a noise event at the
        // target tagged with the player's m_19879_() value; a careful one ends with a quiet sound.
        if (s.tooFast) {
            level.m_5594_(null, s.target, SoundEvents.f_12630_, SoundSource.BLOCKS,
                    1.0F, 0.8F);
            NoiseManager.emit(level, Vec3.m_82512_(s.target), 52.0F, player.m_19879_());
        } else {
            level.m_5594_(null, s.target, SoundEvents.f_12635_, SoundSource.BLOCKS, 0.15F, 1.0F);
        }

        // One plank is taken from the hand named by m_7655_(), unless the player's
        // m_150110_().f_35937_ flag is set.
        if (consume && !player.m_150110_().f_35937_)
            player.m_21120_(player.m_7655_()).m_41774_(1);
        player.m_5810_();
    }


    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            // Created lazily on first use
            private GeoItemRenderer<WoodenPlankItem> renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if (renderer == null) {
                    // Every plank item uses the fixed "wooden_plank" model with "item", unlike the
                    // per-name props.
                    renderer = new GeoItemRenderer<>(new PropGeoModel<>("wooden_plank", "item"));
                }

                return renderer;
            }
        });
    }


    /**
     * Registers the single animation controller with GeckoLib.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }


    /**
     * Always loops the idle animation.
     */
    private PlayState predicate(AnimationState<WoodenPlankItem> state) {
        state.getController().setAnimation(RawAnimation.begin().thenLoop("idle"));
        return PlayState.CONTINUE;
    }


    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
