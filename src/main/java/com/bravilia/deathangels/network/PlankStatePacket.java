/*
 * Tells the client to start or stop its plank state at a block position and facing, which the
 * client copies into PlankClientState.
 */
package com.bravilia.deathangels.network;

import com.bravilia.deathangels.client.PlankClientState;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record PlankStatePacket(boolean active, BlockPos pos, Direction facing) {

    /**
     * Written as boolean, position, then direction; decode reads them in the same order through
     * its argument list, so both must change together.
     */
    public static void encode(PlankStatePacket p, FriendlyByteBuf b) {
        b.writeBoolean(p.active);
        b.m_130064_(p.pos);
        b.m_130068_(p.facing);
    }

    public static PlankStatePacket decode(FriendlyByteBuf b) {
        return new PlankStatePacket(
                b.readBoolean(),
                b.m_130135_(),
                b.m_130066_(Direction.class)
        );
    }

    public static void handle(PlankStatePacket p, Supplier<NetworkEvent.Context> context) {
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            // Start is skipped when the state is already active, so repeated active packets keep
            // the first position and facing.
            if (p.active) {
                if (!PlankClientState.isActive()) {
                    PlankClientState.start(p.pos, p.facing);
                }
            } else {
                // Stopping happens on every inactive packet, and the call on the local player then
                // runs only when a player exists.
                PlankClientState.stop();
                LocalPlayer plr = Minecraft.m_91087_().f_91074_;
                if (plr != null) plr.m_5810_();
            }
        });
        context.get().setPacketHandled(true);
    }
}
