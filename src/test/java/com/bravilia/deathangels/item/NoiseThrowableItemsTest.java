/*
 * Covers the NOISE_BRICK and NOISE_BOTTLE items, both thrown and placed on the ground as props.
 * hold makes a fresh world and puts a stack of two in the main hand, so each check starts from 2.
 * throwsAndLands and useOnTop hold the shared steps, and each test runs them once per item. boot
 * creates one world before any test runs.
 */
package com.bravilia.deathangels.item;

import static org.junit.jupiter.api.Assertions.*;

import com.bravilia.deathangels.HostWorld;
import com.bravilia.deathangels.entity.NoiseThrowableEntity;
import com.bravilia.deathangels.registry.*;
import com.bravilia.deathangels.sound.NoiseManager;
import net.minecraft.core.*;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.*;
import org.junit.jupiter.api.*;

/** Noise brick and noise bottle: thrown they land loud, sneak-used they become a ground prop and back. */
class NoiseThrowableItemsTest {
    HostWorld w;

    @BeforeAll
    static void boot() {
        HostWorld.create();
    }

    ItemStack hold(Item item) {
        w = HostWorld.create();
        ItemStack stack = new ItemStack(item, 2);
        w.player.m_21008_(InteractionHand.MAIN_HAND, stack);
        return stack;
    }

    void throwsAndLands(Item item, SoundEvent sound, float pitch, float noise) {
        ItemStack stack = hold(item);
        item.m_7203_(w.level, w.player, InteractionHand.MAIN_HAND);
        // Throwing uses up exactly one of the two items.
        assertEquals(1, stack.m_41613_());
        Entity thrown = w.level.entities.stream().filter(e -> e instanceof NoiseThrowableEntity).findFirst().orElseThrow();
        // Ticks for up to 100 ticks, until m_213877_ reports the thrown entity, then takes the
        // first matching sound as the impact.
        for (int i = 0; i < 100 && !thrown.m_213877_(); i++) w.tick(1);
        Level.Sound impact = w.level.sounds.stream().filter(s -> s.sound() == sound).findFirst().orElseThrow();
        assertEquals(pitch, impact.pitch());
        // The impact must lie beyond z 3. At that point, newestAudible, with 0.1 and
        // Integer.MIN_VALUE as its last two arguments, must report the given loudness.
        assertTrue(impact.z() > 3);
        assertEquals(noise, NoiseManager.newestAudible(w.level, new Vec3(impact.x(), impact.y(), impact.z()), 0.1, Integer.MIN_VALUE).loudness);
    }

    @Test
    void thrownBrickAndBottleLandLoud() {
        // Brick: pitch 0.8 and loudness 88. Bottle: pitch 1.1 and loudness 78.
        throwsAndLands(ModItems.NOISE_BRICK.get(), SoundEvents.f_12442_, 0.8f, 88);
        throwsAndLands(ModItems.NOISE_BOTTLE.get(), SoundEvents.f_11983_, 1.1f, 78);
    }

    InteractionResult useOnTop(ItemStack stack, BlockPos pos) {
        // The hit point is the centre of pos raised by 0.5, on the UP face, which is the top
        // surface of that block.
        return stack.m_41661_(new UseOnContext(w.player, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.m_82512_(pos).m_82520_(0, 0.5, 0), Direction.UP, pos, false)));
    }

    @Test
    void sneakUsePlacesPropAndPicksItUp() {
        Block[] props = {ModBlocks.NOISE_BRICK_GROUND.get(), ModBlocks.NOISE_BOTTLE_GROUND.get()};
        Item[] items = {ModItems.NOISE_BRICK.get(), ModItems.NOISE_BOTTLE.get()};
        // spot is left open, while blocked gets Blocks.f_50069_. Each test clicks the block below
        // its target.
        BlockPos spot = new BlockPos(0, 0, 2), blocked = new BlockPos(2, 0, 2);
        for (int i = 0; i < 2; i++) {
            ItemStack stack = hold(items[i]);
            w.level.m_46597_(blocked, Blocks.f_50069_.m_49966_());
            // Without sneaking, use passes. When sneaking, the blocked target passes too, and only
            // the open spot gets the prop, leaving one item and playing METER_CLICK.
            assertEquals(InteractionResult.PASS, useOnTop(stack, spot.m_7495_()));
            w.player.m_20260_(true);
            assertEquals(InteractionResult.PASS, useOnTop(stack, blocked.m_7495_()));
            useOnTop(stack, spot.m_7495_());
            assertTrue(w.level.m_8055_(spot).m_60713_(props[i]));
            assertEquals(1, stack.m_41613_());
            assertTrue(w.level.sounds.stream().anyMatch(s -> s.sound() == ModSounds.METER_CLICK.get()));
            BlockHitResult hit = new BlockHitResult(Vec3.m_82512_(spot), Direction.UP, spot, false);
            // Using the prop succeeds, clears the spot and returns the item, so the stack is back
            // to 2.
            assertEquals(InteractionResult.SUCCESS, w.level.m_8055_(spot).m_60664_(w.level, w.player, InteractionHand.MAIN_HAND, hit));
            assertTrue(w.level.m_8055_(spot).m_60795_());
            assertEquals(2, stack.m_41613_());
            w.level.m_46597_(spot, props[i].m_49966_());
            // With the inventory filled, picking up a re-placed prop drops exactly one item
            // instead.
            w.fillInventory();
            w.level.m_8055_(spot).m_60664_(w.level, w.player, InteractionHand.MAIN_HAND, hit);
            assertEquals(1, w.dropped(items[i]), "a full inventory gets the prop dropped");
        }
    }
}
