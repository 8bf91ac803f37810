// Stand-in for Minecraft's Explosion: the blocks it is about to destroy.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;

public class Explosion {
    private final List<BlockPos> toBlow = new ArrayList<>();

    public List<BlockPos> m_46081_() { return toBlow; }
}
