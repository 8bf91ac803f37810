// Stand-in for Minecraft's Path: the nodes toward a target, how far along it is and whether it reaches.
package net.minecraft.world.level.pathfinder;

import java.util.List;
import net.minecraft.core.BlockPos;

public class Path {
    private final List<BlockPos> nodes;
    private final boolean reached;
    private int next;

    public Path(List<BlockPos> nodes, BlockPos target, boolean reached) {
        this.nodes = nodes;
        this.reached = reached;
    }

    public void m_77374_() { next++; }

    public boolean m_77392_() { return next >= nodes.size(); }

    public boolean m_77403_() { return reached; }
}
