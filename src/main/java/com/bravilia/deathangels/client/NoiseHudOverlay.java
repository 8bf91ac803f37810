/*
 * Draws the sound meter panel in the lower-left corner on frames when a player exists, neither the
 * f_92062_ option nor an f_91080_ screen is set, and the player holds the meter. It reads the
 * smoothed values from ClientNoiseState and caps both at 100. It treats the player as masked
 * whenever their noise is at or below ambient, and that flag drives the colours of the readout,
 * the bar segments and the status line.
 */
package com.bravilia.deathangels.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.bravilia.deathangels.event.NoiseEventHandler;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

/** Draws the sound-level-meter HUD: current noise, masking status and a noise bar. */
public class NoiseHudOverlay implements IGuiOverlay {
    private static final int WIDTH = 118;
    private static final int HEIGHT = 40;

    // palette (ARGB)
    private static final int COL_BG = 0xCC0B0D10;
    private static final int COL_BORDER = 0xFF2C3138;
    private static final int COL_TRACK = 0xFF14171C;
    private static final int COL_SAFE = 0xFF3FCB8B;     // green
    private static final int COL_WARN = 0xFFE0B341;     // amber
    private static final int COL_DANGER = 0xFFE0483C;   // red
    private static final int COL_AMBIENT = 0x883C8FD1; // translucent ambient band
    private static final int COL_TEXT = 0xFFB9C2CC;
    private static final int COL_TEXT_DIM = 0xFF5D666F;

    @Override
    public void render(ForgeGui gui, GuiGraphics g, float partialTick, int screenWidth, int screenHeight) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91066_.f_92062_) return;
        if (mc.f_91080_ != null) return;
        if (!NoiseEventHandler.isHoldingMeter(mc.f_91074_)) return;

        int x = 8;
        // The panel sits 8 pixels in from the left and bottom edges. On a screen 240 pixels high,
        // y is 240-40-8 = 192.
        int y = screenHeight - HEIGHT - 8;

        float noise = Math.min(100f, ClientNoiseState.smoothPlayer);
        float ambient = Math.min(100f, ClientNoiseState.smoothAmbient);
        // Masking is worked out here from the smoothed values, not taken from the masked flag that
        // ClientNoiseState copies from the server packet.
        boolean masked = noise <= ambient;

        RenderSystem.enableBlend();
        // panel
        g.m_280509_(x, y, x + WIDTH, y + HEIGHT, COL_BG);
        g.m_280509_(x, y, x + WIDTH, y + 1, COL_BORDER);
        g.m_280509_(x, y + HEIGHT - 1, x + WIDTH, y + HEIGHT, COL_BORDER);
        g.m_280509_(x, y, x + 1, y + HEIGHT, COL_BORDER);
        g.m_280509_(x + WIDTH - 1, y, x + WIDTH, y + HEIGHT, COL_BORDER);

        Font font = mc.f_91062_;
        // title + decibel readout
        g.m_280614_(font, Component.m_237115_("hud.deathangels.title"), x + 6, y + 5, COL_TEXT, false);
        // %2d pads single-digit readings to two characters. The readout is right-aligned by
        // subtracting its measured width from the panel's inner right edge.
        String db = String.format("%2d", (int) noise);
        Component readout = Component.m_237113_(db + " dB");
        int readoutW = font.m_92895_(db + " dB");
        g.m_280614_(font, readout, x + WIDTH - 6 - readoutW, y + 5, noiseColour(noise, masked), false);

        // noise bar with ambient level marker
        int bx = x + 6, by = y + 18, bw = WIDTH - 12, bh = 6;
        g.m_280509_(bx - 1, by - 1, bx + bw + 1, by + bh + 1, COL_BORDER);
        g.m_280509_(bx, by, bx + bw, by + bh, COL_TRACK);
        // The bar is 118-12 = 106 pixels wide, so noise 50 fills (int) 53.0 = 53 pixels.
        int fillW = (int) (bw * (noise / 100f));
        if (fillW > 0) {
            // A segment starts every 3 pixels and is at most 2 wide, leaving 1-pixel gaps, and the
            // last one is cut to the remaining fill. Each segment is coloured by where it starts
            // along the full bar width, not along the fill.
            for (int i = 0; i < fillW; i += 3) {
                int seg = Math.min(2, fillW - i);
                g.m_280509_(bx + i, by, bx + i + seg, by + bh, segmentColour(i / (float) bw, masked));
            }
        }
        // ambient threshold marker
        int amx = bx + (int) (bw * (ambient / 100f));
        // The translucent ambient band is drawn over the fill, from the bar start to the ambient
        // level, and is clamped to the bar's right end.
        g.m_280509_(bx, by, Math.min(amx, bx + bw), by + bh, COL_AMBIENT);
        // The bright tick is drawn only strictly inside the bar, so none appears when amx falls on
        // either end.
        if (amx > bx && amx < bx + bw) {
            g.m_280509_(amx, by - 2, amx + 1, by + bh + 2, 0xFF7FC4F5);
        }

        // status line
        Component status;
        int statusCol;
        if (masked) {
            status = Component.m_237115_("hud.deathangels.masked");
            statusCol = COL_SAFE;
        } else {
            status = Component.m_237115_("hud.deathangels.exposed");
            statusCol = COL_DANGER;
        }
        g.m_280614_(font, status, bx, y + 29, statusCol, false);
        // Ambient is truncated to an int, so 12.9 shows as "amb 12".
        String ambS = "amb " + (int) ambient;
        g.m_280614_(font, Component.m_237113_(ambS), x + WIDTH - 6 - font.m_92895_(ambS), y + 29, COL_TEXT_DIM, false);

        RenderSystem.disableBlend();
    }

    /**
     * When unmasked, the colour depends on the segment's position: at noise 80, segments in the
     * first 35% of the bar are green, those up to 65% amber, and the rest red. Masked fill is a
     * single darker green.
     */
    private static int segmentColour(float t, boolean masked) {
        if (masked) return 0xFF2F7F5C;
        if (t < 0.35f) return COL_SAFE;
        if (t < 0.65f) return COL_WARN;
        return COL_DANGER;
    }

    /**
     * Unmasked thresholds apply to the value itself: 45 shows amber, 61 shows red, and 30 or less
     * shows the plain text colour.
     */
    private static int noiseColour(float noise, boolean masked) {
        if (masked) return COL_SAFE;
        if (noise > 60) return COL_DANGER;
        if (noise > 30) return COL_WARN;
        return COL_TEXT;
    }
}
