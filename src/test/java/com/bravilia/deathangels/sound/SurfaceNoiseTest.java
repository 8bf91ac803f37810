/*
 * Checks SurfaceNoise's footstep multiplier for a block under a feet position, and the interaction
 * loudness of each block's default state, against fixed tables.
 */
package com.bravilia.deathangels.sound;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.bravilia.deathangels.HostWorld;
import com.bravilia.deathangels.registry.ModBlocks;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

/** SurfaceNoise: footstep multipliers and block interaction loudness. */
class SurfaceNoiseTest {
    @Test
    void surfaceTagsWinOverSoundTypes() {
        HostWorld w = HostWorld.create();
        Map<Block, Float> expected = Map.of(Blocks.f_50069_, 1.0F, Blocks.f_50440_, 1.9F, Blocks.f_50041_, 0.0F,
                ModBlocks.SANDBAG.get(), 0.0F, Blocks.f_49994_, 2.1F, Blocks.f_50058_, 2.1F, Blocks.f_50126_, 1.9F,
                Blocks.f_49992_, 0.0F, Blocks.f_50705_, 1.45F, Blocks.f_49990_, 1.6F);
        // Spots sit two blocks apart along x, starting at 2, so each block gets its own spot.
        // Map.of has no fixed order, but each check stands alone.
        int x = 0;
        for (Map.Entry<Block, Float> e : expected.entrySet()) {
            BlockPos feet = new BlockPos(x += 2, HostWorld.SURFACE, 0);
            w.level.m_7731_(feet.m_7495_(), e.getKey().m_49966_(), 3);
            assertEquals(e.getValue(), SurfaceNoise.surfaceMultiplier(w.level, feet), 1e-6, e.getKey().toString());
        }
        BlockPos feet = new BlockPos(40, HostWorld.SURFACE, 0);
        // f_49992_ at the feet position itself gives 0, and five blocks higher the multiplier is
        // 1.
        w.level.m_7731_(feet, Blocks.f_49992_.m_49966_(), 3);
        assertEquals(0.0F, SurfaceNoise.surfaceMultiplier(w.level, feet));
        assertEquals(1.0F, SurfaceNoise.surfaceMultiplier(w.level, feet.m_6630_(5)));
    }

    @Test
    void interactionNoiseBySoundIgnoresLoudTag() {
        HostWorld.create();
        Map<Block, Float> expected = Map.of(Blocks.f_50041_, 0.0F, Blocks.f_49992_, 4.0F, Blocks.f_50058_, 62.0F,
                Blocks.f_50330_, 68.0F, Blocks.f_50069_, 48.0F, Blocks.f_50705_, 40.0F, Blocks.f_49994_, 34.0F,
                Blocks.f_50440_, 38.0F);
        // Loudness is compared exactly; f_50041_ gives 0 and f_50330_, at 68, is the loudest here.
        expected.forEach((block, noise) ->
                assertEquals(noise, SurfaceNoise.interactionNoise(block.m_49966_()), block.toString()));
    }
}
