/*
 * Adds extra random drops to whatever loot a table already produced: noise bottles, noise bricks,
 * a wooden plank and, rarely, one of two trap items, each looked up by id in the "deathangels"
 * namespace. The codec built here reads only the standard loot conditions, which the base class
 * checks before doApply runs. ModLootModifiers registers that codec.
 */
package com.bravilia.deathangels.loot;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;

public class NoiseItemLootModifier extends LootModifier {
    /**
     * codecStart supplies only the conditions field, so the JSON carries no tuning values; the
     * chances and amounts are fixed in doApply.
     */
    public static final Codec<NoiseItemLootModifier> CODEC = RecordCodecBuilder.create(inst ->
            codecStart(inst).apply(inst, NoiseItemLootModifier::new));

    public NoiseItemLootModifier(LootItemCondition[] conditionsIn) {
        super(conditionsIn);
    }

    /**
     * The four checks are separate ifs, and each one calls the random source again, so one call
     * can add several stacks, for example bottles, bricks and a trap together. The incoming list
     * is changed in place and then returned.
     */
    @NotNull
    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        RandomSource random = context.m_230907_();

        // Chance to drop a noise bottle (35%)
        if (random.m_188501_() < 0.35F) {
            // The lookup runs on every drop, and a null result skips that drop instead of adding
            // an empty stack.
            Item noiseBottle = ForgeRegistries.ITEMS.getValue(new ResourceLocation("deathangels", "noise_bottle"));
            if (noiseBottle != null) {
                int amount = 1 + random.m_188503_(3); // 1-3 bottles
                generatedLoot.add(new ItemStack(noiseBottle, amount));
            }
        }

        // Chance to drop a noise brick (30%)
        if (random.m_188501_() < 0.30F) {
            Item noiseBrick = ForgeRegistries.ITEMS.getValue(new ResourceLocation("deathangels", "noise_brick"));
            if (noiseBrick != null) {
                int amount = 1 + random.m_188503_(2); // 1-2 bricks
                generatedLoot.add(new ItemStack(noiseBrick, amount));
            }
        }

        // Chance to drop a wooden plank (15%)
        if (random.m_188501_() < 0.15F) {
            Item woodenPlank = ForgeRegistries.ITEMS.getValue(new ResourceLocation("deathangels", "wooden_plank"));
            if (woodenPlank != null) {
                generatedLoot.add(new ItemStack(woodenPlank, 1)); // Always 1 plank
            }
        }

        // Extremely rare trap drops (4% chance for either trap type)
        if (random.m_188501_() < 0.04F) {
            // 50% chance to pick between bear trap and tripwire bottle trap
            boolean dropBearTrap = random.m_188499_(); // 50/50 chance

            // The trap id is picked first and looked up once, so the single null check below
            // covers both branches.
            Item trapItem;
            if (dropBearTrap) {
                trapItem = ForgeRegistries.ITEMS.getValue(
                        new ResourceLocation("deathangels", "bear_trap")
                );
            } else {
                trapItem = ForgeRegistries.ITEMS.getValue(
                        new ResourceLocation("deathangels", "tripwire_bottle_trap")
                );
            }

            if (trapItem != null) {
                generatedLoot.add(new ItemStack(trapItem, 1));
            }
        }

        return generatedLoot;
    }

    @Override
    public Codec<? extends IGlobalLootModifier> codec() {
        return CODEC;
    }
}
