// Stand-in for the host's BaseEntityBlock.
package net.minecraft.world.level.block;

public abstract class BaseEntityBlock extends net.minecraft.world.level.block.Block {}
