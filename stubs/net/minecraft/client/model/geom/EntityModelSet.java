// Stand-in for Minecraft's EntityModelSet: registered layer definitions, baked into model parts on request.
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public class EntityModelSet {
    public static final Map<ModelLayerLocation, Supplier<LayerDefinition>> LAYERS = new HashMap<>();

    public ModelPart m_171103_(ModelLayerLocation layer) {
        Supplier<LayerDefinition> def = LAYERS.get(layer);
        if (def == null) {
            throw new IllegalArgumentException("No model for layer " + layer);
        }
        return def.get().m_171564_();
    }
}
