/*
 * Registers the ground clutter feature under the "deathangels" namespace through a Forge
 * DeferredRegister. The entry only exists once FEATURES is registered with the mod event bus, and
 * GROUND_CLUTTER.get() is only valid after that.
 */
package com.bravilia.deathangels.worldgen;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModFeatures {

    public static final DeferredRegister<Feature<?>> FEATURES =
            DeferredRegister.create(Registries.f_256833_, "deathangels");

    /**
     * The feature takes no configuration, so it is built with NoneFeatureConfiguration's codec.
     */
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> GROUND_CLUTTER =
            FEATURES.register("ground_clutter",
                    () -> new GroundClutterFeature(NoneFeatureConfiguration.f_67815_));
}
