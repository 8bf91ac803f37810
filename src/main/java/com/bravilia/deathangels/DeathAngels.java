/*
 * Runs once when the mod is constructed and only connects things. Each deferred register is bound
 * to the mod event bus so its entries are created during registration, and the common config spec
 * is registered. Attribute and spawn-placement listeners go on the mod bus, and three gameplay
 * handlers go on the global Forge bus. Network channel setup waits for common setup, and
 * client-only setup runs only on the client distribution.
 */
package com.bravilia.deathangels;

import com.bravilia.deathangels.client.ClientSetup;
import com.bravilia.deathangels.event.ApocalypseHandler;
import com.bravilia.deathangels.event.NoiseEventHandler;
import com.bravilia.deathangels.event.PlayerJoinHandler;
import com.bravilia.deathangels.loot.ModLootModifiers;
import com.bravilia.deathangels.network.ModNetwork;
import com.bravilia.deathangels.registry.ModBlockEntities;
import com.bravilia.deathangels.registry.ModBlocks;
import com.bravilia.deathangels.registry.ModEntities;
import com.bravilia.deathangels.registry.ModItems;
import com.bravilia.deathangels.registry.ModSounds;
import com.bravilia.deathangels.registry.ModTabs;
import com.bravilia.deathangels.worldgen.ModFeatures;
import com.bravilia.deathangels.worldgen.ModStructures;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/** The mod class: wires the registries, config, network and event handlers. */
@Mod("deathangels")
public class DeathAngels {
    public DeathAngels() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModBlocks.BLOCKS.register(modBus);
        ModItems.ITEMS.register(modBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modBus);
        ModEntities.ENTITIES.register(modBus);
        ModSounds.SOUNDS.register(modBus);
        ModTabs.TABS.register(modBus);
        ModStructures.STRUCTURE_TYPES.register(modBus);
        ModStructures.PIECE_TYPES.register(modBus);
        ModFeatures.FEATURES.register(modBus);
        ModLootModifiers.LOOT_MODIFIER_SERIALIZERS.register(modBus);

        // The COMMON type is why the boot test looks for config/deathangels-common.toml.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);

        modBus.addListener(ModEntities::registerAttributes);
        modBus.addListener(ModEntities::registerSpawnPlacements);
        // enqueueWork defers channel registration until common setup hands work back to the main
        // thread, because common setup listeners may run in parallel.
        modBus.addListener((FMLCommonSetupEvent e) -> e.enqueueWork(ModNetwork::register));

        MinecraftForge.EVENT_BUS.register(new ApocalypseHandler());
        MinecraftForge.EVENT_BUS.register(new NoiseEventHandler());
        MinecraftForge.EVENT_BUS.register(new PlayerJoinHandler());

        // The nested supplier keeps ClientSetup from being loaded at all on a dedicated server.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientSetup.init(modBus));
    }
}
