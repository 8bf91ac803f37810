// Stand-in for the host's Tier.
package net.minecraft.world.item;

public interface Tier {}
