// Stand-in for the host's AbstractClientPlayer.
package net.minecraft.client.player;

public class AbstractClientPlayer extends net.minecraft.world.entity.player.Player {}
