/*
 * Declares three block tag keys under the deathangels namespace. The keys only name the tags, so
 * which blocks belong to them is not decided here; SurfaceNoise checks SILENT_BLOCKS and
 * LOUD_BLOCKS.
 */
package com.bravilia.deathangels.registry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public class ModTags {
    public static class Blocks {
        public static final TagKey<Block> SILENT_BLOCKS = tag("silent_blocks");
        public static final TagKey<Block> LOUD_BLOCKS = tag("loud_blocks");
        public static final TagKey<Block> ANGEL_BREAKABLE = tag("angel_breakable");

        private static TagKey<Block> tag(String name) {
            return BlockTags.create(new ResourceLocation("deathangels", name));
        }
    }
}
