/*
 * One item with two use paths: the block-targeted path places the ground prop block, and the plain
 * use path throws a NoiseBottleEntity carrying the held stack. Both change the world only on the
 * server. Both take one from the stack unless the player's f_35937_ ability is set.
 */
package com.bravilia.deathangels.item;

import com.bravilia.deathangels.entity.NoiseBottleEntity;
import com.bravilia.deathangels.registry.ModBlocks;
import com.bravilia.deathangels.registry.ModEntities;
import com.bravilia.deathangels.registry.ModSounds;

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

/**
 * Throwable noise bottle. Right-click to throw a {@link NoiseBottleEntity}.
 * Sneak + right-click on a block to place it as a prop.
 */
public class NoiseBottleItem extends Item {

    public NoiseBottleItem(Properties props) { super(props); }

    @Override
    public InteractionResult m_6225_(UseOnContext ctx) {
        Player player = ctx.m_43723_();
        // With no player, or when m_6144_ is false, PASS lets the plain use path handle the click,
        // so only that state places the prop.
        if (player == null || !player.m_6144_()) return InteractionResult.PASS;
        Level level = ctx.m_43725_();
        // The prop goes in the block beside the clicked face: clicking the top of the block at 4
        // 64 4 targets 4 65 4. That position must pass m_60795_, or the click passes.
        BlockPos place = ctx.m_8083_().m_121945_(ctx.m_43719_());
        if (!level.m_8055_(place).m_60795_()) return InteractionResult.PASS;
        if (!level.f_46443_) {
            level.m_7731_(place, ModBlocks.NOISE_BOTTLE_GROUND.get().m_49966_(), 3);
            level.m_5594_(null, place, ModSounds.METER_CLICK.get(), SoundSource.BLOCKS, 0.25f, 0.9f);
            if (!player.m_150110_().f_35937_) ctx.m_43722_().m_41774_(1);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                ModSounds.METER_CLICK.get(), SoundSource.PLAYERS, 0.35f, 1.0f);
        if (!level.f_46443_) {
            NoiseBottleEntity bottle = new NoiseBottleEntity(ModEntities.NOISE_BOTTLE.get(), player, level);
            bottle.m_37446_(stack);
            // The throw uses the player's current angles with speed 1.3 and spread 1.0. The click
            // sound before it plays on both sides.
            bottle.m_37251_(player, player.m_146909_(), player.m_146908_(), 0, 1.3F, 1.0F);
            level.m_7967_(bottle);
        }
        player.m_36246_(Stats.f_12982_.m_12902_(this));
        // The stack shrinks on client and server alike, after the server has handed it to the
        // bottle.
        if (!player.m_150110_().f_35937_) stack.m_41774_(1);
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }
}
