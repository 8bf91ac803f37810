// Stand-in for the host's Options.
package net.minecraft.client;

public class Options {}
