// Stand-in for the host's BlockEvent.
package net.minecraftforge.event.level;

public class BlockEvent {}
