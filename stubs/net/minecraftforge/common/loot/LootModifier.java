// Stand-in for the host's LootModifier.
package net.minecraftforge.common.loot;

public abstract class LootModifier {}
