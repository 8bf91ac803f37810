// Stand-in for Minecraft's Screen: title, size and widgets; routes clicks, drags, releases and keys (Esc closes).
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

public class Screen {
    protected final Component f_96539_;
    public int f_96543_;
    public int f_96544_;
    protected Minecraft f_96541_;
    protected Font f_96547_;
    private final List<AbstractWidget> children = new ArrayList<>();
    private AbstractWidget focused;
    private boolean dragging;

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    public Component m_96636_() {
        return f_96539_;
    }

    public List<AbstractWidget> m_6702_() {
        return children;
    }

    public final void m_6575_(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96547_ = minecraft.f_91062_;
        this.f_96543_ = width;
        this.f_96544_ = height;
        // Widgets are rebuilt on every call here, while Minecraft runs init only the first time
        // and just repositions them later.
        m_232761_();
    }

    protected void m_232761_() {
        children.clear();
        focused = null;
        m_7856_();
    }

    protected void m_7856_() {
    }

    protected <T extends AbstractWidget> T m_142416_(T widget) {
        children.add(widget);
        return widget;
    }

    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget w : children) {
            w.m_88315_(g, mouseX, mouseY, partialTick);
        }
    }

    public void m_280273_(GuiGraphics g) {
        // A flat fill replaces Minecraft's gradient over a level and its dirt texture when there
        // is no level.
        g.m_280509_(0, 0, f_96543_, f_96544_, f_96541_ != null && f_96541_.f_91073_ != null ? 0xC0101010 : 0xFF1E1E1E);
    }

    public boolean m_6913_() {
        return true;
    }

    public void m_7379_() {
        f_96541_.m_91152_(null);
    }

    public boolean m_7933_(int key, int scanCode, int modifiers) {
        if (key == GLFW.GLFW_KEY_ESCAPE && m_6913_()) {
            m_7379_();
            return true;
        }
        // Tab and arrow-key focus moves, which Minecraft handles before this, are not done here.
        return focused != null && focused.m_7933_(key, scanCode, modifiers);
    }

    public boolean m_6375_(double x, double y, int button) {
        for (AbstractWidget w : List.copyOf(children)) {
            if (w.m_6375_(x, y, button)) {
                focused = w;
                dragging = button == 0;
                return true;
            }
        }
        return false;
    }

    public boolean m_7979_(double x, double y, int button, double dx, double dy) {
        return focused != null && dragging && button == 0 && focused.m_7979_(x, y, button, dx, dy);
    }

    public boolean m_6348_(double x, double y, int button) {
        dragging = false;
        return focused != null && focused.m_6348_(x, y, button);
    }
}
