/*
 * Checks the sound level meter from the server's sync packets to the client's smoothed values and
 * HUD. With the meter held, sprinting must send five NoiseSyncPacket in ten ticks, with player
 * noise at 46 × 1.9. The client's smoothed value must still be climbing toward that reading, and
 * the HUD must show the label, the reading, "Exposed", the ambient value, a red bar segment and an
 * ambient marker. With empty hands on both sides, no syncs are sent and no meter is drawn.
 */
package com.bravilia.deathangels.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bravilia.deathangels.HostWorld;
import com.bravilia.deathangels.network.ModNetwork;
import com.bravilia.deathangels.network.NoiseSyncPacket;
import com.bravilia.deathangels.registry.ModItems;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

/** Job 8: the sound level meter's packets, client smoothing and HUD. */
class NoiseHudOverlayTest {
    /**
     * Counts NoiseSyncPacket entries in the sent list while holding that list's monitor.
     */
    private static long syncs() {
        synchronized (ModNetwork.CHANNEL.sent) {
            return ModNetwork.CHANNEL.sent.stream().filter(p -> p instanceof NoiseSyncPacket).count();
        }
    }

    private static List<GuiGraphics.Draw> hud() {
        GuiGraphics g = new GuiGraphics(Minecraft.m_91087_(), null);
        Minecraft.m_91087_().f_91065_.m_280421_(g, 0.0F);
        return g.draws;
    }

    @Test
    void heldMeterShowsSprintAsExposed() {
        HostWorld w = HostWorld.create();
        // The meter goes into the client player's hand. Two ticks run before the baseline count,
        // so the sprint syncs are counted from a settled start.
        Minecraft.m_91087_().f_91074_.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.SOUND_LEVEL_METER.get()));
        w.tick(2);
        long before = syncs();
        w.player.m_6858_(true);
        w.player.m_21564_(1.0F);
        w.tick(10);
        // Ten ticks of sprinting must add exactly 5 syncs.
        assertEquals(5, syncs() - before);
        NoiseSyncPacket last = (NoiseSyncPacket) ModNetwork.CHANNEL.sent.get(ModNetwork.CHANNEL.sent.size() - 1);
        // 46.0 × 1.9 = 87.4, within 1e-3. The last packet sent is taken as the latest reading.
        assertEquals(46.0F * 1.9F, last.playerNoise, 1e-3);
        assertFalse(last.masked || ClientNoiseState.masked);
        // A smoothed value above 40 but below 87.4 shows the client is still easing toward the
        // latest reading.
        assertTrue(ClientNoiseState.smoothPlayer > 40.0F && ClientNoiseState.smoothPlayer < last.playerNoise);
        List<GuiGraphics.Draw> draws = hud();
        List<String> texts = draws.stream().map(GuiGraphics.Draw::text).toList();
        // The reading and ambient values are drawn as truncated ints of the smoothed values, so
        // the expected strings are built the same way.
        assertTrue(texts.containsAll(List.of("Sound Level", (int) ClientNoiseState.smoothPlayer + " dB", "Exposed",
                "amb " + (int) ClientNoiseState.smoothAmbient)), texts::toString);
        // A bar segment in 0xFFE0483C, 6 pixels tall, and a marker in 0xFF7FC4F5 must both be
        // drawn.
        assertTrue(draws.stream().anyMatch(d -> d.color() == 0xFFE0483C && d.y2() - d.y1() == 6), "red bar segment");
        assertTrue(draws.stream().anyMatch(d -> d.color() == 0xFF7FC4F5), "ambient marker");
    }

    @Test
    void emptyHandGetsNoReadingNorHud() {
        HostWorld w = HostWorld.create();
        // Both the server player and the client player hold f_41583_, so neither side has a meter.
        // Six ticks must produce no syncs and no "Sound Level" draw.
        w.player.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
        Minecraft.m_91087_().f_91074_.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
        long before = syncs();
        w.tick(6);
        assertEquals(0, syncs() - before);
        assertTrue(hud().stream().noneMatch(d -> "Sound Level".equals(d.text())));
    }
}
