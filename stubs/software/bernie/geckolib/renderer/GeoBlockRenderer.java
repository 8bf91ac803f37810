// Stand-in for GeckoLib's GeoBlockRenderer: bakes the block entity's model, runs its animations and records where it was drawn.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.world.level.block.entity.BlockEntity;
import org.joml.Matrix4f;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public class GeoBlockRenderer<T extends BlockEntity & GeoAnimatable> implements BlockEntityRenderer<T>, GeoRenderer<T> {
    public final List<Matrix4f> renderedPoses = new ArrayList<>();
    protected final GeoModel<T> model;

    public GeoBlockRenderer(GeoModel<T> model) {
        this.model = model;
    }

    @Override
    public GeoModel<T> getGeoModel() {
        return model;
    }

    /**
     * No geometry is drawn; only a copy of the pose matrix goes into renderedPoses, a list
     * GeckoLib's renderer lacks.
     */
    @Override
    public void m_6922_(T blockEntity, float partialTick, PoseStack pose, MultiBufferSource buffers, int light, int overlay) {
        model.getBakedModel(model.getModelResource(blockEntity));
        model.handleAnimations(blockEntity, blockEntity.m_58899_().hashCode(),
                new AnimationState<>(blockEntity, 0, 0, partialTick, false));
        renderedPoses.add(new Matrix4f(pose.m_85850_().m_252922_()));
    }
}
