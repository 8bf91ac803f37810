// Stand-in for the host's Dist.
package net.minecraftforge.api.distmarker;

public enum Dist {}
