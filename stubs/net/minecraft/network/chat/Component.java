// Stand-in for the host's Component.
package net.minecraft.network.chat;

public interface Component {}
