// Stand-in for the host's LivingEvent.
package net.minecraftforge.event.entity.living;

public class LivingEvent {}
