// Stand-in for the host's MouseHandler.
package net.minecraft.client;

public class MouseHandler {}
