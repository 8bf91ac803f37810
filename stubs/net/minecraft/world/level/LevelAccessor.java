// Stand-in for Minecraft's LevelAccessor: the reads and writes shared by levels and world generation.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public interface LevelAccessor extends BlockGetter {
    boolean m_5776_();

    boolean m_7731_(BlockPos pos, BlockState state, int flags);

    boolean m_7967_(Entity entity);

    int m_6924_(Heightmap.Types type, int x, int z);

    DifficultyInstance m_6436_(BlockPos pos);
}
