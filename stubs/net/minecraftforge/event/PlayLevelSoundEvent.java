// Stand-in for the host's PlayLevelSoundEvent.
package net.minecraftforge.event;

public class PlayLevelSoundEvent {}
