// Stand-in for the host's SpawnPlacementRegisterEvent.
package net.minecraftforge.event.entity;

public class SpawnPlacementRegisterEvent {}
