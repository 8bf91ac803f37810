package com.bravilia.deathangels.client.model;

import com.bravilia.deathangels.block.PropBlockEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

/**
 * Shared GeoModel for the stationary props. Resources derive from one base name:
 * {@code geo/<name>.geo.json}, {@code animations/<name>.animation.json} and
 * {@code textures/<textureFolder>/<name>.png}.
 */
public class PropGeoModel<T extends GeoAnimatable> extends GeoModel<T> {
    private final ResourceLocation model;
    private final ResourceLocation texture;
    private final ResourceLocation animation;

    /**
     * textureFolder affects only the texture path. Geo and animation files always share the name
     * under their fixed folders.
     */
    public PropGeoModel(String name, String textureFolder) {
        this.model = new ResourceLocation("deathangels", "geo/" + name + ".geo.json");
        this.texture = new ResourceLocation("deathangels",
                "textures/" + textureFolder + "/" + name + ".png");
        this.animation = new ResourceLocation("deathangels",
                "animations/" + name + ".animation.json");
    }

    @Override
    public ResourceLocation getModelResource(T animatable) {
        return model;
    }

    @Override
    public ResourceLocation getTextureResource(T animatable) {
        return texture;
    }

    @Override
    public ResourceLocation getAnimationResource(T animatable) {
        return animation;
    }

    /**
     * For prop block entities, drives the jaw and bottle bones procedurally from
     * the prop's visual pose, after the regular animations have been applied.
     */
    @Override
    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
        // Regular animations run first so the procedural values below overwrite whatever they set
        // on these bones.
        super.setCustomAnimations(animatable, instanceId, animationState);
        // Other animatables get only the regular animations.
        if (animatable instanceof PropBlockEntity prop) {
            // Rotation and offset scale linearly with pose. Example: pose 0.5 gives about 40
            // degrees of jaw rotation and lowers the bottles by 3.5. A geo without one of these
            // bones simply skips it, since getBone is empty.
            float pose = prop.visualPose(animationState.getPartialTick());
            // jaws open up to 80 degrees, mirrored around Z
            getBone("left_jaw").ifPresent(bone -> bone.setRotZ(pose * 1.3962634f));
            getBone("right_jaw").ifPresent(bone -> bone.setRotZ(-pose * 1.3962634f));
            // bottles sink by up to 7 units
            getBone("bottles").ifPresent(bone -> bone.setPosY(-7.0f * pose));
        }
    }
}
