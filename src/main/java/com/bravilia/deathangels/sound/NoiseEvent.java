/*
 * Holds one emitted noise: its position, loudness, emitting entity id (or -1) and world tick.
 */
package com.bravilia.deathangels.sound;

import com.bravilia.deathangels.Config;

import net.minecraft.world.phys.Vec3;

public class NoiseEvent {
    public final Vec3 pos;
    public final float loudness;
    public final int sourceId;
    public final long tick;

    public NoiseEvent(Vec3 pos, float loudness, int sourceId, long tick) {
        this.pos = pos;
        this.loudness = loudness;
        this.sourceId = sourceId;
        this.tick = tick;
    }

    /**
     * Maps loudness 0 to 100 linearly onto 8 up to hearingRange; with a range of 48, loudness 50
     * is heard within 28 blocks.
     */
    public double range() {
        double hear = Config.C.hearingRange.get();
        double minHear = 8.0D;
        double frac = Math.max(0.0F, Math.min(100.0F, this.loudness)) / 100.0D;
        return minHear + frac * Math.max(0.0D, hear - minHear);
    }

    /**
     * An event exactly 60 ticks old is still live.
     */
    public boolean expired(long now) {
        return now - this.tick > 60L;
    }
}
