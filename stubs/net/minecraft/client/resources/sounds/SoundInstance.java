// Stand-in for Minecraft's SoundInstance: a sound to be played by the client.
package net.minecraft.client.resources.sounds;

import net.minecraft.util.RandomSource;

public interface SoundInstance {
    static RandomSource m_235150_() {
        return RandomSource.m_216327_();
    }

    enum Attenuation {
        NONE, LINEAR
    }
}
