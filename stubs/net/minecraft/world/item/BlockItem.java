// Stand-in for the host's BlockItem.
package net.minecraft.world.item;

public class BlockItem extends net.minecraft.world.item.Item {}
