// Stand-in for Minecraft's ChunkGenerator: reports surface heights from the level being generated into.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;

public class ChunkGenerator {
    public int m_223235_(int x, int z, Heightmap.Types type, LevelHeightAccessor height, RandomState random) {
        return height instanceof LevelAccessor level ? level.m_6924_(type, x, z) : height.m_141937_();
    }
}
