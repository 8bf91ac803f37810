// Stand-in for the host's NetworkDirection.
package net.minecraftforge.network;

public enum NetworkDirection {}
