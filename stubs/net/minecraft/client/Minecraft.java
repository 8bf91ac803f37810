// Stand-in for the host's Minecraft.
package net.minecraft.client;

public class Minecraft {}
