/*
 * Tests SandbagItem portions and sandbag slab placement, with a fresh bag of 20 portions in each
 * test. click aims at the centre of pos on x and z, with hitY as the height inside the block, so
 * the test picks which half of a side face is hit. slab returns the SANDBAG_SLAB half at a
 * position, or null if another block is there. tooltip reads the lines with the level passed.
 */
package com.bravilia.deathangels.item;

import static org.junit.jupiter.api.Assertions.*;

import com.bravilia.deathangels.HostWorld;
import com.bravilia.deathangels.registry.*;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.phys.*;
import org.junit.jupiter.api.*;

/** The sandbag: portions, slab placement and stacking, refusals. */
class SandbagItemTest {
    HostWorld w;
    ItemStack bag;

    @BeforeEach
    void setUp() {
        w = HostWorld.create();
        bag = new ItemStack(ModItems.SANDBAG.get());
        w.player.m_21008_(InteractionHand.MAIN_HAND, bag);
    }

    InteractionResult click(BlockPos pos, Direction face, double hitY) {
        Vec3 at = new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + hitY, pos.m_123343_() + 0.5);
        return bag.m_41661_(new UseOnContext(w.player, InteractionHand.MAIN_HAND, new BlockHitResult(at, face, pos, false)));
    }

    SlabType slab(BlockPos pos) {
        BlockState s = w.level.m_8055_(pos);
        return s.m_60713_(ModBlocks.SANDBAG_SLAB.get()) ? s.m_61143_(SlabBlock.f_56353_) : null;
    }

    List<String> tooltip() {
        List<Component> lines = new ArrayList<>();
        bag.m_41720_().m_7373_(bag, w.level, lines, TooltipFlag.f_256752_);
        return lines.stream().map(Component::getString).toList();
    }

    @Test
    void bagPlacesSlabAndStacksItToDouble() {
        BlockPos spot = new BlockPos(0, 0, 2);
        // Clicking the top of the block below places a BOTTOM slab. Clicking that slab at
        // mid-height makes it DOUBLE. Two placements use 2 portions, taking the bag from 20 to 18.
        click(spot.m_7495_(), Direction.UP, 1);
        assertEquals(SlabType.BOTTOM, slab(spot));
        assertTrue(w.level.sounds.stream().anyMatch(s -> s.sound() == ModSounds.SANDBAG_PLACE.get()));
        click(spot, Direction.UP, 0.5);
        assertEquals(SlabType.DOUBLE, slab(spot));
        assertEquals(18, SandbagItem.portions(bag));
    }

    @Test
    void portionsShowInBarTooltipAndName() {
        // A full bag shows no bar. Seven placements on blocks 2 apart in x leave 13/20 with a bar
        // width of 8, while the name stays Sandbag.
        assertFalse(bag.m_41720_().m_142522_(bag));
        assertEquals("Sand: 20/20", tooltip().get(0));
        for (int i = 0; i < 7; i++) click(new BlockPos(2 * i, -1, 4), Direction.UP, 1);
        assertTrue(bag.m_41720_().m_142522_(bag));
        assertEquals(8, bag.m_41720_().m_142158_(bag));
        assertEquals("Sand: 13/20", tooltip().get(0));
        assertEquals("Sandbag", bag.m_41786_().getString());
        // Out-of-range SandRemaining values are clamped for display: 25 shows as 20/20 and -3 as
        // 0/20. A value below zero also renames the bag Empty Sandbag.
        bag.m_41784_().m_128405_("SandRemaining", 25);
        assertEquals("Sand: 20/20", tooltip().get(0));
        bag.m_41784_().m_128405_("SandRemaining", -3);
        assertEquals("Sand: 0/20", tooltip().get(0));
        assertEquals("Empty Sandbag", bag.m_41786_().getString());
    }

    @Test
    void slabHalfFollowsClickedSpot() {
        BlockPos wall = new BlockPos(5, 0, 5), ceiling = new BlockPos(8, 2, 8), tuft = new BlockPos(10, 0, 10);
        w.level.m_46597_(wall, Blocks.f_50069_.m_49966_());
        w.level.m_46597_(wall.m_7494_(), Blocks.f_50069_.m_49966_());
        w.level.m_46597_(ceiling, Blocks.f_50069_.m_49966_());
        w.level.m_46597_(tuft, Blocks.f_50034_.m_49966_());
        // Hitting the north face at 0.7 puts a TOP slab in front, and at 0.3 a BOTTOM slab. The
        // DOWN face of the ceiling gives a TOP slab below it. Hitting the top of the
        // Blocks.f_50034_ block places a BOTTOM slab in that same position.
        click(wall, Direction.NORTH, 0.7);
        click(wall.m_7494_(), Direction.NORTH, 0.3);
        click(ceiling, Direction.DOWN, 0);
        click(tuft, Direction.UP, 0.2);
        assertEquals(SlabType.TOP, slab(wall.m_121945_(Direction.NORTH)));
        assertEquals(SlabType.BOTTOM, slab(wall.m_7494_().m_121945_(Direction.NORTH)));
        assertEquals(SlabType.TOP, slab(ceiling.m_7495_()));
        assertEquals(SlabType.BOTTOM, slab(tuft));
        // A DOUBLE slab cannot grow, so clicking its top places a new BOTTOM slab in the block
        // above.
        w.level.m_46597_(tuft, ModBlocks.SANDBAG_SLAB.get().m_49966_().m_61124_(SlabBlock.f_56353_, SlabType.DOUBLE));
        click(tuft, Direction.UP, 1);
        assertEquals(SlabType.BOTTOM, slab(tuft.m_7494_()));
    }

    @Test
    void refusedPlacementsKeepPortions() {
        BlockPos wall = new BlockPos(5, 0, 5);
        w.level.m_46597_(wall, Blocks.f_50069_.m_49966_());
        w.level.m_46597_(wall.m_121945_(Direction.NORTH), Blocks.f_50069_.m_49966_());
        // The space north of the wall is filled, so placement there fails. Both refusals leave all
        // 20 portions.
        assertEquals(InteractionResult.FAIL, click(wall, Direction.NORTH, 0.5));
        assertEquals(InteractionResult.FAIL, click(new BlockPos(0, -1, 0), Direction.UP, 1));
        assertEquals(20, SandbagItem.portions(bag));
        // In creative mode a slab is placed without spending a portion.
        w.player.setGameMode(Player.GameMode.CREATIVE);
        click(new BlockPos(0, -1, 3), Direction.UP, 1);
        assertEquals(SlabType.BOTTOM, slab(new BlockPos(0, 0, 3)));
        assertEquals(20, SandbagItem.portions(bag));
        // With 0 portions, use fails and the target stays as m_60795_ reports it.
        bag.m_41784_().m_128405_("SandRemaining", 0);
        assertEquals(InteractionResult.FAIL, click(new BlockPos(0, -1, 5), Direction.UP, 1));
        assertTrue(w.level.m_8055_(new BlockPos(0, 0, 5)).m_60795_());
    }
}
