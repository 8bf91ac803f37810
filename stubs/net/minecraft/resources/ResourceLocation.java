// Stand-in for the host's ResourceLocation.
package net.minecraft.resources;

public class ResourceLocation {}
