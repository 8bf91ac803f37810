// Stand-in for Minecraft's EntityRenderDispatcher: registered providers and the renderer built for each entity type.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderDispatcher {
    public static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new HashMap<>();
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) {
        // Players get no skin-model renderer here, whereas Minecraft picks one by the player's
        // model name.
        EntityType<?> type = entity.m_6095_();
        EntityRendererProvider<?> provider = PROVIDERS.get(type);
        if (provider == null) {
            return null;
        }
        return (EntityRenderer<? super T>) renderers.computeIfAbsent(type,
                t -> provider.create(new EntityRendererProvider.Context()));
    }
}
