// Stand-in for Minecraft's ClientLevel: the client's copy of the level, marked client-side.
package net.minecraft.client.multiplayer;

public class ClientLevel extends net.minecraft.world.level.Level {
    public ClientLevel() { super(true, 0L); }
}
