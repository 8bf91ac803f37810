// Stand-in for the host's Direction.
package net.minecraft.core;

public enum Direction {}
