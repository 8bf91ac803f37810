// Stand-in for Minecraft's KeyMapping: a named binding with held state and queued clicks, looked up by key.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import java.util.HashMap;
import java.util.Map;

public class KeyMapping {
    private static final Map<InputConstants.Key, KeyMapping> MAP = new HashMap<>();
    private final InputConstants.Key key;
    private boolean isDown;
    private int clickCount;

    /**
     * The name and category are ignored here, while Minecraft keeps both and also indexes mappings
     * by name.
     */
    public KeyMapping(String name, int keyCode, String category) {
        this.key = InputConstants.Type.KEYSYM.m_84895_(keyCode);
        MAP.put(key, this);
    }

    public static void m_90835_(InputConstants.Key key) {
        KeyMapping m = MAP.get(key);
        if (m != null) {
            m.clickCount++;
        }
    }

    public static void m_90837_(InputConstants.Key key, boolean down) {
        KeyMapping m = MAP.get(key);
        if (m != null) {
            m.m_7249_(down);
        }
    }

    public static void m_90955_() {
        MAP.values().forEach(m -> {
            m.isDown = false;
            m.clickCount = 0;
        });
    }

    public InputConstants.Key getKey() {
        return key;
    }

    public boolean m_90857_() {
        return isDown;
    }

    public void m_7249_(boolean down) {
        isDown = down;
    }

    public boolean m_90859_() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }
}
