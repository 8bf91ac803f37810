// Stand-in for the host's PostChain.
package net.minecraft.client.renderer;

public class PostChain {}
