// Stand-in for the host's HorizontalDirectionalBlock.
package net.minecraft.world.level.block;

public class HorizontalDirectionalBlock extends net.minecraft.world.level.block.Block {}
