package com.bravilia.deathangels.client;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

/**
 * The tutorial hint box. It hides itself while the GUI is hidden or any
 * screen is open.
 */
public class TutorialOverlay implements IGuiOverlay {
    private static final int WIDTH = 280;
    private static final int COL_BG = 0xCC0B0D10;
    private static final int COL_BORDER = 0xFF2C3138;
    private static final int COL_TEXT = 0xFFE8CFA0;

    @Override
    public void render(ForgeGui gui, GuiGraphics graphics, float partialTick, int screenWidth, int screenHeight) {
        String key = TutorialClientState.current();
        if (key == null) {
            return;
        }
        Minecraft mc = Minecraft.m_91087_();
        // The timer keeps counting while the hint is hidden, so it can expire unseen.
        if (mc.f_91066_.f_92062_ || mc.f_91080_ != null) {
            return;
        }

        Font font = mc.f_91062_;
        Component text = Component.m_237115_(key);
        // Wraps to 260 px, leaving 10 px of padding on each side.
        List<FormattedCharSequence> lines = font.m_92923_(text, WIDTH - 20);

        // 8 px padding above and below, plus line height and a 2 px gap per line. For example, 3
        // lines of a 9 px font give 16 + 33 = 49.
        int height = 16 + lines.size() * (font.f_92710_ + 2);
        int x = screenWidth / 2 - WIDTH / 2;
        int y = 40;
        float alpha = TutorialClientState.alpha();

        // The fade alpha replaces each colour's own alpha, so at full opacity the background's
        // 0xCC becomes 0xFF. The text's alpha stays at 4 or more, as the font draws less as opaque.
        int alphaByte = Math.max(0, Math.min(255, (int) (alpha * 255)));
        int bg = (alphaByte << 24) | (COL_BG & 0x00FFFFFF);
        int border = (alphaByte << 24) | (COL_BORDER & 0x00FFFFFF);
        int textCol = (Math.max(alphaByte, 4) << 24) | (COL_TEXT & 0x00FFFFFF);

        RenderSystem.enableBlend();

        graphics.m_280509_(x, y, x + WIDTH, y + height, bg);
        graphics.m_280509_(x, y, x + WIDTH, y + 1, border);
        graphics.m_280509_(x, y + height - 1, x + WIDTH, y + height, border);

        int ty = y + 8;
        for (FormattedCharSequence line : lines) {
            graphics.m_280364_(font, line, screenWidth / 2, ty, textCol);
            ty += font.f_92710_ + 2;
        }

        RenderSystem.disableBlend();
    }
}
