/*
 * Sends a single float drag delta from client to server, which hands it to
 * WoodenPlankItem.onMouseDrag for the sending player.
 */
package com.bravilia.deathangels.network;

import com.bravilia.deathangels.item.WoodenPlankItem;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public record PlankDragPacket(float delta) {

    public static void encode(PlankDragPacket msg, FriendlyByteBuf buf) {
        buf.writeFloat(msg.delta);
    }

    public static PlankDragPacket decode(FriendlyByteBuf buf) {
        return new PlankDragPacket(buf.readFloat());
    }

    /**
     * The handler already runs on the main thread through its consumerMainThread registration, so
     * onMouseDrag is called directly without enqueueWork.
     */
    public static void handle(PlankDragPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // A null sender skips the drag, but the packet is still marked handled.
        ServerPlayer player = ctx.get().getSender();
        if (player != null) {
            WoodenPlankItem.onMouseDrag(player, msg.delta);
        }
        ctx.get().setPacketHandled(true);
    }
}
