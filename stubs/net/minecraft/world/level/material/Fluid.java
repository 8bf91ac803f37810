// Stand-in for Minecraft's Fluid: a fluid kind with its id and source state.
package net.minecraft.world.level.material;

import net.minecraft.resources.ResourceLocation;

public class Fluid {
    final ResourceLocation id;
    private final FluidState source;

    public Fluid(String name) {
        id = new ResourceLocation("minecraft", name);
        source = new FluidState(this, !name.equals("empty"));
    }

    public FluidState m_76145_() { return source; }
}
