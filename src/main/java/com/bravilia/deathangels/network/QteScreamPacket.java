/*
 * A signal-only message: encode writes nothing and decode returns a fresh instance, so its arrival
 * is the whole content. handle takes the sender from the context and queues
 * TrapEventHandler.onPlayerScream for the main thread, skipping it when there is no sender.
 */
package com.bravilia.deathangels.network;

import com.bravilia.deathangels.event.TrapEventHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client-to-server: the player's breath ran out during a QTE. Carries no data.
 */
public class QteScreamPacket {

    public static void encode(QteScreamPacket m, FriendlyByteBuf buf) {
    }

    public static QteScreamPacket decode(FriendlyByteBuf buf) {
        return new QteScreamPacket();
    }

    public static void handle(QteScreamPacket m, Supplier<NetworkEvent.Context> ctx) {
        ServerPlayer sender = ctx.get().getSender();
        ctx.get().enqueueWork(() -> {
            if (sender != null) {
                TrapEventHandler.onPlayerScream(sender);
            }
        });
        // Marked handled at once, even though the scream runs later on the main thread.
        ctx.get().setPacketHandled(true);
    }
}
