// Stand-in for the host's ExplosionEvent.
package net.minecraftforge.event.level;

public class ExplosionEvent {}
