/*
 * Takes a plank bridge back up by sneaking. Setting a PLANK_BRIDGE facing EAST also fills a
 * PROP_PART four cells east. A plain use passes, and a sneaking use returns SUCCESS, clears both
 * cells and gives exactly one WOODEN_PLANK. With a full inventory, the plank is dropped instead.
 */
package com.bravilia.deathangels.block;

import static org.junit.jupiter.api.Assertions.*;

import com.bravilia.deathangels.HostWorld;
import com.bravilia.deathangels.registry.*;
import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.phys.*;
import org.junit.jupiter.api.*;

/** Taking a plank bridge back up. */
class WoodenPlankBridgeBlockTest {
    @Test
    void sneakUseOnBridgeReturnsPlank() {
        HostWorld w = HostWorld.create();
        BlockPos pos = new BlockPos(0, 0, 2);
        w.level.m_46597_(pos, ModBlocks.PLANK_BRIDGE.get().m_49966_().m_61124_(WoodenPlankBridgeBlock.FACING, Direction.EAST));
        // The far end is four steps along the bridge's FACING, and it appears only because the
        // bridge block itself was set.
        BlockPos far = pos.m_5484_(Direction.EAST, 4);
        assertTrue(w.level.m_8055_(far).m_60713_(ModBlocks.PROP_PART.get()));
        BlockHitResult hit = new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false);
        // Not sneaking yet, so the use must do nothing.
        assertEquals(InteractionResult.PASS, w.level.m_8055_(pos).m_60664_(w.level, w.player, InteractionHand.MAIN_HAND, hit));
        w.player.m_20260_(true);
        assertEquals(InteractionResult.SUCCESS, w.level.m_8055_(pos).m_60664_(w.level, w.player, InteractionHand.MAIN_HAND, hit));
        assertTrue(w.level.m_8055_(pos).m_60795_());
        assertTrue(w.level.m_8055_(far).m_60795_());
        assertTrue(w.player.m_150109_().f_35974_.stream().anyMatch(s -> s.m_150930_(ModItems.WOODEN_PLANK.get()) && s.m_41613_() == 1));
        // The second bridge uses the default state. The player is still sneaking from the earlier
        // step, so this use also takes it up.
        w.level.m_46597_(pos, ModBlocks.PLANK_BRIDGE.get().m_49966_());
        w.fillInventory();
        w.level.m_8055_(pos).m_60664_(w.level, w.player, InteractionHand.MAIN_HAND, hit);
        assertEquals(1, w.dropped(ModItems.WOODEN_PLANK.get()), "a full inventory gets the plank dropped");
    }
}
