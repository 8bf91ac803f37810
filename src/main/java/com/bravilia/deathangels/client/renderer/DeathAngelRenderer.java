/*
 * Adds no drawing of its own: GeoEntityRenderer does all the work with an AngelGeoModel keyed by
 * this model name, and the context passes straight through.
 */
package com.bravilia.deathangels.client.renderer;

import com.bravilia.deathangels.client.model.AngelGeoModel;
import com.bravilia.deathangels.entity.DeathAngelEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/** The standard Death Angel, drawn from its GeckoLib model "death_angel". */
public class DeathAngelRenderer extends GeoEntityRenderer<DeathAngelEntity> {
    public DeathAngelRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new AngelGeoModel<>("death_angel"));
    }
}
