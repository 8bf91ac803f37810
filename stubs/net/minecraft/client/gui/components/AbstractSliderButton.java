// Stand-in for Minecraft's AbstractSliderButton: a 0..1 value set by click, drag or arrow keys, applied on change.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

public abstract class AbstractSliderButton extends AbstractWidget {
    protected double f_93577_;

    protected AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        this.f_93577_ = value;
    }

    protected abstract void m_5695_();

    protected abstract void m_5697_();

    @Override
    protected void m_87963_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        super.m_87963_(g, mouseX, mouseY, partialTick);
        int hx = m_252754_() + (int) (f_93577_ * (f_93618_ - 8));
        g.m_280509_(hx, m_252907_(), hx + 8, m_252907_() + f_93619_, 0xFFC6C6C6);
    }

    @Override
    public void m_5716_(double x, double y) {
        setValueFromMouse(x);
    }

    @Override
    protected void m_7212_(double x, double y, double dx, double dy) {
        setValueFromMouse(x);
    }

    @Override
    public boolean m_7933_(int key, int scanCode, int modifiers) {
        // Arrow keys always move the value here, whereas Minecraft moves it only after Enter or
        // Space has switched the slider into editing.
        if (key == GLFW.GLFW_KEY_LEFT || key == GLFW.GLFW_KEY_RIGHT) {
            setValue(f_93577_ + (key == GLFW.GLFW_KEY_LEFT ? -1.0 : 1.0) / (f_93618_ - 8));
            return true;
        }
        return false;
    }

    private void setValueFromMouse(double x) {
        setValue((x - (m_252754_() + 4)) / (f_93618_ - 8));
    }

    private void setValue(double value) {
        double old = f_93577_;
        f_93577_ = Math.max(0.0, Math.min(1.0, value));
        if (old != f_93577_) {
            m_5697_();
        }
        m_5695_();
    }
}
