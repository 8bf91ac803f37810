// Stand-in for the host's IForgeRegistry.
package net.minecraftforge.registries;

public interface IForgeRegistry<V> {}
