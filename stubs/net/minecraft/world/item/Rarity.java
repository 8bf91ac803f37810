// Stand-in for the host's Rarity.
package net.minecraft.world.item;

public enum Rarity {}
