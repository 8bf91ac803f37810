// Stand-in for Forge's ForgeGui: the ordered HUD layers (vanilla ones draw nothing here) and a render pass over them.
package net.minecraftforge.client.gui.overlay;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

public class ForgeGui {
    public static final Map<ResourceLocation, IGuiOverlay> OVERLAYS = new LinkedHashMap<>();

    static {
        for (VanillaGuiOverlay o : VanillaGuiOverlay.values()) {
            OVERLAYS.put(o.id(), (gui, g, partialTick, w, h) -> {
            });
        }
    }

    private final Minecraft minecraft;

    public ForgeGui(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public static void insert(ResourceLocation id, IGuiOverlay overlay, ResourceLocation after) {
        OVERLAYS.remove(id);
        List<Map.Entry<ResourceLocation, IGuiOverlay>> entries = new ArrayList<>(OVERLAYS.entrySet());
        OVERLAYS.clear();
        for (Map.Entry<ResourceLocation, IGuiOverlay> e : entries) {
            OVERLAYS.put(e.getKey(), e.getValue());
            if (e.getKey().equals(after)) {
                OVERLAYS.put(id, overlay);
            }
        }
        OVERLAYS.putIfAbsent(id, overlay);
    }

    public void m_280421_(GuiGraphics graphics, float partialTick) {
        int w = minecraft.m_91268_().m_85445_();
        int h = minecraft.m_91268_().m_85446_();
        // Draws the layers in map order with no events around them, unlike Forge, which posts
        // cancelable Pre and Post events around each layer.
        for (IGuiOverlay overlay : List.copyOf(OVERLAYS.values())) {
            overlay.render(this, graphics, partialTick, w, h);
        }
    }
}
