// Stand-in for the host's ObfuscationReflectionHelper.
package net.minecraftforge.fml.util;

public class ObfuscationReflectionHelper {}
