/*
 * Sets up one channel, "deathangels:main", and registers eight packet types on it, each with an
 * encoder, a decoder, a handler and a fixed direction: five go server to client and three go
 * client to server. sendTo delivers a registered packet to a single server player. register has to
 * run on both sides before packets are sent.
 */
package com.bravilia.deathangels.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModNetwork {
    /**
     * Both client and server accept only exactly this string, so a peer reporting any other
     * version is refused.
     */
    private static final String VERSION = "3";

    public static final SimpleChannel CHANNEL = NetworkRegistry.ChannelBuilder
            .named(new ResourceLocation("deathangels", "main"))
            .networkProtocolVersion(() -> VERSION)
            .clientAcceptedVersions(VERSION::equals)
            .serverAcceptedVersions(VERSION::equals)
            .simpleChannel();

    /**
     * Ids come from this counter in call order, 0 for NoiseSyncPacket up to 7 for
     * PlankStatePacket, so reordering or inserting registrations shifts the ids both ends rely on.
     */
    private static int id = 0;

    public static void register() {
        // consumerMainThread runs each handler on the game's main thread rather than the network
        // thread.
        CHANNEL.messageBuilder(NoiseSyncPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(NoiseSyncPacket::encode)
                .decoder(NoiseSyncPacket::decode)
                .consumerMainThread(NoiseSyncPacket::handle)
                .add();

        CHANNEL.messageBuilder(ScreenShakePacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(ScreenShakePacket::encode)
                .decoder(ScreenShakePacket::decode)
                .consumerMainThread(ScreenShakePacket::handle)
                .add();

        CHANNEL.messageBuilder(QteStartPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(QteStartPacket::encode)
                .decoder(QteStartPacket::decode)
                .consumerMainThread(QteStartPacket::handle)
                .add();

        CHANNEL.messageBuilder(QteResultPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(QteResultPacket::encode)
                .decoder(QteResultPacket::decode)
                .consumerMainThread(QteResultPacket::handle)
                .add();

        CHANNEL.messageBuilder(TutorialPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(TutorialPacket::encode)
                .decoder(TutorialPacket::decode)
                .consumerMainThread(TutorialPacket::handle)
                .add();

        // Scream QTE packet
        CHANNEL.messageBuilder(QteScreamPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(QteScreamPacket::encode)
                .decoder(QteScreamPacket::decode)
                .consumerMainThread(QteScreamPacket::handle)
                .add();

        CHANNEL.messageBuilder(PlankDragPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(PlankDragPacket::encode)
                .decoder(PlankDragPacket::decode)
                .consumerMainThread(PlankDragPacket::handle)
                .add();

        CHANNEL.messageBuilder(PlankStatePacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(PlankStatePacket::encode)
                .decoder(PlankStatePacket::decode)
                .consumerMainThread(PlankStatePacket::handle)
                .add();
    }

    /**
     * Sends only to the given player's connection, so the packet should be one registered above
     * with a to-client direction.
     */
    public static void sendTo(ServerPlayer player, Object packet) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
    }
}
