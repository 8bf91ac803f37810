// Stand-in for the host's LootItemCondition.
package net.minecraft.world.level.storage.loot.predicates;

public interface LootItemCondition {}
