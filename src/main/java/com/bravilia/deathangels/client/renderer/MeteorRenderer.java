/*
 * Draws each meteor with a plain baked model rather than GeckoLib; the model part comes from the
 * context's baked layer ModModelLayers.METEOR. Every frame it poses the model with the entity's
 * f_19797_ plus partialTick, the given yaw and the entity's m_146909_. It then draws the model
 * into the buffer for the texture's render type with all colour factors at 1, and hands over to
 * the base renderer.
 */
package com.bravilia.deathangels.client.renderer;

import com.bravilia.deathangels.client.model.MeteorModel;
import com.bravilia.deathangels.client.model.ModModelLayers;
import com.bravilia.deathangels.entity.MeteorEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

/** Draws the meteor from its baked layer with one texture. */
public class MeteorRenderer extends EntityRenderer<MeteorEntity> {
    private static final ResourceLocation TEXTURE =
            new ResourceLocation("deathangels", "textures/entity/meteor.png");
    private final MeteorModel model;

    public MeteorRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
        this.model = new MeteorModel(ctx.m_174023_(ModModelLayers.METEOR));
    }

    @Override
    public void m_7392_(MeteorEntity entity, float yaw, float partialTick, PoseStack pose,
                        MultiBufferSource buffers, int light) {
        // The pose is pushed before and popped after the model draw, so the model's changes are
        // undone before super draws with the same stack.
        pose.m_85836_();
        model.m_6973_(entity, 0.0F, 0.0F, entity.f_19797_ + partialTick, yaw, entity.m_146909_());
        model.m_7695_(pose, buffers.m_6299_(model.m_103119_(TEXTURE)), light,
                OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        pose.m_85849_();
        super.m_7392_(entity, yaw, partialTick, pose, buffers, light);
    }

    @Override
    public ResourceLocation m_5478_(MeteorEntity entity) { return TEXTURE; }
}
