// Stand-in for Minecraft's RenderSystem: GL state switches, which do nothing without a GPU.
package com.mojang.blaze3d.systems;

public class RenderSystem {
    public static void enableBlend() {
    }

    public static void disableBlend() {
    }
}
