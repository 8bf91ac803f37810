// Stand-in for the host's Attribute.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {}
