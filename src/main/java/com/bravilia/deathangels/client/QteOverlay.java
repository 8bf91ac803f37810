/*
 * Draws the quick-time HUD from QteClientState each frame. An outer square's size follows the
 * shrink progress from OUTER_START down to OUTER_END, around a fixed inner square, with the target
 * key's letter at their shared centre. For hold-breath events it also draws a meter whose fill and
 * colour follow the breath level. Nothing is drawn unless a start packet is active.
 */
package com.bravilia.deathangels.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.bravilia.deathangels.network.QteStartPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

/**
 * The QTE HUD: an outer square that shrinks over the centre of the screen,
 * a fixed inner square to match, and which key to hit. Hold-breath events
 * also draw a breath meter below.
 */
public class QteOverlay implements IGuiOverlay {
    /**
     * Indexed by the packet's target key, in the same W A S D order that the key check uses.
     */
    private static final String[] KEY_LABELS = { "W", "A", "S", "D" };

    /**
     * The breath meter's colour blends between this red when empty and the match green when full.
     */
    private static final int COL_OUTER = 0xFFE0483C;
    private static final int COL_OUTER_MATCH = 0xFF3FCB8B;
    private static final int COL_INNER = 0xFFB9C2CC;
    private static final int COL_TEXT = 0xFFFFFFFF;

    @Override
    public void render(ForgeGui gui, GuiGraphics graphics, float partialTick, int screenWidth, int screenHeight) {
        if (!QteClientState.isActive()) {
            return;
        }
        QteStartPacket packet = QteClientState.current();
        if (packet == null) {
            return;
        }

        Minecraft mc = Minecraft.m_91087_();
        Font font = mc.f_91062_;

        int cx = screenWidth / 2;
        // The centre sits 40 pixels above the screen middle, which leaves room for the meter
        // below.
        int cy = screenHeight / 2 - 40;

        float progress = QteClientState.progress();
        // Progress 0 gives 70 and progress 1 gives 14. At 44/56, about 0.79, it equals the inner
        // size of 26.
        float outerSize = QteClientState.OUTER_START + (QteClientState.OUTER_END - QteClientState.OUTER_START) * progress;
        float innerSize = QteClientState.INNER_SIZE;

        // Turns green while the outer size is within 5 of the inner one, that is between 21 and
        // 31, or progress from about 0.70 to 0.88.
        boolean matched = Math.abs(outerSize - innerSize) < 5.0F;

        RenderSystem.enableBlend();

        drawSquareOutline(graphics, cx, cy, outerSize, matched ? COL_OUTER_MATCH : COL_OUTER);
        drawSquareOutline(graphics, cx, cy, innerSize, COL_INNER);

        // Clamps the index into 0..3, so an out-of-range key from the packet still shows a label.
        String label = KEY_LABELS[Math.max(0, Math.min(3, packet.targetKey))];
        graphics.m_280137_(font, label, cx, cy - 4, COL_TEXT);

        // Breath meter: green when full, shifting to red as it empties.
        if (packet.holdBreath) {
            float b = QteClientState.breathLevel();
            // Each channel moves linearly from the red at b = 0 to the green at b = 1; for
            // example, b = 0.5 gives r = 143.
            int r = (int) (224 + (63 - 224) * b);
            int g = (int) (72 + (203 - 72) * b);
            int bl = (int) (60 + (139 - 60) * b);
            int meterColor = 0xFF000000 | (r << 16) | (g << 8) | bl;
            int barW = 96;
            int barX = cx - barW / 2;
            int barY = cy + 45;
            graphics.m_280509_(barX, barY, barX + barW, barY + 32, 0xFFB9C2CC);
            graphics.m_280509_(barX + 2, barY + 2, barX + barW - 2, barY + 30, 0xEE182029);
            graphics.m_280653_(font, Component.m_237115_("hud.deathangels.space"), cx, barY + 5, COL_TEXT);
            graphics.m_280509_(barX + 6, barY + 19, barX + barW - 6, barY + 26, 0xFF482A2A);
            // The track is 84 pixels wide, so half breath fills 42 of them.
            int fill = (int) ((barW - 12) * b);
            graphics.m_280509_(barX + 6, barY + 19, barX + 6 + fill, barY + 26, meterColor);
            graphics.m_280653_(font, Component.m_237115_("hud.deathangels.hold_breath"), cx, barY + 36, meterColor);
        }

        RenderSystem.disableBlend();
    }

    private static void drawSquareOutline(GuiGraphics graphics, int cx, int cy, float size, int colour) {
        // Half is truncated, so a fractional size draws smaller: 25.5 gives a 24-pixel square.
        int half = (int) (size / 2.0F);
        int x0 = cx - half;
        int y0 = cy - half;
        int x1 = cx + half;
        int y1 = cy + half;

        // Each edge is one pixel thick and lies inside the box.
        graphics.m_280509_(x0, y0, x1, y0 + 1, colour); // top
        graphics.m_280509_(x0, y1 - 1, x1, y1, colour); // bottom
        graphics.m_280509_(x0, y0, x0 + 1, y1, colour); // left
        graphics.m_280509_(x1 - 1, y0, x1, y1, colour); // right
    }
}
