// Stand-in for the host's PacketDistributor.
package net.minecraftforge.network;

public class PacketDistributor {}
