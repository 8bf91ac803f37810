// Stand-in for the host's LivingHurtEvent.
package net.minecraftforge.event.entity.living;

public class LivingHurtEvent {}
