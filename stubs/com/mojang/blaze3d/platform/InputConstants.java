// Stand-in for Minecraft's InputConstants: input keys by GLFW code with their names and display labels.
package com.mojang.blaze3d.platform;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

public class InputConstants {
    public static Key m_84827_(int keyCode, int scanCode) {
        return keyCode == GLFW.GLFW_KEY_UNKNOWN ? Type.SCANCODE.m_84895_(scanCode) : Type.KEYSYM.m_84895_(keyCode);
    }

    public enum Type {
        KEYSYM, SCANCODE, MOUSE;

        private final Map<Integer, Key> keys = new HashMap<>();

        public Key m_84895_(int value) {
            return keys.computeIfAbsent(value, v -> new Key(this, v));
        }
    }

    public record Key(Type m_84868_, int m_84873_) {
        public String m_84874_() {
            if (m_84868_ == Type.KEYSYM) {
                for (Field f : GLFW.class.getFields()) {
                    try {
                        if (f.getName().startsWith("GLFW_KEY_") && !f.getName().equals("GLFW_KEY_LAST") && f.getInt(null) == m_84873_) {
                            return "key.keyboard." + f.getName().substring(9).toLowerCase().replace('_', '.');
                        }
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
            return (m_84868_ == Type.MOUSE ? "key.mouse." : "scancode.") + m_84873_;
        }

        public Component m_84875_() {
            // Printable keys show their own character here; Minecraft instead shows the name GLFW
            // gives for the current layout, falling back to the translated key name.
            if (m_84868_ == Type.KEYSYM && m_84873_ > GLFW.GLFW_KEY_SPACE && m_84873_ <= GLFW.GLFW_KEY_GRAVE_ACCENT) {
                return Component.m_237113_(String.valueOf((char) m_84873_));
            }
            return Component.m_237115_(m_84874_());
        }
    }
}
