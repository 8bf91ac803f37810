// Stand-in for Minecraft's ParticleEngine: keeps added particles in a public list; block destroy asks the block's client extensions first.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.extensions.common.IClientBlockExtensions;

public class ParticleEngine {
    public final List<Particle> particles = new ArrayList<>();

    public void m_107344_(Particle particle) {
        particles.add(particle);
    }

    public void m_107355_(BlockPos pos, BlockState state) {
        if (!state.m_60795_()) {
            IClientBlockExtensions.of(state).addDestroyEffects(state, Minecraft.m_91087_().f_91073_, pos, this);
        }
    }
}
