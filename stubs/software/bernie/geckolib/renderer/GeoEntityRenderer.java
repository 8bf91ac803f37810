// Stand-in for GeckoLib's GeoEntityRenderer: bakes the entity's model and runs its animations each frame; drawing is left out.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> implements GeoRenderer<T> {
    protected final GeoModel<T> model;

    public GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
        super(context);
        this.model = model;
    }

    @Override
    public GeoModel<T> getGeoModel() {
        return model;
    }

    @Override
    public ResourceLocation m_5478_(T entity) {
        return model.getTextureResource(entity);
    }

    @Override
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
        model.getBakedModel(model.getModelResource(entity));
        // The swing amount comes from horizontal speed times four, capped at 1, rather than from
        // GeckoLib's walk animation, and nothing is drawn.
        float limbSwingAmount = (float) Math.min(1.0, Math.sqrt(entity.m_20184_().m_165925_()) * 4.0);
        model.handleAnimations(entity, entity.m_19879_(),
                new AnimationState<>(entity, 0, limbSwingAmount, partialTick, limbSwingAmount > 0.15F));
    }
}
