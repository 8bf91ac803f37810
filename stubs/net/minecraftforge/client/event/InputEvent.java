// Stand-in for the host's InputEvent.
package net.minecraftforge.client.event;

public class InputEvent {}
