// Stand-in for the host's SoundEvent.
package net.minecraft.sounds;

public class SoundEvent {}
