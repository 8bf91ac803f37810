// Stand-in for Minecraft's KeyboardHandler: routes a key action to the open screen or the key mappings, then posts InputEvent.Key.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import org.lwjgl.glfw.GLFW;

public class KeyboardHandler {
    private final Minecraft minecraft;

    KeyboardHandler(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /**
     * The window handle is ignored here, whereas Minecraft drops key events from any window but
     * its own.
     */
    public void m_90893_(long window, int key, int scanCode, int action, int modifiers) {
        if (minecraft.f_91080_ != null) {
            if (action != GLFW.GLFW_RELEASE) {
                minecraft.f_91080_.m_7933_(key, scanCode, modifiers);
            }
        } else {
            InputConstants.Key k = InputConstants.m_84827_(key, scanCode);
            KeyMapping.m_90837_(k, action != GLFW.GLFW_RELEASE);
            if (action == GLFW.GLFW_PRESS) {
                KeyMapping.m_90835_(k);
            }
        }
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key, scanCode, action, modifiers));
    }
}
