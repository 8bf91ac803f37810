// Stand-in for the host's RenderLevelStageEvent.
package net.minecraftforge.client.event;

public class RenderLevelStageEvent {}
