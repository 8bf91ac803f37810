/*
 * Hooks client-only registrations onto the mod event bus: a config screen factory, cutout render
 * layers for two blocks, entity and block-entity renderers, the meteor model layer and three HUD
 * overlays. init only adds listeners and registers the screen factory, so it must run before those
 * mod bus events fire. Each handler then registers its part into the event it is handed.
 */
package com.bravilia.deathangels.client;

import com.bravilia.deathangels.client.gui.DeathAngelsConfigScreen;
import com.bravilia.deathangels.client.model.MeteorGeometry;
import com.bravilia.deathangels.client.model.ModModelLayers;
import com.bravilia.deathangels.client.renderer.DeathAngelBabyRenderer;
import com.bravilia.deathangels.client.renderer.DeathAngelQueenRenderer;
import com.bravilia.deathangels.client.renderer.DeathAngelRenderer;
import com.bravilia.deathangels.client.renderer.MeteorRenderer;
import com.bravilia.deathangels.client.renderer.PropBlockEntityRenderer;
import com.bravilia.deathangels.registry.ModBlockEntities;
import com.bravilia.deathangels.registry.ModBlocks;
import com.bravilia.deathangels.registry.ModEntities;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/** Client-only registrations. */
public final class ClientSetup {
    private ClientSetup() {}

    /**
     * The screen factory goes through the current mod loading context, so this call has to happen
     * while that context belongs to this mod.
     */
    public static void init(IEventBus modBus) {
        // register the in-game settings screen via the config factory
        ModLoadingContext.get().registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class,
                () -> new ConfigScreenHandler.ConfigScreenFactory((mc, parent) -> new DeathAngelsConfigScreen(parent)));

        modBus.addListener(ClientSetup::onClientSetup);
        modBus.addListener(ClientSetup::onRegisterRenderers);
        modBus.addListener(ClientSetup::onRegisterLayers);
        modBus.addListener(ClientSetup::onRegisterOverlays);
    }

    private static void onClientSetup(FMLClientSetupEvent e) {
        // enqueueWork defers the render-layer changes to the main thread, because the client setup
        // event may be dispatched off that thread.
        e.enqueueWork(() -> {
            // nest web and eggs render with a cutout layer
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.NEST_WEB.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.MONSTER_EGG.get(), RenderType.m_110463_());
        });
    }

    /**
     * Renderer factories are constructor references that the event calls later with a renderer
     * context.
     */
    private static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers e) {
        e.registerEntityRenderer(ModEntities.DEATH_ANGEL.get(), DeathAngelRenderer::new);
        e.registerEntityRenderer(ModEntities.DEATH_ANGEL_BABY.get(), DeathAngelBabyRenderer::new);
        e.registerEntityRenderer(ModEntities.DEATH_ANGEL_QUEEN.get(), DeathAngelQueenRenderer::new);
        e.registerEntityRenderer(ModEntities.METEOR.get(), MeteorRenderer::new);
        // throwable items render via the vanilla thrown item renderer
        e.registerEntityRenderer(ModEntities.NOISE_BOTTLE.get(), ThrownItemRenderer::new);
        e.registerEntityRenderer(ModEntities.NOISE_BRICK.get(), ThrownItemRenderer::new);
        // All five block entities share PropBlockEntityRenderer, differing only in the name string
        // passed in. The renderer context the lambda receives is not used.
        e.registerBlockEntityRenderer(ModBlockEntities.BEAR_TRAP.get(), ctx -> new PropBlockEntityRenderer("bear_trap"));
        e.registerBlockEntityRenderer(ModBlockEntities.TRIPWIRE_BOTTLE_TRAP.get(), ctx -> new PropBlockEntityRenderer("tripwire_bottle_trap"));
        e.registerBlockEntityRenderer(ModBlockEntities.NOISE_BOTTLE_GROUND.get(), ctx -> new PropBlockEntityRenderer("noise_bottle_ground"));
        e.registerBlockEntityRenderer(ModBlockEntities.NOISE_BRICK_GROUND.get(), ctx -> new PropBlockEntityRenderer("noise_brick_ground"));
        e.registerBlockEntityRenderer(ModBlockEntities.PLANK_BRIDGE.get(), ctx -> new PropBlockEntityRenderer("plank_bridge"));
    }

    private static void onRegisterLayers(EntityRenderersEvent.RegisterLayerDefinitions e) {
        // The meteor layer definition is registered under ModModelLayers.METEOR;
        // MeteorGeometry::createBodyLayer is called when layers are baked, not here.
        e.registerLayerDefinition(ModModelLayers.METEOR, MeteorGeometry::createBodyLayer);
    }

    /**
     * The meter is layered just above the vanilla hotbar. The QTE and tutorial overlays are
     * registered above all overlays, so they draw over the meter. The string ids must be unique
     * within this mod.
     */
    private static void onRegisterOverlays(RegisterGuiOverlaysEvent e) {
        e.registerAbove(VanillaGuiOverlay.HOTBAR.id(), "sound_level_meter", new NoiseHudOverlay());
        e.registerAboveAll("trap_qte", new QteOverlay());
        e.registerAboveAll("tutorial_text", new TutorialOverlay());
    }
}
