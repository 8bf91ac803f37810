// Stand-in for the host's SwordItem.
package net.minecraft.world.item;

public class SwordItem extends net.minecraft.world.item.Item {}
