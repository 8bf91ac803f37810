/*
 * Drives client effects through the shared client singleton. A shake packet must move all three
 * camera angles and let pitch settle after 40 ticks. A tutorial hint must draw its text and then
 * fade over 200 ticks. A focusing queen must start a hum and a post shader only after another
 * shader is cleared, and must stop both when removed. A broken bear trap must add 20 terrain
 * particles. Renderers, the prop renderer's jaw pose and the meteor model layer must all be
 * registered. The camera and hud helpers post the camera-angles event and render the HUD, then
 * return what listeners left behind.
 */
package com.bravilia.deathangels.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bravilia.deathangels.HostWorld;
import com.bravilia.deathangels.block.BearTrapBlock;
import com.bravilia.deathangels.block.PropBlockEntity;
import com.bravilia.deathangels.block.TrapState;
import com.bravilia.deathangels.client.model.ModModelLayers;
import com.bravilia.deathangels.client.renderer.*;
import com.bravilia.deathangels.network.ModNetwork;
import com.bravilia.deathangels.network.ScreenShakePacket;
import com.bravilia.deathangels.network.TutorialPacket;
import com.bravilia.deathangels.registry.ModBlocks;
import com.bravilia.deathangels.registry.ModEntities;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.particle.TerrainParticle;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.client.resources.sounds.AbstractSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import org.junit.jupiter.api.Test;

/** Job 26: screen shake, tutorial hint, queen focus hum and blur, trap particles, renderers, meteor layer. */
class ClientEffectsTest {
    /**
     * A single client instance shared across all tests, so the state each test sets (entities,
     * particles, shaders) stays until it is cleared.
     */
    private static final Minecraft MC = Minecraft.m_91087_();

    /**
     * Input angles are yaw 10, pitch 20 and roll 0, so any change in the returned values comes
     * from a listener.
     */
    private static float[] camera() {
        ViewportEvent.ComputeCameraAngles e = new ViewportEvent.ComputeCameraAngles(null, null, 0, 10.0F, 20.0F, 0.0F);
        MinecraftForge.EVENT_BUS.post(e);
        return new float[] {e.getYaw(), e.getPitch(), e.getRoll()};
    }

    /**
     * Renders the HUD into a GuiGraphics with no buffer and returns the draws it recorded, which
     * the tests filter by colour and position.
     */
    private static List<GuiGraphics.Draw> hud() {
        GuiGraphics g = new GuiGraphics(MC, null);
        MC.f_91065_.m_280421_(g, 0.0F);
        return g.draws;
    }

    private static void clientTicks(int n) {
        for (int i = 0; i < n; i++) MC.tickClient();
    }

    @Test
    void shakePacketShakesTheCameraUntilItEnds() {
        HostWorld w = HostWorld.create();
        clientTicks(600);
        // A shake of 40 ticks at strength 1.0 must change all three angles at once. After 40
        // client ticks, pitch must be back at exactly 20.
        ModNetwork.sendTo(w.player, new ScreenShakePacket(40, 1.0F));
        float[] shaken = camera();
        assertTrue(shaken[0] != 10.0F && shaken[1] != 20.0F && shaken[2] != 0.0F);
        clientTicks(40);
        assertEquals(20.0F, camera()[1]);
    }

    @Test
    void tutorialHintShowsThenFades() {
        HostWorld w = HostWorld.create();
        ModNetwork.sendTo(w.player, new TutorialPacket("message.deathangels.tutorial_plank"));
        List<GuiGraphics.Draw> draws = hud();
        // The parts drawn in 0xFFE8CFA0, joined with spaces, must spell out the plank hint, so the
        // text may be split across lines. A draw in 0xFF0B0D10 must appear alongside it.
        assertEquals("Hold use and drag the mouse slowly to lay the plank. Rushing it makes noise.", String.join(" ",
                draws.stream().filter(d -> d.color() == 0xFFE8CFA0).map(GuiGraphics.Draw::text).toList()));
        assertTrue(draws.stream().anyMatch(d -> d.color() == 0xFF0B0D10));
        // After 190 ticks the same colour appears at alpha 0x7F. After 10 more, no 0x0B0D10 draw
        // at y1 40 is left at any alpha.
        clientTicks(190);
        assertTrue(hud().stream().anyMatch(d -> d.color() == 0x7F0B0D10));
        clientTicks(10);
        assertTrue(hud().stream().noneMatch(d -> (d.color() & 0xFFFFFF) == 0x0B0D10 && d.y1() == 40));
    }

