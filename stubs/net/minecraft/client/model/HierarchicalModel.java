// Stand-in for the host's HierarchicalModel.
package net.minecraft.client.model;

public abstract class HierarchicalModel<E extends net.minecraft.world.entity.Entity> {}
