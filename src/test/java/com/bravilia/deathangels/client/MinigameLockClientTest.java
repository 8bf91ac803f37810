/*
 * Checks the client side of the plank minigame lock. Before each test, both the client player and
 * the server player start a plank use at pitch 45, and the server's flatLayers is copied to the
 * client level. While the lock holds, the camera event and the player's yaw are held at the start
 * values and movement input is zeroed. Ending the server session releases movement. Mouse motion
 * is turned into plank drag packets until the bridge is laid. After each test the server session
 * is cancelled, the client plank state is stopped and the mouse is handled again.
 */
package com.bravilia.deathangels.client;

import static org.junit.jupiter.api.Assertions.*;

import com.bravilia.deathangels.HostWorld;
import com.bravilia.deathangels.item.WoodenPlankItem;
import com.bravilia.deathangels.network.*;
import com.bravilia.deathangels.registry.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import org.junit.jupiter.api.*;

/** Client side of the minigame lock: held camera, blocked movement, mouse drained into plank drag. */
class MinigameLockClientTest {
    final Minecraft mc = Minecraft.m_91087_();
    HostWorld w;

    @BeforeEach
    void startPlankOnBothSides() {
        w = HostWorld.create();
        mc.f_91073_.flatLayers = w.level.flatLayers;
        // The session must exist on both sides: the server player for the lock, and the client
        // player for the camera and input checks.
        for (Player p : new Player[] {mc.f_91074_, w.player}) {
            p.m_146926_(45);
            p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.WOODEN_PLANK.get()));
            ModItems.WOODEN_PLANK.get().m_7203_(p.m_9236_(), p, InteractionHand.MAIN_HAND);
        }
        ModNetwork.CHANNEL.sent.clear();
    }

    @AfterEach
    void tearDown() {
        WoodenPlankItem.cancelSession(w.player);
        PlankClientState.stop();
        mc.f_91067_.m_91602_();
    }

    @Test
    void lockHoldsCameraAndMovementKeys() {
        LocalPlayer lp = mc.f_91074_;
        // Holds key f_92085_ and turns the client player to yaw 90. The event, posted with yaw 90
        // and pitch 10, must still return yaw 0 and pitch 45, the angles held when the plank
        // started.
        mc.f_91066_.f_92085_.m_7249_(true);
        lp.m_146922_(90);
        ViewportEvent.ComputeCameraAngles angles = new ViewportEvent.ComputeCameraAngles(mc.f_91063_, null, 0, 90, 10, 0);
        MinecraftForge.EVENT_BUS.post(angles);
        assertEquals(0, angles.getYaw());
        assertEquals(45, angles.getPitch());
        lp.m_146922_(90);
        // After a tick the yaw is pulled back to 0, and the f_108618_ movement fields stay at
        // false and 0 while locked.
        w.tick(1);
        assertEquals(0, lp.m_146908_());
        assertFalse(lp.f_108618_.f_108568_);
        assertEquals(0, lp.f_108618_.f_108567_);
        // m_21253_ on the server player ends the session. One tick later the client state is
        // inactive, and the held key gives f_108567_ 1.
        w.player.m_21253_();
        w.tick(1);
        assertFalse(PlankClientState.isActive());
        assertEquals(1, lp.f_108618_.f_108567_);
        // Shift is held for one tick and then released; the assert checks that this does not
        // reduce f_108567_.
        mc.f_91066_.f_92090_.m_7249_(true);
        w.tick(1);
        mc.f_91066_.f_92090_.m_7249_(false);
        assertEquals(1, lp.f_108618_.f_108567_, "shift held while not crouching, as in flight, keeps full speed");
    }

    @Test
    void mouseMovementBecomesPlankDrag() {
        // The screen is cleared so that mouse motion reaches the handler. onMove(30, 400) followed
        // by two ticks must give progress 0.75 and send PlankDragPacket deltas that add up to 60.
        mc.m_91152_(null);
        mc.f_91067_.onMove(30, 400);
        w.tick(2);
        assertEquals(0.75f, PlankClientState.progress(), 1e-4);
        assertEquals(60f, ModNetwork.CHANNEL.sent.stream().filter(p -> p instanceof PlankDragPacket)
                .mapToDouble(p -> ((PlankDragPacket) p).delta()).sum(), 1e-3);
        // A further onMove(0, 200) finishes the drag: a PLANK_BRIDGE appears at (0, 0, 2) and the
        // client state turns inactive.
        mc.f_91067_.onMove(0, 200);
        w.tick(2);
        assertTrue(w.level.m_8055_(new BlockPos(0, 0, 2)).m_60713_(ModBlocks.PLANK_BRIDGE.get()));
        assertFalse(PlankClientState.isActive());
    }
}
