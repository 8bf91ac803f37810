// Stand-in for Minecraft's FluidTags: the water and lava fluid tags.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;

public final class FluidTags {
    public static final TagKey<Fluid> f_13131_ = TagKey.of("fluids", new ResourceLocation("minecraft", "water"), "water", "flowing_water");
    public static final TagKey<Fluid> f_13132_ = TagKey.of("fluids", new ResourceLocation("minecraft", "lava"), "lava", "flowing_lava");
}
