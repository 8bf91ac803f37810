/*
 * Reports from client to server whether a quick-time event at a block position succeeded; the
 * server passes the result to TrapEventHandler.onQteResult for the sending player.
 */
package com.bravilia.deathangels.network;

import com.bravilia.deathangels.event.TrapEventHandler;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class QteResultPacket {
    public final BlockPos pos;
    public final boolean success;

    public QteResultPacket(BlockPos pos, boolean success) {
        this.pos = pos;
        this.success = success;
    }

    /**
     * The position is written before the boolean, matching the read order in decode.
     */
    public static void encode(QteResultPacket m, FriendlyByteBuf buf) {
        buf.m_130064_(m.pos);
        buf.writeBoolean(m.success);
    }

    public static QteResultPacket decode(FriendlyByteBuf buf) {
        return new QteResultPacket(buf.m_130135_(), buf.readBoolean());
    }

    public static void handle(QteResultPacket m, Supplier<NetworkEvent.Context> ctx) {
        // The sender is read before the work is queued, and a null sender makes the queued work do
        // nothing.
        ServerPlayer sender = ctx.get().getSender();
        ctx.get().enqueueWork(() -> {
            if (sender != null) {
                TrapEventHandler.onQteResult(sender, m.pos, m.success);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
