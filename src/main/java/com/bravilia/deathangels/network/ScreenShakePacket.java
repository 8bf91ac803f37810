/*
 * Asks the client to shake the screen for a duration at a given intensity, handing both values to
 * ScreenShakeHandler.shake.
 */
package com.bravilia.deathangels.network;

import com.bravilia.deathangels.client.ScreenShakeHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class ScreenShakePacket {
    public final int duration;
    public final float intensity;

    public ScreenShakePacket(int duration, float intensity) {
        this.duration = duration;
        this.intensity = intensity;
    }

    /**
     * The int is written first and the float second, and decode reads them in that order.
     */
    public static void encode(ScreenShakePacket m, FriendlyByteBuf buf) {
        buf.m_130130_(m.duration);
        buf.writeFloat(m.intensity);
    }

    public static ScreenShakePacket decode(FriendlyByteBuf buf) {
        return new ScreenShakePacket(buf.m_130242_(), buf.readFloat());
    }

    public static void handle(ScreenShakePacket m, Supplier<NetworkEvent.Context> ctx) {
        // The work is queued, and DistExecutor limits the call to the client, so
        // ScreenShakeHandler is never reached on a dedicated server.
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ScreenShakeHandler.shake(m.duration, m.intensity)));
        ctx.get().setPacketHandled(true);
    }
}
