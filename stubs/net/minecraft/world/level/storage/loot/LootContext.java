// Stand-in for the host's LootContext.
package net.minecraft.world.level.storage.loot;

public class LootContext {}
