// Stand-in for Minecraft's SoundManager: records every play and stop, keeps the active sounds and ticks the tickable ones.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.resources.sounds.TickableSoundInstance;

public class SoundManager {
    public final List<SoundInstance> played = new ArrayList<>();
    public final List<SoundInstance> stopped = new ArrayList<>();
    public final List<SoundInstance> active = new ArrayList<>();

    /**
     * Nothing is heard here, whereas Minecraft hands the sound to its sound engine.
     */
    public void m_120367_(SoundInstance sound) {
        played.add(sound);
        active.add(sound);
    }

    public void m_120399_(SoundInstance sound) {
        if (active.remove(sound)) {
            stopped.add(sound);
        }
    }

    public void tick() {
        for (SoundInstance s : List.copyOf(active)) {
            if (s instanceof TickableSoundInstance t) {
                t.m_7788_();
                if (t.m_7801_()) {
                    m_120399_(s);
                }
            }
        }
    }
}
