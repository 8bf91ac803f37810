// Stand-in for the host's Input.
package net.minecraft.client.player;

public class Input {}
