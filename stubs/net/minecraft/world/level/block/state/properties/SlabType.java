// Stand-in for the host's SlabType.
package net.minecraft.world.level.block.state.properties;

public enum SlabType {}
