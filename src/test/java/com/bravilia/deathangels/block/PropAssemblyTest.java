/*
 * Places the tripwire bottle trap item on a surface cell through a UseOnContext and checks the
 * three-cell assembly it builds. Placement must fail and leave the cell m_60795_ when either side
 * cell along x is filled, or when the world border is shrunk to 8. For each of four yaw steps, the
 * anchor's FACING must match the yaw, both side parts must lead back to the anchor through
 * PropPartBlock.anchor, and a downward ray at the bottle spot must hit the correct part and count
 * as a bottle hit.
 */
package com.bravilia.deathangels.block;

import static org.junit.jupiter.api.Assertions.*;

import com.bravilia.deathangels.HostWorld;
import com.bravilia.deathangels.registry.*;
import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.*;
import org.junit.jupiter.api.*;

/** Prop assembly of the bottle trap: placement checks, rotation with facing, part anchors. */
class PropAssemblyTest {
    private HostWorld w;

    @BeforeEach
    void setUp() {
        w = HostWorld.create();
    }

    /**
     * Each call sets the yaw and gives a fresh trap item, then uses it on the top face of the cell
     * below at, so the anchor lands at at itself.
     */
    private InteractionResult place(BlockPos at, float yaw) {
        w.player.m_146922_(yaw);
        w.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.TRIPWIRE_BOTTLE_TRAP.get()));
        return w.player.m_21205_().m_41720_().m_6225_(new UseOnContext(w.player, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.m_82512_(at), Direction.UP, at.m_7495_(), false)));
    }

    @Test
    void placementRefusedWhenAnyCellIsUnavailable() {
        BlockPos at = new BlockPos(3, HostWorld.SURFACE, 3);
        // At yaw 0 the parts sit at x-1 and x+1. Each side is blocked with f_50069_ in turn and
        // reset to f_50016_, so the next case and the final successful placement both start from
        // open cells.
        for (int side : new int[] {-1, 1}) {
            w.level.m_7731_(at.m_7918_(side, 0, 0), Blocks.f_50069_.m_49966_(), 3);
            assertEquals(InteractionResult.FAIL, place(at, 0));
            w.level.m_7731_(at.m_7918_(side, 0, 0), Blocks.f_50016_.m_49966_(), 3);
        }
        // Shrinking the border to 8 alone is enough to refuse the placement at (3, SURFACE, 3).
        // The anchor cell must stay empty, which shows that nothing is half-placed.
        w.level.m_6857_().size = 8;
        assertEquals(InteractionResult.FAIL, place(at, 0));
        assertTrue(w.level.m_8055_(at).m_60795_());
        // Restoring the border to 59999968 lets the same call succeed, which isolates the border
        // as the cause of the earlier failure.
        w.level.m_6857_().size = 59999968;
        place(at, 0);
        assertTrue(w.level.m_8055_(at).m_60713_(ModBlocks.TRIPWIRE_BOTTLE_TRAP.get()));
    }

    @Test
    void partsAndBottlesTurnWithFacing() {
        // Yaw values 0, 90, 180 and 270 (90 * i) map to these facings, in this order.
        Direction[] byYaw = {Direction.SOUTH, Direction.WEST, Direction.NORTH, Direction.EAST};
        // Fractions of a block that locate the bottle spot relative to the anchor corner. The
        // switch below rotates them per facing; for NORTH (the default case), rel is (1.8125,
        // 0.21875), which falls in the cell at x+1.
        double along = 1.8125, across = 0.21875;
        for (int i = 0; i < 4; i++) {
            // Anchors 6 blocks apart along x keep the four assemblies from overlapping.
            BlockPos at = new BlockPos(6 * i, HostWorld.SURFACE, 8);
            place(at, 90 * i);
            BlockState anchor = w.level.m_8055_(at);
            Direction facing = anchor.m_61143_(TripwireBottleTrapBlock.FACING);
            assertEquals(byYaw[i], facing);
            // The side parts run along axis; the part one step either way must resolve back to the
            // anchor.
            Direction axis = facing.m_122427_();
            for (int offset : new int[] {-1, 1}) {
                BlockPos part = at.m_5484_(axis, offset);
                assertEquals(at, PropPartBlock.anchor(part, w.level.m_8055_(part)));
            }
            // Worked case for SOUTH: rel = (1 - 1.8125, 1 - 0.21875) = (-0.8125, 0.78125). This
            // lands in the cell one step along axis, which is the cell the assert on the hit
            // position expects.
            double[] rel = switch (facing) {
                case EAST -> new double[] {1 - across, along};
                case SOUTH -> new double[] {1 - along, 1 - across};
                case WEST -> new double[] {across, 1 - along};
                default -> new double[] {along, across};
            };
            Vec3 top = new Vec3(at.m_123341_() + rel[0], at.m_123342_() + 1, at.m_123343_() + rel[1]);
            // The ray runs from one block above the anchor's level down by one and uses OUTLINE
            // shapes, so it hits the part's outline even where it has no collision shape.
            BlockHitResult hit = w.level.m_45547_(new ClipContext(top, top.m_82520_(0, -1, 0),
                    ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, w.player));
            assertEquals(HitResult.Type.BLOCK, hit.m_6662_(), facing.toString());
            assertEquals(at.m_5484_(axis, 1), hit.m_82425_());
            // hitBottles gets the anchor state and position plus the exact hit point, so it must
            // accept that point for every facing.
            assertTrue(TripwireBottleTrapBlock.hitBottles(anchor, at, hit.m_82450_()), facing.toString());
        }
    }
}
