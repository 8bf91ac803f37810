/*
 * Maps every angel entity to one fixed set of model, texture and animation files in the
 * deathangels namespace, all built from a single base name. The three getters return the same
 * locations whatever entity is passed in.
 */
package com.bravilia.deathangels.client.model;

import com.bravilia.deathangels.entity.DeathAngelBaseEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/** Shared GeoModel that maps an angel entity to its geo/texture/animation JSON files. */
public class AngelGeoModel<T extends DeathAngelBaseEntity> extends GeoModel<T> {
    private final ResourceLocation model;
    private final ResourceLocation texture;
    private final ResourceLocation animation;

    /**
     * A base name n yields geo/n.geo.json, textures/entity/n.png and animations/n.animation.json.
     */
    public AngelGeoModel(String name) {
        this.model = new ResourceLocation("deathangels", "geo/" + name + ".geo.json");
        this.texture = new ResourceLocation("deathangels", "textures/entity/" + name + ".png");
        this.animation = new ResourceLocation("deathangels", "animations/" + name + ".animation.json");
    }

    /**
     * Paths are computed once in the constructor, so the entity argument is not consulted.
     */
    @Override
    public ResourceLocation getModelResource(T object) {
        return model;
    }

    @Override
    public ResourceLocation getTextureResource(T object) {
        return texture;
    }

    @Override
    public ResourceLocation getAnimationResource(T object) {
        return animation;
    }
}
