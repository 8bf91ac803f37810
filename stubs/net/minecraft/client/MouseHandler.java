// Stand-in for Minecraft's MouseHandler: grab state and the accumulated mouse movement the mod drains by reflection.
package net.minecraft.client;

import net.minecraft.util.SmoothDouble;

public class MouseHandler {
    private double f_91516_;
    private double f_91517_;
    private final SmoothDouble f_91514_ = new SmoothDouble();
    private final SmoothDouble f_91515_ = new SmoothDouble();
    private boolean grabbed;

    public void onMove(double dx, double dy) {
        if (grabbed) {
            f_91516_ += dx;
            f_91517_ += dy;
        }
    }

    public boolean m_91600_() {
        return grabbed;
    }

    public void m_91601_() {
        grabbed = true;
    }

    public void m_91602_() {
        grabbed = false;
        KeyMapping.m_90955_();
    }
}
