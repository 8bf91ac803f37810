// Stand-in for the host's SubscribeEvent.
package net.minecraftforge.eventbus.api;

public @interface SubscribeEvent {}
