// Stand-in for Minecraft's ClientboundAddEntityPacket: the spawn packet carrying the entity it announces.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

public class ClientboundAddEntityPacket implements Packet<ClientGamePacketListener> {
    public final Entity entity;

    public ClientboundAddEntityPacket(Entity entity) { this.entity = entity; }
}
