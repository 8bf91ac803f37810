/*
 * Declares the identifier of the meteor model layer.
 */
package com.bravilia.deathangels.client.model;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;

/** Model layer locations. */
public final class ModModelLayers {
    private ModModelLayers() {}

    /**
     * The layer id is deathangels:meteor with the layer name "main".
     */
    public static final ModelLayerLocation METEOR = new ModelLayerLocation(
            new ResourceLocation("deathangels", "meteor"), "main");
}
