// Stand-in for the host's MovementInputUpdateEvent.
package net.minecraftforge.client.event;

public class MovementInputUpdateEvent {}
