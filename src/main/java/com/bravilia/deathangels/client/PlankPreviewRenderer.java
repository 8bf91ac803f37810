/*
 * Draws a ghost of the plank-bridge block at the target position held by PlankClientState, turned
 * to the chosen facing and tilted up by the current progress. A single cached PropBlockEntity is
 * the render source. It is rebuilt when the target moves and dropped whenever the plank state goes
 * inactive. Drawing happens only in the after-translucent-blocks stage, using the dispatcher's
 * renderer for that entity, with the camera offset applied by hand.
 */
package com.bravilia.deathangels.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.bravilia.deathangels.block.PropBlockEntity;
import com.bravilia.deathangels.registry.ModBlockEntities;
import com.bravilia.deathangels.registry.ModBlocks;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "deathangels", value = Dist.CLIENT)
public final class PlankPreviewRenderer {
    /**
     * Cached render source, reused across frames while the target stays put; null means none has
     * been built yet.
     */
    private static PropBlockEntity preview;

    @SubscribeEvent
    public static void render(RenderLevelStageEvent event) {
        // Other stages still clear the cache when the plank state is inactive, so a stale preview
        // does not outlive the plank action.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) {
            if (!PlankClientState.isActive()) {
                preview = null;
            }
            return;
        }
        if (!PlankClientState.isActive()) {
            preview = null;
            return;
        }
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null || PlankClientState.target() == null) {
            return;
        }

        BlockPos pos = PlankClientState.target();
        // A new entity is built only on first use or when the target block changes. Giving it the
        // client level lets the renderer read world data for it.
        if (preview == null || !preview.m_58899_().equals(pos)) {
            preview = new PropBlockEntity(ModBlockEntities.PLANK_BRIDGE.get(), pos, ModBlocks.PLANK_BRIDGE.get().m_49966_());
            preview.m_142339_(mc.f_91073_);
        }

        BlockEntityRenderer<PropBlockEntity> renderer = mc.m_167982_().m_112265_(preview);
        if (renderer == null) {
            return;
        }

        PoseStack pose = event.getPoseStack();
        Vec3 camera = event.getCamera().m_90583_();
        pose.m_85836_();
        // Positions are camera-relative. This moves to the centre of the block's floor, lifted by
        // 0.02, which becomes the pivot for both rotations.
        pose.m_85837_(pos.m_123341_() - camera.f_82479_ + 0.5D, pos.m_123342_() - camera.f_82480_ + 0.02D, pos.m_123343_() - camera.f_82481_ + 0.5D);

        float yaw = switch (PlankClientState.facing()) {
            case SOUTH -> 180.0F;
            case WEST -> 90.0F;
            case EAST -> -90.0F;
            default -> 0.0F;
        };
        pose.m_252781_(Axis.f_252436_.m_252977_(yaw));
        // The tilt shrinks as progress rises: 0 gives 75 degrees, 0.5 gives 37.5, and 1 lays the
        // plank flat.
        pose.m_252781_(Axis.f_252529_.m_252977_(75.0F * (1.0F - PlankClientState.progress())));
        // Shifts back by half a block so the model, drawn in 0..1 block space, turns around that
        // pivot.
        pose.m_85837_(-0.5D, 0.0D, -0.5D);

        MultiBufferSource.BufferSource buffers = mc.m_91269_().m_110104_();
        renderer.m_6922_(preview, event.getPartialTick(), pose, buffers, LevelRenderer.m_109541_(mc.f_91073_, pos), OverlayTexture.f_118083_);
        // Flushes the batched geometry now, before the pose is popped.
        buffers.m_109911_();
        pose.m_85849_();
    }
}
