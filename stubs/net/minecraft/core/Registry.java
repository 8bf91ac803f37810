// Stand-in for Minecraft's Registry: the type registry keys point at (Forge registries hold the entries).
package net.minecraft.core;

public interface Registry<T> {}
