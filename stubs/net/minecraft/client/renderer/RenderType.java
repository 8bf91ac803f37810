// Stand-in for Minecraft's RenderType: named render layers, one shared instance per layer and texture.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public final class RenderType {
    private static final Map<String, RenderType> TYPES = new HashMap<>();
    private final String name;

    private RenderType(String name) {
        this.name = name;
    }

    private static RenderType of(String name) {
        return TYPES.computeIfAbsent(name, RenderType::new);
    }

    public static RenderType m_110451_() {
        return of("solid");
    }

    public static RenderType m_110463_() {
        return of("cutout");
    }

    /**
     * The game names this layer entity_cutout_no_cull for any texture; here the name includes it.
     */
    public static RenderType m_110458_(ResourceLocation texture) {
        return of("entity_cutout_no_cull:" + texture);
    }

    @Override
    public String toString() {
        return name;
    }
}
