/*
 * Sends a single translation key from server to client, where handle queues a call to
 * TutorialClientState.show with it.
 */
package com.bravilia.deathangels.network;

import com.bravilia.deathangels.client.TutorialClientState;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class TutorialPacket {
    public final String translationKey;

    public TutorialPacket(String translationKey) {
        this.translationKey = translationKey;
    }

    public static void encode(TutorialPacket m, FriendlyByteBuf buf) {
        buf.m_130070_(m.translationKey);
    }

    public static TutorialPacket decode(FriendlyByteBuf buf) {
        return new TutorialPacket(buf.m_130277_());
    }

    /**
     * As with the other to-client packets, the show call is queued and guarded by DistExecutor, so
     * client-only classes load only on the client.
     */
    public static void handle(TutorialPacket m, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(
                Dist.CLIENT, () -> () -> TutorialClientState.show(m.translationKey)));
        ctx.get().setPacketHandled(true);
    }
}
