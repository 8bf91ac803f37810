// Stand-in for the host's FriendlyByteBuf.
package net.minecraft.network;

public class FriendlyByteBuf {}
