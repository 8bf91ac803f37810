// Stand-in for the host's DeferredRegister.
package net.minecraftforge.registries;

public class DeferredRegister<T> {}
