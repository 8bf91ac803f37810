/*
 * Checks two sandbag properties. Falls of equal height onto a sandbag block and onto a sandbag
 * slab must both leave the player at 16 m_21223_. Placing a slab from a stack must play only
 * f_271165_ and leave NoiseManager.nearbyReading at 0 next to it.
 */
package com.bravilia.deathangels.block;

import static org.junit.jupiter.api.Assertions.*;

import com.bravilia.deathangels.HostWorld;
import com.bravilia.deathangels.registry.*;
import com.bravilia.deathangels.sound.NoiseManager;
import net.minecraft.core.*;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.*;
import org.junit.jupiter.api.*;

/** Sandbag blocks and slabs underfoot: silent, and soft to land on. */
class SandbagBlockTest {
    @Test
    void fallOnSandbagsCountsThirtyFivePercent() {
        // Each block type then gets its own fresh world inside the loop, so the first fall's
        // damage cannot carry into the second check.
        HostWorld.create();
        for (Block sandbag : new Block[] {ModBlocks.SANDBAG.get(), ModBlocks.SANDBAG_SLAB.get()}) {
            HostWorld w = HostWorld.create();
            w.level.m_46597_(new BlockPos(0, 0, 0), sandbag.m_49966_());
            // The half block less of start height for the slab makes the drop distance match the
            // full block, so both must give the same result of 16.
            w.player.m_6034_(0.5, sandbag == ModBlocks.SANDBAG.get() ? 21 : 20.5, 0.5);
            // Ticks until m_20096_ is true, capped at 100 so that a missing landing fails on the
            // assert below instead of looping forever.
            for (int i = 0; i < 100 && !w.player.m_20096_(); i++) w.tick(1);
            assertTrue(w.player.m_20096_());
            assertEquals(16, w.player.m_21223_(), 0.01f, sandbag.toString());
        }
    }

    @Test
    void sandbagsAreSilent() {
        HostWorld w = HostWorld.create();
        BlockPos spot = new BlockPos(0, 0, 3);
        ItemStack slabs = new ItemStack(ModItems.SANDBAG_SLAB.get(), 4);
        w.player.m_21008_(InteractionHand.MAIN_HAND, slabs);
        slabs.m_41661_(new UseOnContext(w.player, InteractionHand.MAIN_HAND,
                new BlockHitResult(new Vec3(0.5, 0, 3.5), Direction.UP, spot.m_7495_(), false)));
        assertTrue(w.level.m_8055_(spot).m_60713_(ModBlocks.SANDBAG_SLAB.get()));
        // Every recorded sound must be f_271165_. allMatch is also true when no sound was
        // recorded, so this line alone does not show that one was played.
        assertTrue(w.level.sounds.stream().allMatch(s -> s.sound() == SoundEvents.f_271165_));
        // A reading of 0 beside the new slab shows that placing it added no tracked noise.
        assertEquals(0, NoiseManager.nearbyReading(w.level, Vec3.m_82512_(spot)));
    }
}