    @Test
    void focusingQueenHumsAndBlursButLeavesOtherEffects() {
        HostWorld w = HostWorld.create();
        // The queen is 21 blocks west of the client player, who is placed at (0.5, SURFACE, 0.5).
        var queen = w.focusingQueen(-20.5, 0.5);
        MC.f_91073_.entities.add(queen);
        MC.f_91074_.m_6034_(0.5, HostWorld.SURFACE, 0.5);
        ResourceLocation other = new ResourceLocation("minecraft", "shaders/post/creeper.json");
        // The creeper shader is loaded first. After one tick the hum has started, but the creeper
        // effect stays in place. The queen_focus effect loads only after m_109086_ clears the
        // creeper effect and another tick runs.
        MC.f_91063_.m_109128_(other);
        int played = MC.m_91106_().played.size();
        clientTicks(1);
        var hum = MC.m_91106_().played.get(played);
        assertEquals(SoundEvents.f_11691_, ((AbstractSoundInstance) hum).sound);
        assertEquals(other.toString(), MC.f_91063_.m_109149_().m_110022_());
        MC.f_91063_.m_109086_();
        clientTicks(1);
        assertEquals("deathangels:shaders/post/queen_focus.json", MC.f_91063_.m_109149_().m_110022_());
        // Removing the queen stops that same hum instance and leaves no post effect.
        MC.f_91073_.entities.remove(queen);
        clientTicks(1);
        assertTrue(MC.m_91106_().stopped.contains(hum));
        assertNull(MC.f_91063_.m_109149_());
    }

    @Test
    void brokenTrapSpraysTerrainParticles() {
        HostWorld.create();
        BlockState trap = ModBlocks.BEAR_TRAP.get().m_49966_();
        BlockPos pos = new BlockPos(4, 0, 4);
        MC.f_91061_.particles.clear();
        MC.f_91061_.m_107355_(pos, trap);
        // One broken bear trap adds exactly 20 particles, and every one is a TerrainParticle
        // carrying that state and position.
        assertEquals(20, MC.f_91061_.particles.size());
        assertTrue(MC.f_91061_.particles.stream().allMatch(p -> p instanceof TerrainParticle t && t.blockState == trap && t.pos.equals(pos)));
    }

    @Test
    void renderersAndMeteorLayerAreRegistered() {
        HostWorld w = HostWorld.create();
        // Each entity type maps to the renderer class that the dispatcher must return for a fresh
        // instance of it.
        Map<EntityType<?>, Class<?>> expected = Map.of(ModEntities.DEATH_ANGEL.get(), DeathAngelRenderer.class,
                ModEntities.DEATH_ANGEL_BABY.get(), DeathAngelBabyRenderer.class,
                ModEntities.DEATH_ANGEL_QUEEN.get(), DeathAngelQueenRenderer.class,
                ModEntities.METEOR.get(), MeteorRenderer.class, ModEntities.NOISE_BRICK.get(), ThrownItemRenderer.class);
        expected.forEach((type, renderer) -> assertInstanceOf(renderer, MC.m_91290_().m_114382_(type.m_20615_(w.level))));
        BlockPos pos = new BlockPos(3, HostWorld.SURFACE, 3);
        // A TRIGGERED bear trap. After one render the left_jaw bone must have a rotation of
        // 1.3962634 about Z.
        w.level.m_7731_(pos, ModBlocks.BEAR_TRAP.get().m_49966_().m_61124_(BearTrapBlock.STATE, TrapState.TRIGGERED), 3);
        PropBlockEntity trap = (PropBlockEntity) w.level.m_7702_(pos);
        PropBlockEntityRenderer prop = assertInstanceOf(PropBlockEntityRenderer.class, MC.m_167982_().m_112265_(trap));
        prop.m_6922_(trap, 0.0F, new PoseStack(), MC.m_91269_().m_110104_(), 0, 0);
        assertEquals(1.3962634F, prop.getGeoModel().getBone("left_jaw").orElseThrow().getRotZ(), 1e-5);
        // The meteor layer's root must hold a core part with 3 cubes.
        ModelPart meteor = MC.m_167973_().m_171103_(ModModelLayers.METEOR).m_171324_("root");
        assertEquals(3, meteor.m_171324_("core").cubes().size());
    }
}
