// Stand-in for the host's CommonComponents.
package net.minecraft.network.chat;

public class CommonComponents {}
