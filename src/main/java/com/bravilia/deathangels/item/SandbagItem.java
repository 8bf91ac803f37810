/*
 * Lets the player spend portions from a sand bag to place sandbag slabs, keeping the remaining
 * count in the stack's "SandRemaining" tag. On use on a block, m_6225_ either turns a clicked
 * single sandbag slab into a double slab or works out a free spot and a top or bottom half, then
 * hands the state to place. place does the final checks, sets the block, plays the sound and takes
 * one portion. portions() is the only reader of the count and drives the tooltip, the name swap
 * and the durability bar.
 */
package com.bravilia.deathangels.item;

import com.bravilia.deathangels.registry.ModBlocks;
import com.bravilia.deathangels.registry.ModSounds;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.phys.shapes.CollisionContext;

/**
 * Sandbag item: each use places one sandbag half-slab, or turns an existing sandbag half-slab into a
 * double slab. The durability bar shows how many portions remain in the bag.
 */
public class SandbagItem extends Item {

    /** Total portions per bag. */
    public static final int CAPACITY = 20;


    /** Remaining portions in the bag (default full 20). Stored on ItemStack NBT "SandRemaining". */
    public static int portions(ItemStack s) {
        // A stack with no "SandRemaining" value counts as a full bag, so a newly made stack starts
        // at 20.
        if (!s.m_41782_() || !s.m_41783_().m_128441_("SandRemaining")) return CAPACITY;
        // Stored values are clamped into 0..CAPACITY, so a stored 25 reads as 20 and a stored -3
        // reads as 0.
        return Math.max(0, Math.min(CAPACITY, s.m_41783_().m_128451_("SandRemaining")));
    }


    public SandbagItem(Item.Properties props) {
        super(props);
    }


    @Override
    public InteractionResult m_6225_(UseOnContext ctx) {
        Level level    = ctx.m_43725_();
        Player player  = ctx.m_43723_();
        if (player == null) return InteractionResult.PASS;
        // An empty bag fails before any placement work, so the decrement in place never goes below
        // zero.
        if (portions(ctx.m_43722_()) == 0) return InteractionResult.FAIL;

        BlockPos clicked = ctx.m_8083_();
        BlockState clickedState = level.m_8055_(clicked);

        // Case A: clicked an existing sandbag-slab, stack to double-slab.
        if (clickedState.m_60713_(ModBlocks.SANDBAG_SLAB.get())
                && clickedState.m_61143_(SlabBlock.f_56353_) != SlabType.DOUBLE) {
            // Only a single slab gets here; an already double sandbag slab falls through to Case B
            // like any other block.
            BlockState doubled = clickedState.m_61124_(SlabBlock.f_56353_, SlabType.DOUBLE);
            return place(level, clicked, doubled, ctx, player);
        }

        // Case B: anything else, aim at the adjacent space Vanilla-style; slab position depends on click Y.
        BlockPos target = clickedState.m_247087_() ? clicked : clicked.m_121945_(ctx.m_43719_());
        // The chosen spot must pass the same m_247087_ test as the clicked block, or the use
        // fails.
        if (!level.m_8055_(target).m_247087_()) return InteractionResult.FAIL;

        // Clicking the underside of a block gives a top slab and clicking its top face gives a
        // bottom slab. On a side face the click Y relative to the target block decides: a target
        // at Y 64 clicked at 64.7 gives 0.7, which is above 0.5, so a top slab.
        boolean top = ctx.m_43719_() == Direction.DOWN
                ? true
                : ctx.m_43719_() == Direction.UP
                    ? false
                    : (ctx.m_43720_().f_82480_ - target.m_123342_()) > 0.5;

        BlockState toPlace = ModBlocks.SANDBAG_SLAB.get().m_49966_()
                .m_61124_(SlabBlock.f_56353_, top ? SlabType.TOP : SlabType.BOTTOM);

        if (!level.m_45752_(toPlace, target, CollisionContext.m_82750_(player))) return InteractionResult.FAIL;
        return place(level, target, toPlace, ctx, player);
    }


    private InteractionResult place(Level level, BlockPos pos, BlockState state,
                                    UseOnContext ctx, Player player) {
        // Case A reaches place without the free-space check that Case B makes, so place repeats it
        // for both paths.
        if (level.m_151570_(pos) || !level.m_6857_().m_61937_(pos)) return InteractionResult.FAIL;
        if (!level.m_45752_(state, pos, CollisionContext.m_82750_(player))) return InteractionResult.FAIL;

        // The block change, sound and decrement run only when level.f_46443_ is false, and the
        // same flag picks the result returned at the end.
        if (!level.f_46443_) {
            if (!level.m_7731_(pos, state, 3)) return InteractionResult.FAIL;
            // Pitch is 0.9 plus a random float scaled by 0.2, so repeated placements don't sound
            // identical.
            level.m_5594_(null, pos, ModSounds.SANDBAG_PLACE.get(), SoundSource.BLOCKS, 0.28F,
                    0.9F + level.m_213780_().m_188501_() * 0.2F);
            // Players for whom m_7500_() holds place without using up portions.
            if (!player.m_7500_()) {
                ctx.m_43722_().m_41784_().m_128405_("SandRemaining", portions(ctx.m_43722_()) - 1);
            }
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }


    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237110_("item.deathangels.sandbag.remaining", portions(stack), CAPACITY)
                .m_130940_(ChatFormatting.GOLD));
        tooltip.add(Component.m_237115_("item.deathangels.sandbag.tip1").m_130940_(ChatFormatting.DARK_GRAY));
        tooltip.add(Component.m_237115_("item.deathangels.sandbag.tip2").m_130940_(ChatFormatting.DARK_GRAY));
        tooltip.add(Component.m_237115_("item.deathangels.sandbag.tip3").m_130940_(ChatFormatting.DARK_AQUA));
    }


    @Override
    public Component m_7626_(ItemStack stack) {
        // Swap display name when the bag is spent
        if (portions(stack) == 0)
            return Component.m_237115_("item.deathangels.sandbag.empty");
        return super.m_7626_(stack);
    }


    // The bar shows whenever the bag is not full.
    @Override public boolean m_142522_(ItemStack s) { return portions(s) < CAPACITY; }

    /**
     * Bar width is 13 scaled by the fill and rounded: 10 of 20 portions gives 6.5, which rounds to
     * 7, and one portion gives 0.65, which rounds to 1.
     */
    @Override public int m_142158_(ItemStack s) {
        return Math.round(13.0F * portions(s) / CAPACITY);
    }

    @Override public int m_142159_(ItemStack s) { return 0xD8C690; }   // sand colour for the fill
}
