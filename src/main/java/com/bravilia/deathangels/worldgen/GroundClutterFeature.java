/*
 * Surface feature that places one of two ground blocks at the top of the column at the origin's x
 * and z, ignoring the origin's y. It reads the WORLD_SURFACE_WG heightmap, checks the topmost
 * block and the cell above it, and returns true only when it places a block. It returns false in
 * every rejected case.
 */
package com.bravilia.deathangels.worldgen;

import com.mojang.serialization.Codec;
import com.bravilia.deathangels.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/**
 * Places a noise bottle or a noise brick on the surface.
 *
 * The feature only places a block on sturdy, dry ground with open air
 * directly above it.
 */
public class GroundClutterFeature extends Feature<NoneFeatureConfiguration> {

    public GroundClutterFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        RandomSource random = context.m_225041_();
        BlockPos origin = context.m_159777_();

        int topY = level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, origin.m_123341_(), origin.m_123343_());
        // The heightmap value is the first position above the surface, so topY - 1 is the surface
        // block and placePos, one above it, sits at topY.
        BlockPos groundPos = new BlockPos(origin.m_123341_(), topY - 1, origin.m_123343_());
        BlockPos placePos = groundPos.m_7494_();

        BlockState groundState = level.m_8055_(groundPos);
        // Rejects a ground block that is air-like or fails the upward sturdiness check; this is
        // the "sturdy ground" rule.
        if (groundState.m_60795_() || !groundState.m_60783_(level, groundPos, Direction.UP)) {
            return false;
        }
        // The target cell must be empty as well, so an existing block is never replaced.
        if (!level.m_8055_(placePos).m_60795_()) {
            return false;
        }

        // Both positions must have an empty fluid state, which rules out waterlogged ground and a
        // flooded cell; this is the "dry" rule.
        if (level.m_6425_(groundPos).m_76178_() && level.m_6425_(placePos).m_76178_()) {
            // Even coin flip between the bottle and the brick ground block, each in its default
            // state.
            BlockState chosen = random.m_188499_()
                    ? ModBlocks.NOISE_BOTTLE_GROUND.get().m_49966_()
                    : ModBlocks.NOISE_BRICK_GROUND.get().m_49966_();

            level.m_7731_(placePos, chosen, 3);
            return true;
        }

        return false;
    }
}
