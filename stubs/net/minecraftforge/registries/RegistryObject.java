// Stand-in for the host's RegistryObject.
package net.minecraftforge.registries;

public class RegistryObject<T> {}
