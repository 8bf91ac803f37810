/*
 * One enum constant carries every number for the carapace armour. The per-piece getters turn an
 * armour type into a slot index with index(), then read the shared durability table or the
 * constant's defence array at that slot.
 */
package com.bravilia.deathangels.item;

import com.bravilia.deathangels.registry.ModItems;
import com.bravilia.deathangels.registry.ModSounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

/** The armour material shared by the four carapace pieces. */
public enum CarapaceArmorMaterial implements ArmorMaterial {
    /**
     * Durability is the table entry times 37: boots 13×37 = 481, leggings 555, chestplate 592,
     * helmet 407. Defence reads 3, 6, 8, 3 in the same order.
     */
    CARAPACE("deathangels:carapace", 37, new int[] {3, 6, 8, 3}, 15, 3.0F, 0.1F);

    /** Durability per piece, indexed like the defence array: boots, leggings, chestplate, helmet. */
    private static final int[] BASE_DURABILITY = {13, 15, 16, 11};

    private final String name;
    private final int durabilityMultiplier;
    /**
     * Held as passed in and indexed by index(), so its order must stay boots, leggings,
     * chestplate, helmet to match BASE_DURABILITY.
     */
    private final int[] defense;
    private final int enchantmentValue;
    private final float toughness;
    private final float knockbackResistance;

    CarapaceArmorMaterial(String name, int durabilityMultiplier, int[] defense, int enchantmentValue,
                          float toughness, float knockbackResistance) {
        this.name = name;
        this.durabilityMultiplier = durabilityMultiplier;
        this.defense = defense;
        this.enchantmentValue = enchantmentValue;
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
    }

    /**
     * The switch expression has no default, so it covers exactly the four armour types and maps
     * each to a distinct slot from 0 to 3.
     */
    private static int index(ArmorItem.Type type) {
        return switch (type) {
            case BOOTS -> 0;
            case LEGGINGS -> 1;
            case CHESTPLATE -> 2;
            case HELMET -> 3;
        };
    }

    @Override public int m_266425_(ArmorItem.Type type) { return BASE_DURABILITY[index(type)] * durabilityMultiplier; }

    @Override public int m_7366_(ArmorItem.Type type) { return defense[index(type)]; }

    @Override public int m_6646_() { return enchantmentValue; }

    @Override public SoundEvent m_7344_() { return ModSounds.ANGEL_PLATES.get(); }

    /** Repaired with the queen's carapace, the material it is made of. */
    @Override public Ingredient m_6230_() { return Ingredient.m_43929_(ModItems.QUEEN_CARAPACE.get()); }

    @Override public String m_6082_() { return name; }

    @Override public float m_6651_() { return toughness; }

    @Override public float m_6649_() { return knockbackResistance; }
}
