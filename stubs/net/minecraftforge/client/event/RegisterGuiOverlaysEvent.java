// Stand-in for Forge's RegisterGuiOverlaysEvent: places a mod's HUD overlays among the vanilla ones, under the loading mod's namespace.
package net.minecraftforge.client.event;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.loading.StandInLoader;

public class RegisterGuiOverlaysEvent extends Event {
    public void registerAbove(ResourceLocation other, String id, IGuiOverlay overlay) {
        ForgeGui.insert(new ResourceLocation(StandInLoader.activeModId, id), overlay, other);
    }

    public void registerAboveAll(String id, IGuiOverlay overlay) {
        ResourceLocation key = new ResourceLocation(StandInLoader.activeModId, id);
        ForgeGui.OVERLAYS.remove(key);
        ForgeGui.OVERLAYS.put(key, overlay);
    }
}
