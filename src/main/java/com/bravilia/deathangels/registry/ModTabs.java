package com.bravilia.deathangels.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * The mod's single creative tab. The item lookups below all sit inside lambdas, so ModItems
 * entries are read only when the tab calls them, after items are registered. Calling get() eagerly
 * at class load would fail.
 */
public class ModTabs {
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.f_279569_, "deathangels");

    /**
     * Both the ItemStack supplier and the entry lambda call get() on ModItems. They must stay
     * deferred. A new item shows in this tab only if it is also added to the list below.
     */
    public static final RegistryObject<CreativeModeTab> MAIN = TABS.register("main",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.deathangels.main"))
                    .m_257737_(() -> new ItemStack((ItemLike) ModItems.SOUND_LEVEL_METER.get()))
                    .m_257501_((params, output) -> {
                        // Entries are added in the order written here, and each cast relies on the
                        // registered object being ItemLike.
                        output.m_246326_((ItemLike) ModItems.SOUND_LEVEL_METER.get());
                        output.m_246326_((ItemLike) ModItems.HEARING_AID.get());
                        output.m_246326_((ItemLike) ModItems.SANDBAG.get());
                        output.m_246326_((ItemLike) ModItems.SANDBAG_SLAB.get());
                        output.m_246326_((ItemLike) ModItems.QUEEN_CARAPACE.get());
                        output.m_246326_((ItemLike) ModItems.CARAPACE_SWORD.get());
                        output.m_246326_((ItemLike) ModItems.CARAPACE_HELMET.get());
                        output.m_246326_((ItemLike) ModItems.CARAPACE_CHESTPLATE.get());
                        output.m_246326_((ItemLike) ModItems.CARAPACE_LEGGINGS.get());
                        output.m_246326_((ItemLike) ModItems.CARAPACE_BOOTS.get());
                        output.m_246326_((ItemLike) ModItems.CARAPACE_BLOCK.get());
                        output.m_246326_((ItemLike) ModItems.NEST_FLESH.get());
                        output.m_246326_((ItemLike) ModItems.MONSTER_EGG.get());
                        output.m_246326_((ItemLike) ModItems.SCORCHED_STONE.get());
                        output.m_246326_((ItemLike) ModItems.METEOR_CORE.get());
                        output.m_246326_((ItemLike) ModItems.DEATH_ANGEL_SPAWN_EGG.get());
                        output.m_246326_((ItemLike) ModItems.DEATH_ANGEL_BABY_SPAWN_EGG.get());
                        output.m_246326_((ItemLike) ModItems.DEATH_ANGEL_QUEEN_SPAWN_EGG.get());
                        output.m_246326_((ItemLike) ModItems.NOISE_BOTTLE.get());
                        output.m_246326_((ItemLike) ModItems.NOISE_BRICK.get());
                        output.m_246326_((ItemLike) ModItems.WOODEN_PLANK.get());
                        output.m_246326_((ItemLike) ModItems.BEAR_TRAP.get());
                        output.m_246326_((ItemLike) ModItems.TRIPWIRE_BOTTLE_TRAP.get());
                    })
                    .m_257652_());
}
