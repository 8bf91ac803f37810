// Stand-in for the host's AttributeSupplier.
package net.minecraft.world.entity.ai.attributes;

public class AttributeSupplier {}
