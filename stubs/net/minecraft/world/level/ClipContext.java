// Stand-in for the host's ClipContext.
package net.minecraft.world.level;

public class ClipContext {}
