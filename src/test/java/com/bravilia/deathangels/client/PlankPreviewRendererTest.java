/*
 * Checks the plank-bridge preview by starting and dragging PlankClientState, posting one
 * AFTER_TRANSLUCENT_BLOCKS frame on the Forge bus, and reading the matrix that the bridge block
 * entity's GeckoLib renderer records. The recorded pose must place the model at the target
 * relative to the camera and tilt it by the drag. After stop, a second frame must record nothing.
 */
package com.bravilia.deathangels.client;

import static org.junit.jupiter.api.Assertions.*;

import com.bravilia.deathangels.HostWorld;
import com.bravilia.deathangels.block.PropBlockEntity;
import com.bravilia.deathangels.registry.*;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.List;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.core.*;
import net.minecraft.world.phys.*;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.*;
import software.bernie.geckolib.renderer.GeoBlockRenderer;

/** The plank preview drawn at the client's target. */
class PlankPreviewRendererTest {
    @Test
    void previewDrawsAtTargetTiltedByProgress() {
        HostWorld.create();
        BlockPos target = new BlockPos(3, 0, 5);
        // renderedPoses is the list the renderer for this block entity type appends to on each
        // draw; the block entity built here only serves to look that renderer up.
        List<Matrix4f> poses = ((GeoBlockRenderer<?>) Minecraft.m_91087_().m_167982_().m_112265_(
                new PropBlockEntity(ModBlockEntities.PLANK_BRIDGE.get(), target, ModBlocks.PLANK_BRIDGE.get().m_49966_()))).renderedPoses;
        RenderLevelStageEvent frame = new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS,
                null, new PoseStack(), null, 0, 0, new Camera(new Vec3(1, 1, 1)), null);
        // Emptying the shared list first means index 0 below is the pose from this test's frame.
        poses.clear();
        try {
            PlankClientState.start(target, Direction.SOUTH);
            PlankClientState.drag(48);
            MinecraftForge.EVENT_BUS.post(frame);
            Matrix4f pose = poses.get(0);
            Vector3f base = pose.transformPosition(new Vector3f(0.5f, 0, 0.5f));
            // Target (3,0,5) puts the model base at (3.5,0,5.5); minus the camera at (1,1,1) that
            // is (2.5,-1,4.5), and the expected y of -0.98 adds a 0.02 lift.
            assertEquals(new Vector3f(2.5f, -0.98f, 4.5f).distance(base), 0, 1e-4);
            Vector3f up = pose.transformPosition(new Vector3f(0.5f, 1, 0.5f)).sub(base);
            // drag(48) must give a 30 degree tilt: the unit up axis leans toward negative z, so
            // its y is cos 30 and its z is -sin 30.
            assertEquals(Math.cos(Math.toRadians(30)), up.y, 1e-4);
            assertEquals(-Math.sin(Math.toRadians(30)), up.z, 1e-4);
        } finally {
            // Stopping in finally keeps the static client state from leaking into later tests when
            // an assertion fails.
            PlankClientState.stop();
        }
        MinecraftForge.EVENT_BUS.post(frame);
        // With the state stopped the frame adds no pose, so the count stays at the single one from
        // the first frame.
        assertEquals(1, poses.size());
    }
}
