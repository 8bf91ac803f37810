// Stand-in for the host's SmoothDouble.
package net.minecraft.util;

public class SmoothDouble {}
