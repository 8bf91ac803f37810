/*
 * Holds the latest noise values from the server and, on each tick, eases two display copies toward
 * them while the raw player value decays between packets.
 */
package com.bravilia.deathangels.client;

import com.bravilia.deathangels.network.NoiseSyncPacket;

/** Client-side mirror of the server noise values, smoothed for display. */
public final class ClientNoiseState {
    private ClientNoiseState() {}

    public static float playerNoise = 0f;
    public static float ambientNoise = 0f;
    public static boolean masked = true;

    public static float smoothPlayer = 0f;
    public static float smoothAmbient = 0f;

    public static void update(NoiseSyncPacket p) {
        playerNoise = p.playerNoise;
        ambientNoise = p.ambientNoise;
        masked = p.masked;
    }

    public static void tick() {
        // The player value closes 28% of its gap per tick: from 0 toward 50 it reaches 14 after
        // one tick. The ambient value closes only 12%, so it lags more.
        smoothPlayer += (playerNoise - smoothPlayer) * 0.28f;
        smoothAmbient += (ambientNoise - smoothAmbient) * 0.12f;
        // player noise decays
        playerNoise *= 0.94f;
    }
}
