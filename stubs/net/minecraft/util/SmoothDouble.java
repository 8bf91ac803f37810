// Stand-in for Minecraft's SmoothDouble: eases accumulated mouse input toward its target.
package net.minecraft.util;

public class SmoothDouble {
    private double target, current;

    public double m_14237_(double input, double rate) {
        target += input;
        double step = (target - current) * Math.min(1.0, rate);
        current += step;
        return step;
    }

    public void m_14236_() { target = current = 0.0; }
}
