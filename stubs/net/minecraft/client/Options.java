// Stand-in for Minecraft's Options: movement key mappings, mouse sensitivity and the hide-GUI flag.
package net.minecraft.client;

import org.lwjgl.glfw.GLFW;

/**
 * Settings stay at their defaults here; the game's Options loads options.txt, but this stub reads
 * and saves no file.
 */
public class Options {
    public final KeyMapping f_92085_ = new KeyMapping("key.forward", GLFW.GLFW_KEY_W, "key.categories.movement");
    public final KeyMapping f_92086_ = new KeyMapping("key.left", GLFW.GLFW_KEY_A, "key.categories.movement");
    public final KeyMapping f_92087_ = new KeyMapping("key.back", GLFW.GLFW_KEY_S, "key.categories.movement");
    public final KeyMapping f_92088_ = new KeyMapping("key.right", GLFW.GLFW_KEY_D, "key.categories.movement");
    public final KeyMapping f_92089_ = new KeyMapping("key.jump", GLFW.GLFW_KEY_SPACE, "key.categories.movement");
    public final KeyMapping f_92090_ = new KeyMapping("key.sneak", GLFW.GLFW_KEY_LEFT_SHIFT, "key.categories.movement");
    public final KeyMapping f_92091_ = new KeyMapping("key.sprint", GLFW.GLFW_KEY_LEFT_CONTROL, "key.categories.movement");
    public boolean f_92062_;
    private final OptionInstance<Double> sensitivity = new OptionInstance<>(0.5D);

    public OptionInstance<Double> m_231964_() {
        return sensitivity;
    }
}
