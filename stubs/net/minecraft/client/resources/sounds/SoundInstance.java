// Stand-in for the host's SoundInstance.
package net.minecraft.client.resources.sounds;

public interface SoundInstance {}
