/*
 * Reads and clears the mouse handler's private accumulated movement through reflection, so a
 * minigame can take mouse input without it reaching the camera. consume turns the vertical delta
 * into plank drag only while a plank session is active, no f_91080_ screen is open and m_91600_
 * holds. It then resets the deltas in every case.
 */
package com.bravilia.deathangels.client;

import java.lang.reflect.Field;

import net.minecraft.client.Minecraft;
import net.minecraft.client.MouseHandler;
import net.minecraft.util.SmoothDouble;
import net.minecraftforge.fml.util.ObfuscationReflectionHelper;

public final class LockedMouseInput {
    /**
     * The fields are looked up once, when the class first initialises, so a failed lookup shows up
     * at that point rather than inside consume.
     */
    private static final Field DX = ObfuscationReflectionHelper.findField(MouseHandler.class, "f_91516_");
    private static final Field DY = ObfuscationReflectionHelper.findField(MouseHandler.class, "f_91517_");
    private static final Field SX = ObfuscationReflectionHelper.findField(MouseHandler.class, "f_91514_");
    private static final Field SY = ObfuscationReflectionHelper.findField(MouseHandler.class, "f_91515_");

    public static void consume(MouseHandler mouse) {
        Minecraft mc = Minecraft.m_91087_();
        try {
            double dy = DY.getDouble(mouse);
            if (PlankClientState.isActive() && mc.f_91080_ == null && mouse.m_91600_()) {
                // The scale is cubed. With the option at 0.5, sens is 0.5*0.6+0.2 = 0.5, so dy 10
                // gives 10*0.125*8*0.15 = 1.5 drag.
                double sens = mc.f_91066_.m_231964_().m_231551_() * 0.6D + 0.2D;
                PlankClientState.drag((float) (dy * sens * sens * sens * 8D * 0.15D));
            }
            // Runs whether or not drag was applied, so each call discards the accumulated deltas.
            reset(mouse);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Unable to consume minigame mouse", e);
        }
    }

    public static void reset(MouseHandler mouse) {
        try {
            DX.setDouble(mouse, 0D);
            DY.setDouble(mouse, 0D);
            ((SmoothDouble) SX.get(mouse)).m_14236_();
            ((SmoothDouble) SY.get(mouse)).m_14236_();
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Unable to reset minigame mouse", e);
        }
    }
}
