// Stand-in for the host's PlayerInteractEvent.
package net.minecraftforge.event.entity.player;

public class PlayerInteractEvent {}
