/*
 * Registers the loot modifier codec under the "deathangels" namespace, so loot modifier JSON
 * naming "noise_items" decodes into a NoiseItemLootModifier.
 */
package com.bravilia.deathangels.loot;

import com.mojang.serialization.Codec;

import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModLootModifiers {
    /**
     * Entries take effect only once this register is attached to the mod event bus.
     */
    public static final DeferredRegister<Codec<? extends IGlobalLootModifier>> LOOT_MODIFIER_SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, "deathangels");
    public static final RegistryObject<Codec<NoiseItemLootModifier>> NOISE_ITEMS =
            LOOT_MODIFIER_SERIALIZERS.register("noise_items", () -> NoiseItemLootModifier.CODEC);
}
