// Stand-in for the host's Mth.
package net.minecraft.util;

public class Mth {}
