// Stand-in for Forge's VanillaGuiOverlay: ids of the vanilla HUD layers, in drawing order.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

public enum VanillaGuiOverlay {
    VIGNETTE("vignette"), HELMET("helmet"), PORTAL("portal"), HOTBAR("hotbar"), CROSSHAIR("crosshair"),
    PLAYER_HEALTH("player_health"), FOOD_LEVEL("food_level"), EXPERIENCE_BAR("experience_bar"),
    CHAT_PANEL("chat_panel"), DEBUG_TEXT("debug_text");

    private final ResourceLocation id;

    VanillaGuiOverlay(String id) {
        this.id = new ResourceLocation("minecraft", id);
    }

    public ResourceLocation id() {
        return id;
    }
}
