// Stand-in for Minecraft's LocalPlayer: the client's own player with its keyboard movement input.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;

public class LocalPlayer extends AbstractClientPlayer {
    public Input f_108618_ = new KeyboardInput(Minecraft.m_91087_().f_91066_);

    public LocalPlayer(ClientLevel level, String name) {
        super(level, name);
    }
}
