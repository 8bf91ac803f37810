// Stand-in for Minecraft's WorldBorder: a square border around a centre.
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;

public class WorldBorder {
    public double centerX, centerZ, size = 59999968;

    public boolean m_61937_(BlockPos pos) {
        double half = size / 2;
        return pos.m_123341_() >= centerX - half && pos.m_123341_() + 1 <= centerX + half
                && pos.m_123343_() >= centerZ - half && pos.m_123343_() + 1 <= centerZ + half;
    }
}
