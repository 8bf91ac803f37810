/*
 * Registers a single creative tab, "main", in the deathangels namespace and fills it from
 * ModItems. The builder gets three things: a component for the translation key
 * itemGroup.deathangels.main, a supplier for an icon stack of the sound level meter, and a
 * callback that pushes items into output. Every ModItems lookup sits inside a lambda, so items are
 * read only when those callbacks run, not when this class loads.
 */
package com.bravilia.deathangels.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModTabs {
    /**
     * Like any deferred register, TABS only queues entries; it must be attached to the mod event
     * bus before MAIN can resolve.
     */
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.f_279569_, "deathangels");

    public static final RegistryObject<CreativeModeTab> MAIN = TABS.register("main",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.deathangels.main"))
                    .m_257737_(() -> new ItemStack(ModItems.SOUND_LEVEL_METER.get()))
                    .m_257501_((params, output) -> {
                        // Entries are added in the order written here.
                        output.m_246326_(ModItems.SOUND_LEVEL_METER.get());
                        output.m_246326_(ModItems.HEARING_AID.get());
                        output.m_246326_(ModItems.SANDBAG.get());
                        output.m_246326_(ModItems.SANDBAG_SLAB.get());
                        output.m_246326_(ModItems.QUEEN_CARAPACE.get());
                        output.m_246326_(ModItems.CARAPACE_SWORD.get());
                        output.m_246326_(ModItems.CARAPACE_HELMET.get());
                        output.m_246326_(ModItems.CARAPACE_CHESTPLATE.get());
                        output.m_246326_(ModItems.CARAPACE_LEGGINGS.get());
                        output.m_246326_(ModItems.CARAPACE_BOOTS.get());
                        output.m_246326_(ModItems.CARAPACE_BLOCK.get());
                        output.m_246326_(ModItems.NEST_FLESH.get());
                        output.m_246326_(ModItems.MONSTER_EGG.get());
                        output.m_246326_(ModItems.SCORCHED_STONE.get());
                        output.m_246326_(ModItems.METEOR_CORE.get());
                        output.m_246326_(ModItems.DEATH_ANGEL_SPAWN_EGG.get());
                        output.m_246326_(ModItems.DEATH_ANGEL_BABY_SPAWN_EGG.get());
                        output.m_246326_(ModItems.DEATH_ANGEL_QUEEN_SPAWN_EGG.get());
                        output.m_246326_(ModItems.NOISE_BOTTLE.get());
                        output.m_246326_(ModItems.NOISE_BRICK.get());
                        output.m_246326_(ModItems.WOODEN_PLANK.get());
                        output.m_246326_(ModItems.BEAR_TRAP.get());
                        // Only items passed to output appear in this tab. An item registered in
                        // ModItems but left out of this list still exists; it is just not listed
                        // here.
                        output.m_246326_(ModItems.TRIPWIRE_BOTTLE_TRAP.get());
                    })
                    .m_257652_());
}
