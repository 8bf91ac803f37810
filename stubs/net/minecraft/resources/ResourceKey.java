// Stand-in for the host's ResourceKey.
package net.minecraft.resources;

public class ResourceKey<T> {}
