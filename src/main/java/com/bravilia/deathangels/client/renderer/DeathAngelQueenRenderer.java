/*
 * Adds no drawing of its own: GeoEntityRenderer does all the work with an AngelGeoModel keyed by
 * the queen's model name, and the renderer context passes straight through to it.
 */
package com.bravilia.deathangels.client.renderer;

import com.bravilia.deathangels.client.model.AngelGeoModel;
import com.bravilia.deathangels.entity.DeathAngelQueenEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/** The Death Angel queen, drawn from its GeckoLib model "death_angel_queen". */
public class DeathAngelQueenRenderer extends GeoEntityRenderer<DeathAngelQueenEntity> {
    public DeathAngelQueenRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new AngelGeoModel<>("death_angel_queen"));
    }
}
