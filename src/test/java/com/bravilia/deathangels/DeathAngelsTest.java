/*
 * A single boot test: creating a HostWorld loads the mod, and each block of assertions then probes
 * one thing the mod class wires up. These are registry entries, the creative tab, entity
 * attributes and spawn placement, the config file and screen, a network round trip into the
 * camera, jump noise, and the grace-period warning.
 */
package com.bravilia.deathangels;

import static org.junit.jupiter.api.Assertions.*;

import com.bravilia.deathangels.network.ModNetwork;
import com.bravilia.deathangels.network.ScreenShakePacket;
import com.bravilia.deathangels.registry.ModEntities;
import com.bravilia.deathangels.registry.ModTabs;
import com.bravilia.deathangels.sound.NoiseManager;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.client.Camera;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.loading.StandInLoader;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

/** Job 1: the host loads the @Mod class and everything it wires is live. */
class DeathAngelsTest {
    private static ResourceLocation id(String path) { return new ResourceLocation("deathangels", path); }

    @Test
    void bootFillsRegistriesAndWiresConfigNetworkAndHandlers() {
        HostWorld w = HostWorld.create();

        assertTrue(ForgeRegistries.BLOCKS.containsKey(id("nest_web")));
        assertTrue(ForgeRegistries.ENTITY_TYPES.containsKey(id("death_angel_queen")));
        assertTrue(ForgeRegistries.FEATURES.containsKey(id("ground_clutter")));
        assertTrue(ForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.containsKey(id("noise_items")));
        assertTrue(ForgeRegistries.byName(new ResourceLocation("worldgen/structure_type")).containsKey(id("monster_nest")));

        List<ItemStack> tab = ModTabs.MAIN.get().displayItems();
        // The tab must show 23 stacks whose item keys are all in the deathangels namespace and all
        // distinct, so a missing item, a duplicate or a foreign item each fails one of the two
        // counts.
        assertEquals(23, tab.size());
        assertEquals(23, tab.stream().map(s -> ForgeRegistries.ITEMS.getKey(s.m_41720_()))
                .filter(k -> k != null && k.m_135827_().equals("deathangels")).distinct().count());

        // Fresh entities report their registered maximum health: 90 for the standard angel, 30 for
        // the baby and 420 for the queen.
        assertEquals(90f, ModEntities.DEATH_ANGEL.get().m_20615_(w.level).m_21233_());
        assertEquals(30f, ModEntities.DEATH_ANGEL_BABY.get().m_20615_(w.level).m_21233_());
        assertEquals(420f, ModEntities.DEATH_ANGEL_QUEEN.get().m_20615_(w.level).m_21233_());
        assertTrue(StandInLoader.SPAWN_PLACEMENTS.containsKey(ModEntities.DEATH_ANGEL.get()));

        assertTrue(Files.exists(StandInLoader.gameDir.resolve("config/deathangels-common.toml")));
        assertTrue(ModLoadingContext.get().getExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class).isPresent());

        // ScreenShakePacket(40, 1f) sent to the player must reach the client side. A camera-angle
        // event posted with all angles at zero must then come back with at least one angle
        // changed.
        ModNetwork.sendTo(w.player, new ScreenShakePacket(40, 1f));
        ViewportEvent.ComputeCameraAngles angles = new ViewportEvent.ComputeCameraAngles(
                new GameRenderer(), new Camera(Vec3.f_82478_), 0, 0f, 0f, 0f);
        MinecraftForge.EVENT_BUS.post(angles);
        assertNotEquals(0f, Math.abs(angles.getYaw()) + Math.abs(angles.getPitch()) + Math.abs(angles.getRoll()));

        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(w.player));
        // A single jump posted through the event bus must leave a positive noise reading at the
        // player's position.
        assertTrue(NoiseManager.nearbyReading(w.level, w.player.m_20182_()) > 0);

        // 20 * 60 is 1200 ticks. Starting the clock that far before the grace period ends, one
        // tick must make the falling-sky line the player's latest message.
        w.level.gameTime = Config.C.gracePeriodTicks.get() - 20 * 60;
        w.tick(1);
        assertEquals("Something is falling from the sky...", w.player.messages.get(w.player.messages.size() - 1).getString());
    }
}
