/*
 * Decides whether a trap cell is protected, judging a part cell by the state of its anchor.
 */
package com.bravilia.deathangels.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;

public final class TrapProtection {
    private TrapProtection() {}

    public static boolean protectedAt(BlockGetter level, BlockPos pos, BlockState state) {
        // A part is swapped for its anchor's position and state, so every cell of a multi-block
        // trap shares the anchor's answer.
        if (state.m_60734_() instanceof PropPartBlock) {
            pos = PropPartBlock.anchor(pos, state);
            state = level.m_8055_(pos);
        }
        // ARMED and TRIGGERED traps are protected, and only DISARMED lifts protection. Any other
        // block, including a bridge anchor, is never protected.
        if (state.m_60734_() instanceof BearTrapBlock) return state.m_61143_(BearTrapBlock.STATE) != TrapState.DISARMED;
        if (state.m_60734_() instanceof TripwireBottleTrapBlock) return state.m_61143_(TripwireBottleTrapBlock.STATE) != TrapState.DISARMED;
        return false;
    }
}
