// Stand-in for the host's IGlobalLootModifier.
package net.minecraftforge.common.loot;

public interface IGlobalLootModifier {}
