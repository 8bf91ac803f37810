/*
 * Adds no drawing of its own: GeoEntityRenderer does all the work with an AngelGeoModel keyed by
 * the baby's model name, and the context passes straight through to it.
 */
package com.bravilia.deathangels.client.renderer;

import com.bravilia.deathangels.client.model.AngelGeoModel;
import com.bravilia.deathangels.entity.DeathAngelBabyEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/** The baby Death Angel, drawn from its GeckoLib model "death_angel_baby". */
public class DeathAngelBabyRenderer extends GeoEntityRenderer<DeathAngelBabyEntity> {
    public DeathAngelBabyRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new AngelGeoModel<>("death_angel_baby"));
    }
}
