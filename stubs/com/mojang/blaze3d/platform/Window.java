// Stand-in for Minecraft's Window: a hidden no-API GLFW window created on first use, with GUI-scaled size.
package com.mojang.blaze3d.platform;

import org.lwjgl.glfw.GLFW;

public final class Window {
    private final int width;
    private final int height;
    private final int guiScale;
    private long handle;

    public Window(int width, int height, int guiScale) {
        this.width = width;
        this.height = height;
        this.guiScale = guiScale;
    }

    /**
     * Minecraft's Window creates its visible window with an OpenGL context in its constructor, and
     * this method only returns it.
     */
    public long m_85439_() {
        if (handle == 0L) {
            if (!GLFW.glfwInit()) {
                throw new IllegalStateException("GLFW could not initialise (no display?)");
            }
            GLFW.glfwDefaultWindowHints();
            GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_FALSE);
            GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
            handle = GLFW.glfwCreateWindow(width, height, "Minecraft* 1.20.1", 0L, 0L);
            if (handle == 0L) {
                throw new IllegalStateException("GLFW could not create the window");
            }
        }
        return handle;
    }

    public int m_85445_() {
        return (width + guiScale - 1) / guiScale;
    }

    public int m_85446_() {
        return (height + guiScale - 1) / guiScale;
    }
}
