/*
 * Carries the player's noise level, the ambient noise level and a masked flag from server to
 * client, where handle passes the whole packet to ClientNoiseState.update.
 */
package com.bravilia.deathangels.network;

import com.bravilia.deathangels.client.ClientNoiseState;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class NoiseSyncPacket {
    public final float playerNoise;
    public final float ambientNoise;
    public final boolean masked;

    public NoiseSyncPacket(float playerNoise, float ambientNoise, boolean masked) {
        this.playerNoise = playerNoise;
        this.ambientNoise = ambientNoise;
        this.masked = masked;
    }

    /**
     * Two floats are written, then a boolean; decode reads them in the same order because Java
     * evaluates constructor arguments left to right.
     */
    public static void encode(NoiseSyncPacket m, FriendlyByteBuf buf) {
        buf.writeFloat(m.playerNoise);
        buf.writeFloat(m.ambientNoise);
        buf.writeBoolean(m.masked);
    }

    public static NoiseSyncPacket decode(FriendlyByteBuf buf) {
        return new NoiseSyncPacket(buf.readFloat(), buf.readFloat(), buf.readBoolean());
    }

    public static void handle(NoiseSyncPacket m, Supplier<NetworkEvent.Context> ctx) {
        // DistExecutor keeps ClientNoiseState from being touched unless the code runs on the
        // client.
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientNoiseState.update(m)));
        ctx.get().setPacketHandled(true);
    }
}
