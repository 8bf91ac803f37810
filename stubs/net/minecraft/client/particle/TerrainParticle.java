// Stand-in for Minecraft's TerrainParticle: a block-textured particle for one block state.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class TerrainParticle extends Particle {
    public final BlockState blockState;
    public final BlockPos pos;

    /**
     * Unlike the game's, this sets no sprite, gravity or colour tint.
     */
    public TerrainParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd, BlockState state, BlockPos pos) {
        super(level, x, y, z, xd, yd, zd);
        this.blockState = state;
        this.pos = pos;
        f_107663_ /= 2.0F;
    }
}
