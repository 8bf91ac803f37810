/*
 * Starts a quick-time event on the client. The server sends the block position, whether it is a
 * hold-breath event, a target key value and a duration in ticks, and the client passes the packet
 * to QteClientState.start.
 */
package com.bravilia.deathangels.network;

import com.bravilia.deathangels.client.QteClientState;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class QteStartPacket {
    public final BlockPos pos;
    public final boolean holdBreath;
    public final int targetKey;
    public final int durationTicks;

    public QteStartPacket(BlockPos pos, boolean holdBreath, int targetKey, int durationTicks) {
        this.pos = pos;
        this.holdBreath = holdBreath;
        this.targetKey = targetKey;
        this.durationTicks = durationTicks;
    }

    /**
     * The position is written first, then the flag, then the two ints. decode reads the two ints
     * in argument order, so swapping targetKey and durationTicks on one side alone would silently
     * exchange them.
     */
    public static void encode(QteStartPacket m, FriendlyByteBuf buf) {
        buf.m_130064_(m.pos);
        buf.writeBoolean(m.holdBreath);
        buf.m_130130_(m.targetKey);
        buf.m_130130_(m.durationTicks);
    }

    public static QteStartPacket decode(FriendlyByteBuf buf) {
        return new QteStartPacket(buf.m_130135_(), buf.readBoolean(), buf.m_130242_(), buf.m_130242_());
    }

    public static void handle(QteStartPacket m, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> QteClientState.start(m)));
        ctx.get().setPacketHandled(true);
    }
}
