/*
 * Holds which tutorial hint to show and counts down its display time by one at the end of each
 * client tick. TutorialOverlay reads the key and the alpha from here.
 */
package com.bravilia.deathangels.client;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-side timer for the tutorial hint drawn by TutorialOverlay.
 */
@Mod.EventBusSubscriber(modid = "deathangels", value = Dist.CLIENT)
public final class TutorialClientState {
    private static final int DISPLAY_TICKS = 200; // 10 seconds

    private static String translationKey;
    private static int ticksLeft;

    private TutorialClientState() {
    }

    public static void show(String translationKey) {
        TutorialClientState.translationKey = translationKey;
        // A new call restarts the full 200 ticks, even if a hint is already showing.
        ticksLeft = DISPLAY_TICKS;
    }

    public static String current() {
        // Returns null once the time runs out, even though the last key is still stored.
        return ticksLeft > 0 ? translationKey : null;
    }

    /** Fade out over the last second. */
    public static float alpha() {
        if (ticksLeft <= 0) {
            return 0.0F;
        }
        // Stays fully opaque until the last 20 ticks, then fades linearly; 10 ticks left gives
        // 0.5.
        return Math.min(1.0F, ticksLeft / 20.0F);
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        if (ticksLeft > 0) {
            ticksLeft--;
        }
    }
}
