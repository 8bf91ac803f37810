// Stand-in for Minecraft's AbstractWidget: position, size, message, active/visible, and mouse click/drag/release dispatch.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    private int f_93620_;
    private int f_93621_;
    protected int f_93618_;
    protected int f_93619_;
    public boolean f_93623_ = true;
    public boolean f_93624_ = true;
    private Component message;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.f_93620_ = x;
        this.f_93621_ = y;
        this.f_93618_ = width;
        this.f_93619_ = height;
        this.message = message;
    }

    public int m_252754_() {
        return f_93620_;
    }

    public int m_252907_() {
        return f_93621_;
    }

    public int m_5711_() {
        return f_93618_;
    }

    public int m_93694_() {
        return f_93619_;
    }

    public Component m_6035_() {
        return message;
    }

    public void m_93666_(Component message) {
        this.message = message;
    }

    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // Hover state and tooltips are not updated here, unlike Minecraft, which sets hover before
        // drawing.
        if (f_93624_) {
            m_87963_(g, mouseX, mouseY, partialTick);
        }
    }

    /**
     * Minecraft leaves this abstract, while here a box and a centred label are recorded.
     */
    protected void m_87963_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        g.m_280509_(f_93620_, f_93621_, f_93620_ + f_93618_, f_93621_ + f_93619_, f_93623_ ? 0xFF6F6F6F : 0xFF2F2F2F);
        g.m_280653_(Minecraft.m_91087_().f_91062_, message, f_93620_ + f_93618_ / 2, f_93621_ + (f_93619_ - 8) / 2,
                f_93623_ ? 0xFFFFFFFF : 0xFFA0A0A0);
    }

    public boolean m_5953_(double x, double y) {
        return f_93623_ && f_93624_ && x >= f_93620_ && y >= f_93621_ && x < f_93620_ + f_93618_ && y < f_93621_ + f_93619_;
    }

    public boolean m_6375_(double x, double y, int button) {
        if (button == 0 && m_5953_(x, y)) {
            // No click sound plays here before the click handler, unlike Minecraft.
            m_5716_(x, y);
            return true;
        }
        return false;
    }

    public boolean m_6348_(double x, double y, int button) {
        if (button == 0) {
            m_7691_(x, y);
            return true;
        }
        return false;
    }

    public boolean m_7979_(double x, double y, int button, double dx, double dy) {
        if (button == 0) {
            m_7212_(x, y, dx, dy);
            return true;
        }
        return false;
    }

    public boolean m_7933_(int key, int scanCode, int modifiers) {
        return false;
    }

    public void m_5716_(double x, double y) {
    }

    public void m_7691_(double x, double y) {
    }

    protected void m_7212_(double x, double y, double dx, double dy) {
    }
}
