package com.bravilia.deathangels.client;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-side screen shake singleton.
 * Call ScreenShakeHandler.shake(durationTicks, intensity) to start.
 * Shake uses layered sine waves at different speeds and axes.
 */
@Mod.EventBusSubscriber(modid = "deathangels", value = Dist.CLIENT)
public class ScreenShakeHandler {
    private static int ticksLeft = 0;
    private static int totalTicks = 0;
    private static float intensity = 0.0f;

    /**
     * Duration and strength are merged separately, so a short strong shake on top of a long weak
     * one keeps the long duration at the strong intensity.
     */
    public static void shake(int duration, float strength) {
        // Take the stronger/longer shake if one is already active
        ticksLeft = Math.max(ticksLeft, duration);
        // totalTicks only grows until reset, so the fade does not restart. For example, shake(100)
        // with 10 ticks left, then shake(40), gives progress 40/100 = 0.4.
        totalTicks = Math.max(totalTicks, duration);
        intensity = Math.max(intensity, strength);
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (ticksLeft > 0) {
            ticksLeft--;
        } else {
            // Reset happens one tick after ticksLeft reaches zero.
            intensity = 0.0f;
            totalTicks = 0;
        }
        // Advances ClientNoiseState on every client tick, whether or not a shake is running.
        ClientNoiseState.tick();
    }

    @SubscribeEvent
    public static void onComputeCameraAngles(ViewportEvent.ComputeCameraAngles event) {
        if (ticksLeft <= 0 || intensity <= 0.0f) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;

        // Remaining fraction: 1.0 when just started, falling to 0.0 at the end
        float progress = totalTicks == 0
                ? 0.0f
                : (float) ticksLeft / (float) totalTicks;

        // Fade out: stronger at the start, tapering off at the end.
        float envelope = progress * progress;

        // For example, half the time left gives envelope 0.25, so strength 1 peaks around 0.65
        // degrees.
        float currentIntensity = intensity * envelope * 2.6f;

        // Wall-clock time in milliseconds
        long t = (System.nanoTime() / 1_000_000L);

        // Layered sine waves at different speeds per axis
        float yawShake = (float) (
                Math.sin(t * 0.055) * 0.6 +   // slow heavy rumble
                        Math.sin(t * 0.130) * 0.4     // fast tremor
        ) * currentIntensity;

        float pitchShake = (float) (
                Math.sin(t * 0.071) * 0.5 +    // slow pitch shifts
                        Math.sin(t * 0.170) * 0.5      // fast vibrating snaps
        ) * currentIntensity;

        float rollShake = (float) Math.sin(t * 0.043) * currentIntensity * 0.8f; // heavy slow roll

        event.setYaw(event.getYaw() + yawShake);
        event.setPitch(event.getPitch() + pitchShake);
        event.setRoll(event.getRoll() + rollShake);
    }
}
