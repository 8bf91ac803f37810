// Stand-in for Minecraft's GuiGraphics: records every fill and text draw in a public list instead of drawing.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class GuiGraphics {
    public final List<Draw> draws = new ArrayList<>();

    public GuiGraphics(Minecraft minecraft, MultiBufferSource.BufferSource buffers) {
    }

    public record Draw(String kind, int x1, int y1, int x2, int y2, int color, String text) {
        @Override
        public String toString() {
            String c = String.format("#%08X", color);
            return kind.equals("fill") ? "fill " + x1 + "," + y1 + " -> " + x2 + "," + y2 + " " + c
                    : "text \"" + text + "\" at " + x1 + "," + y1 + " " + c;
        }
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        draws.add(new Draw("fill", Math.min(x1, x2), Math.min(y1, y2), Math.max(x1, x2), Math.max(y1, y2), color, null));
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        // The shadow flag is ignored, so no shadow is recorded and the end x lacks the extra pixel
        // Minecraft adds for a shadow.
        return text(font, text.getString(), x, y, color);
    }

    public void m_280137_(Font font, String text, int x, int y, int color) {
        text(font, text, x - font.m_92895_(text) / 2, y, color);
    }

    public void m_280653_(Font font, Component text, int x, int y, int color) {
        m_280137_(font, text.getString(), x, y, color);
    }

    public void m_280364_(Font font, FormattedCharSequence text, int x, int y, int color) {
        m_280137_(font, text.text(), x, y, color);
    }

    private int text(Font font, String text, int x, int y, int color) {
        int w = font.m_92895_(text);
        draws.add(new Draw("text", x, y, x + w, y + font.f_92710_, (color & 0xFC000000) == 0 ? color | 0xFF000000 : color, text));
        return x + w;
    }
}
