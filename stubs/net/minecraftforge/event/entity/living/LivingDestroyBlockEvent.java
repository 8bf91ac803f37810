// Stand-in for the host's LivingDestroyBlockEvent.
package net.minecraftforge.event.entity.living;

public class LivingDestroyBlockEvent {}
