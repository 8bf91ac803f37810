// Stand-in for Minecraft's BlockTags: block tags, vanilla ones the mod names defined in code.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> f_13047_ = TagKey.of("blocks", new ResourceLocation("minecraft", "ice"),
            "ice", "packed_ice", "blue_ice", "frosted_ice");

    public static TagKey<Block> create(ResourceLocation location) { return TagKey.of("blocks", location); }
}
