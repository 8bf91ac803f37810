/*
 * Drives the client quick-time event that a bear trap starts. Before each test a trap is placed at
 * pos, the world ticks once so it catches the player, and the recorded network channel is emptied.
 * Tests then tick toward the answer window and press keys through Forge input events. They render
 * the trap_qte overlay into a recording GuiGraphics and read the last QteResultPacket, the scream
 * sounds and the noise left in the level.
 */
package com.bravilia.deathangels.client;

import static org.junit.jupiter.api.Assertions.*;

import com.bravilia.deathangels.HostWorld;
import com.bravilia.deathangels.block.*;
import com.bravilia.deathangels.event.MinigameLockHandler;
import com.bravilia.deathangels.network.*;
import com.bravilia.deathangels.registry.*;
import com.bravilia.deathangels.sound.NoiseManager;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.common.MinecraftForge;
import org.junit.jupiter.api.*;
import org.lwjgl.glfw.GLFW;

/** The client QTE state and overlay, started by a bear trap catch. */
class QteClientStateTest {
    /**
     * Answer keys in targetKey order: index 0 to 3 map to W, A, S, D, the same order as the "WASD"
     * label lookup below.
     */
    private static final int[] KEYS = {GLFW.GLFW_KEY_W, GLFW.GLFW_KEY_A, GLFW.GLFW_KEY_S, GLFW.GLFW_KEY_D};
    private final BlockPos pos = new BlockPos(0, HostWorld.SURFACE, 0);
    private HostWorld w;

    @BeforeEach
    void catchPlayer() {
        w = HostWorld.create();
        w.level.m_7731_(pos, ModBlocks.BEAR_TRAP.get().m_49966_(), 3);
        w.tick(1);
        // Clearing here leaves only packets sent by the test body, which result() and the
        // empty-channel check depend on.
        ModNetwork.CHANNEL.sent.clear();
    }

    @AfterEach
    void leaveWorld() {
        // Nulling the client player and running one client tick keeps this test's player out of
        // the next test.
        Minecraft.m_91087_().f_91074_ = null;
        Minecraft.m_91087_().tickClient();
    }

    private static void press(int key) {
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key, 0, GLFW.GLFW_PRESS, 0));
    }

    private void toWindow() {
        // Ticks until progress reaches 0.75, the point the tests treat as the answer window; the
        // 80-tick cap stops the loop if progress stalls.
        for (int i = 0; i < 80 && QteClientState.progress() < 0.75f; i++) w.tick(1);
    }

    private static int target() {
        return KEYS[QteClientState.current().targetKey];
    }

    private static List<GuiGraphics.Draw> overlay() {
        GuiGraphics g = new GuiGraphics(Minecraft.m_91087_(), null);
        ForgeGui.OVERLAYS.get(new ResourceLocation("deathangels", "trap_qte"))
                .render(new ForgeGui(Minecraft.m_91087_()), g, 0, 480, 270);
        return g.draws;
    }

    private long screams() {
        return w.level.sounds.stream().filter(s -> s.sound() == ModSounds.PLAYER_SCREAM.get()).count();
    }

    private QteResultPacket result() {
        return (QteResultPacket) ModNetwork.CHANNEL.sent.stream().filter(QteResultPacket.class::isInstance)
                .reduce((a, b) -> b).orElseThrow();
    }

    @Test
    void rightKeyInWindowFreesPlayer() {
        List<GuiGraphics.Draw> early = overlay();
        toWindow();
        List<GuiGraphics.Draw> late = overlay();
        // The first draw narrows as progress rises and takes the colour 0xFF3FCB8B once inside the
        // window.
        assertTrue(late.get(0).x2() - late.get(0).x1() < early.get(0).x2() - early.get(0).x1());
        assertEquals(0xFF3FCB8B, late.get(0).color());
        String label = String.valueOf("WASD".charAt(QteClientState.current().targetKey));
        assertTrue(late.stream().anyMatch(d -> label.equals(d.text())));
        assertTrue(late.stream().anyMatch(d -> "Hold your breath!".equals(d.text())));
        press(target());
        assertFalse(QteClientState.isActive());
        assertTrue(result().success);
        assertEquals(TrapState.DISARMED, w.level.m_8055_(pos).m_61143_(BearTrapBlock.STATE));
        // m_21223_ ends exactly 6 below m_21233_, and the player is no longer locked by
        // MinigameLockHandler.
        assertEquals(w.player.m_21233_() - 6f, w.player.m_21223_(), 1e-4);
        assertFalse(MinigameLockHandler.isLocked(w.player.m_20148_()));
    }

    @Test
    void earlyOrWrongKeyMakesPlayerScream() {
        // A press before the window fails even with the right key: it sends a failed result, one
        // scream, and an 85 noise from the player.
        press(target());
        assertFalse(result().success);
        assertEquals(1, screams());
        assertEquals(85f, NoiseManager.recentNoiseFrom(w.level, w.player.m_19879_(), 0));
        toWindow();
        // Adding 1 modulo 4 always picks a different one of the four keys; for example, target 3
        // (D) becomes 0 (W).
        press(KEYS[(QteClientState.current().targetKey + 1) % 4]);
        assertEquals(2, ModNetwork.CHANNEL.sent.stream().filter(QteResultPacket.class::isInstance).count());
        assertFalse(result().success);
        assertEquals(TrapState.TRIGGERED, w.level.m_8055_(pos).m_61143_(BearTrapBlock.STATE));
        // A wrong key inside the window adds a second failed result but leaves the trap triggered
        // and the QTE running.
        assertTrue(QteClientState.isActive());
    }

    @Test
    void spaceIsNotAnAnswer() {
        // Space is not in KEYS, so it must send nothing and leave the QTE running.
        press(GLFW.GLFW_KEY_SPACE);
        assertTrue(ModNetwork.CHANNEL.sent.isEmpty());
        assertTrue(QteClientState.isActive());
    }

    @Test
    void emptyBreathScreamsOnServer() {
        int ticks = 0;
        while (ModNetwork.CHANNEL.sent.stream().noneMatch(QteScreamPacket.class::isInstance) && ticks < 100) {
            w.tick(1);
            ticks++;
        }
        // With no input, breath runs out in 58 to 62 ticks; the 100-tick cap ends the loop if no
        // QteScreamPacket is ever sent.
        assertTrue(ticks >= 58 && ticks <= 62, "breath drains in about 60 ticks, took " + ticks);
        assertEquals(0f, QteClientState.breathLevel());
        assertEquals(1, screams());
        assertEquals(85f, NoiseManager.recentNoiseFrom(w.level, w.player.m_19879_(), 1));
    }
}
