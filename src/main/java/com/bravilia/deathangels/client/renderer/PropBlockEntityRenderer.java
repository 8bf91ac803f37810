package com.bravilia.deathangels.client.renderer;

import com.bravilia.deathangels.block.PropBlockEntity;
import com.bravilia.deathangels.client.model.PropGeoModel;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

/** Draws a prop block entity from the GeckoLib model of the given name. */
public class PropBlockEntityRenderer extends GeoBlockRenderer<PropBlockEntity> {
    public PropBlockEntityRenderer(String name) {
        super(new PropGeoModel<>(name, "block"));
    }
}
