// Stand-in for the host's Stats.
package net.minecraft.stats;

public class Stats {}
