/*
 * Turns blocks into noise numbers. surfaceMultiplier gives a footstep factor for what is under an
 * entity's feet, and interactionNoise gives a loudness for acting on a block state. Both check the
 * SILENT_BLOCKS tag before looking at the block's SoundType.
 */
package com.bravilia.deathangels.sound;

import com.bravilia.deathangels.registry.ModTags;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;

public final class SurfaceNoise {
    private SurfaceNoise() {
    }

    public static float surfaceMultiplier(Level level, BlockPos feet) {
        BlockState state = level.m_8055_(feet);
        // When the state at feet satisfies m_60795_(), the block below is used instead. If that
        // block matches too, the neutral 1.0 is returned.
        if (state.m_60795_()) {
            state = level.m_8055_(feet.m_7495_());
        }
        if (state.m_60795_()) {
            return 1.0F;
        }
        // Tags are checked before sound types, so a block in both tags reads as silent, and a
        // tagged block never reaches the SoundType checks.
        if (state.m_204336_(ModTags.Blocks.SILENT_BLOCKS)) {
            return 0.0F;
        }
        if (state.m_204336_(ModTags.Blocks.LOUD_BLOCKS)) {
            return 2.1F;
        }
        SoundType sound = state.m_60827_();
        if (sound == SoundType.f_56745_ || sound == SoundType.f_56746_
                || sound == SoundType.f_56747_ || sound == SoundType.f_154669_
                || sound == SoundType.f_154668_ || sound == SoundType.f_56716_
                || sound == SoundType.f_154653_) {
            return 0.0F;
        }
        if (sound == SoundType.f_56744_ || sound == SoundType.f_56739_
                || sound == SoundType.f_56740_ || sound == SoundType.f_56723_
                || sound == SoundType.f_56728_) {
            return 1.9F;
        }
        if (sound == SoundType.f_56736_ || sound == SoundType.f_56756_
                || sound == SoundType.f_56748_ || sound == SoundType.f_243772_) {
            return 1.45F;
        }
        // Reached only when the sound type matched none of the lists above.
        if (state.m_60713_(Blocks.f_49990_)) {
            return 1.6F;
        }
        return 1.0F;
    }

    /**
     * Unlike surfaceMultiplier, this method never consults LOUD_BLOCKS, and any sound type not
     * listed falls through to 38.
     */
    public static float interactionNoise(BlockState state) {
        if (state.m_204336_(ModTags.Blocks.SILENT_BLOCKS)) {
            return 0.0F;
        }
        SoundType sound = state.m_60827_();
        if (sound == SoundType.f_56745_ || sound == SoundType.f_56746_ || sound == SoundType.f_56747_) {
            return 4.0F;
        }
        if (sound == SoundType.f_56744_) {
            return 62.0F;
        }
        if (sound == SoundType.f_56743_ || sound == SoundType.f_56749_) {
            return 68.0F;
        }
        if (sound == SoundType.f_56742_ || sound == SoundType.f_154677_) {
            return 48.0F;
        }
        if (sound == SoundType.f_56736_) {
            return 40.0F;
        }
        if (sound == SoundType.f_56739_) {
            return 34.0F;
        }
        return 38.0F;
    }
}
