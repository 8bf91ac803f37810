/*
 * Lets a player either place the brick as a ground block or throw it. Using it on a block while
 * sneaking puts the ground block on the clicked face if that space is air. Any other use falls
 * through to the throw, which plays a click, spawns the brick entity on the server and uses up one
 * item outside creative. On the client, GeckoLib renders the item with a prop model that loops an
 * idle animation.
 */
package com.bravilia.deathangels.item;

import com.bravilia.deathangels.client.model.PropGeoModel;
import com.bravilia.deathangels.entity.NoiseBrickEntity;
import com.bravilia.deathangels.registry.ModBlocks;
import com.bravilia.deathangels.registry.ModEntities;
import com.bravilia.deathangels.registry.ModSounds;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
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

/**
 * Throwable noise brick. Right-click to throw a {@link NoiseBrickEntity}.
 * Sneak + right-click on a block to place it as a prop.
 */
public class NoiseBrickItem extends Item implements GeoItem {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public NoiseBrickItem(Properties props) { super(props); }

    @Override
    public InteractionResult m_6225_(UseOnContext ctx) {
        Player player = ctx.m_43723_();
        // Returning PASS when not sneaking lets the game go on to the plain use handler, so a
        // normal right-click on a block throws the brick instead.
        if (player == null || !player.m_6144_()) return InteractionResult.PASS;
        Level level = ctx.m_43725_();
        BlockPos place = ctx.m_8083_().m_121945_(ctx.m_43719_());
        // Placement needs air at the target; a filled spot also passes, so the brick gets thrown.
        if (!level.m_8055_(place).m_60795_()) return InteractionResult.PASS;
        if (!level.f_46443_) {
            BlockState state = ModBlocks.NOISE_BRICK_GROUND.get().m_49966_();
            // Flag 3 both updates neighbours and sends the change to clients.
            level.m_7731_(place, state, 3);
            level.m_5594_(null, place, ModSounds.METER_CLICK.get(),
                    SoundSource.BLOCKS, 0.25f, 0.9f);
            ItemStack stack = ctx.m_43722_();
            if (!player.m_150110_().f_35937_) stack.m_41774_(1);
        }
        // Returns success on the client so the arm swings, and consume on the server; both count
        // as a handled use.
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                ModSounds.METER_CLICK.get(), SoundSource.PLAYERS, 0.35f, 1.0f);
        if (!level.f_46443_) {
            NoiseBrickEntity brick = new NoiseBrickEntity(ModEntities.NOISE_BRICK.get(), player, level);
            brick.m_37446_(stack);
            // Launches along the player's pitch and yaw with speed 1.3 and spread 1.0; the zero is
            // the extra pitch offset.
            brick.m_37251_(player, player.m_146909_(), player.m_146908_(), 0, 1.3F, 1.0F);
            level.m_7967_(brick);
        }
        player.m_36246_(Stats.f_12982_.m_12902_(this));
        // The count drops on both sides, so client and server stacks shrink alike; creative
        // players keep the item.
        if (!player.m_150110_().f_35937_) stack.m_41774_(1);
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }

    // ----------------------------------------------------------------- renderer

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private GeoItemRenderer<NoiseBrickItem> renderer;
            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // The renderer is created on first request and then reused by this extension.
                if (renderer == null) renderer = new GeoItemRenderer<>(
                        new PropGeoModel<>("noise_brick", "item"));
                return renderer;
            }
        });
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    private PlayState predicate(AnimationState<NoiseBrickItem> state) {
        // Setting the same looping idle animation on every frame keeps it playing, since there are
        // no other states; the transition time is zero ticks.
        state.getController().setAnimation(RawAnimation.begin().thenLoop("idle"));
        return PlayState.CONTINUE;
    }

    @Override public AnimatableInstanceCache getAnimatableInstanceCache() { return cache; }
}
