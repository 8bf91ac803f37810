// Stand-in for the host's ArmorMaterial.
package net.minecraft.world.item;

public interface ArmorMaterial {}
