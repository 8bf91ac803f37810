// Stand-in for the host's KeyMapping.
package net.minecraft.client;

public class KeyMapping {}
