// Stand-in for the host's Attributes.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {}
