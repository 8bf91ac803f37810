/*
 * Declares every item of the mod in a deferred item register under "deathangels": handheld tools,
 * throwables, trap and block items, the carapace sword and armour, and spawn eggs. The trap items
 * and block items call get() on ModBlocks entries inside their suppliers, so blocks must be
 * registered before these items are built. The spawn eggs instead receive a ModEntities
 * RegistryObject itself. Each item chains its settings on its own fresh Item.Properties, so none
 * share a properties object.
 */
package com.bravilia.deathangels.registry;

import com.bravilia.deathangels.item.CarapaceArmorItem;
import com.bravilia.deathangels.item.CarapaceArmorMaterial;
import com.bravilia.deathangels.item.CarapaceSwordItem;
import com.bravilia.deathangels.item.HearingAidItem;
import com.bravilia.deathangels.item.NoiseBottleItem;
import com.bravilia.deathangels.item.NoiseBrickItem;
import com.bravilia.deathangels.item.SandbagItem;
import com.bravilia.deathangels.item.SoundLevelMeterItem;
import com.bravilia.deathangels.item.TrapItem;
import com.bravilia.deathangels.item.WoodenPlankItem;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.Tiers;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "deathangels");

    /**
     * SOUND_LEVEL_METER and HEARING_AID both pass 1 to m_41487_ and use Rarity.UNCOMMON. Only
     * HEARING_AID adds m_41503_(320), the one such call in this file.
     */
    public static final RegistryObject<Item> SOUND_LEVEL_METER = ITEMS.register("sound_level_meter",
            () -> new SoundLevelMeterItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON)));

    public static final RegistryObject<Item> HEARING_AID = ITEMS.register("hearing_aid",
            () -> new HearingAidItem(new Item.Properties().m_41487_(1).m_41503_(320).m_41497_(Rarity.UNCOMMON)));

    /**
     * SandbagItem's constructor takes only properties, so no ModBlocks entry is handed to it here,
     * unlike the trap and block items.
     */
    public static final RegistryObject<Item> SANDBAG = ITEMS.register("sandbag",
            () -> new SandbagItem(new Item.Properties().m_41487_(1)));

    /**
     * QUEEN_CARAPACE is a plain Item using the same Rarity.EPIC plus m_41486_ pair as the carapace
     * sword and all four armour pieces.
     */
    public static final RegistryObject<Item> QUEEN_CARAPACE = ITEMS.register("queen_carapace",
            () -> new Item(new Item.Properties().m_41497_(Rarity.EPIC).m_41486_()));

    /**
     * The item registry paths "noise_bottle" and "noise_brick" match entity type paths in
     * ModEntities, but the two registries are separate, so the ids do not clash.
     */
    public static final RegistryObject<Item> NOISE_BOTTLE = ITEMS.register("noise_bottle",
            () -> new NoiseBottleItem(new Item.Properties().m_41487_(16)));

    public static final RegistryObject<Item> NOISE_BRICK = ITEMS.register("noise_brick",
            () -> new NoiseBrickItem(new Item.Properties().m_41487_(16)));

    public static final RegistryObject<Item> WOODEN_PLANK = ITEMS.register("wooden_plank",
            () -> new WoodenPlankItem(new Item.Properties().m_41487_(8)));

    /**
     * TrapItem receives the block, 4 for m_41487_, and a third string argument equal to the
     * registry name. The string and the registry name must be edited together.
     */
    public static final RegistryObject<Item> BEAR_TRAP = ITEMS.register("bear_trap",
            () -> new TrapItem(ModBlocks.BEAR_TRAP.get(), new Item.Properties().m_41487_(4), "bear_trap"));

    public static final RegistryObject<Item> TRIPWIRE_BOTTLE_TRAP = ITEMS.register("tripwire_bottle_trap",
            () -> new TrapItem(ModBlocks.TRIPWIRE_BOTTLE_TRAP.get(), new Item.Properties().m_41487_(4), "tripwire_bottle_trap"));

    /**
     * Tiers.NETHERITE, 5 and -2.2f are passed straight to CarapaceSwordItem.
     */
    public static final RegistryObject<Item> CARAPACE_SWORD = ITEMS.register("carapace_sword",
            () -> new CarapaceSwordItem(Tiers.NETHERITE, 5, -2.2f,
                    new Item.Properties().m_41497_(Rarity.EPIC).m_41486_()));

    /**
     * All four armour pieces share CarapaceArmorMaterial.CARAPACE and differ only in their
     * ArmorItem.Type.
     */
    public static final RegistryObject<Item> CARAPACE_HELMET = ITEMS.register("carapace_helmet",
            () -> new CarapaceArmorItem(CarapaceArmorMaterial.CARAPACE, ArmorItem.Type.HELMET,
                    new Item.Properties().m_41497_(Rarity.EPIC).m_41486_()));

    public static final RegistryObject<Item> CARAPACE_CHESTPLATE = ITEMS.register("carapace_chestplate",
            () -> new CarapaceArmorItem(CarapaceArmorMaterial.CARAPACE, ArmorItem.Type.CHESTPLATE,
                    new Item.Properties().m_41497_(Rarity.EPIC).m_41486_()));

    public static final RegistryObject<Item> CARAPACE_LEGGINGS = ITEMS.register("carapace_leggings",
            () -> new CarapaceArmorItem(CarapaceArmorMaterial.CARAPACE, ArmorItem.Type.LEGGINGS,
                    new Item.Properties().m_41497_(Rarity.EPIC).m_41486_()));

    public static final RegistryObject<Item> CARAPACE_BOOTS = ITEMS.register("carapace_boots",
            () -> new CarapaceArmorItem(CarapaceArmorMaterial.CARAPACE, ArmorItem.Type.BOOTS,
                    new Item.Properties().m_41497_(Rarity.EPIC).m_41486_()));

    /**
     * From here to CARAPACE_BLOCK, each entry is a plain BlockItem built by calling get() on the
     * ModBlocks field of the same name. MONSTER_EGG, METEOR_CORE and CARAPACE_BLOCK add
     * Rarity.RARE.
     */
    public static final RegistryObject<Item> SANDBAG_SLAB = ITEMS.register("sandbag_slab",
            () -> new BlockItem(ModBlocks.SANDBAG_SLAB.get(), new Item.Properties()));

    public static final RegistryObject<Item> NEST_FLESH = ITEMS.register("nest_flesh",
            () -> new BlockItem(ModBlocks.NEST_FLESH.get(), new Item.Properties()));

    public static final RegistryObject<Item> NEST_WEB = ITEMS.register("nest_web",
            () -> new BlockItem(ModBlocks.NEST_WEB.get(), new Item.Properties()));

    public static final RegistryObject<Item> MONSTER_EGG = ITEMS.register("monster_egg",
            () -> new BlockItem(ModBlocks.MONSTER_EGG.get(), new Item.Properties().m_41497_(Rarity.RARE)));

    public static final RegistryObject<Item> SCORCHED_STONE = ITEMS.register("scorched_stone",
            () -> new BlockItem(ModBlocks.SCORCHED_STONE.get(), new Item.Properties()));

    public static final RegistryObject<Item> METEOR_CORE = ITEMS.register("meteor_core",
            () -> new BlockItem(ModBlocks.METEOR_CORE.get(), new Item.Properties().m_41497_(Rarity.RARE)));

    public static final RegistryObject<Item> CARAPACE_BLOCK = ITEMS.register("carapace_block",
            () -> new BlockItem(ModBlocks.CARAPACE_BLOCK.get(), new Item.Properties().m_41497_(Rarity.RARE)));

    /**
     * ForgeSpawnEggItem takes the RegistryObject, not the resolved EntityType, so the type is
     * fetched after entity registration. The two hex ints are the egg's primary and secondary
     * colours.
     */
    public static final RegistryObject<Item> DEATH_ANGEL_SPAWN_EGG = ITEMS.register("death_angel_spawn_egg",
            () -> new net.minecraftforge.common.ForgeSpawnEggItem(
                    ModEntities.DEATH_ANGEL, 0x1B1A20, 0x8D3F3F,
                    new Item.Properties()));

    public static final RegistryObject<Item> DEATH_ANGEL_BABY_SPAWN_EGG = ITEMS.register("death_angel_baby_spawn_egg",
            () -> new net.minecraftforge.common.ForgeSpawnEggItem(
                    ModEntities.DEATH_ANGEL_BABY, 0x2A2733, 0xA9585F,
                    new Item.Properties()));

    /**
     * Each of the three spawn eggs gets its own colour pair, and the queen's egg is the only item
     * here that points at DEATH_ANGEL_QUEEN.
     */
    public static final RegistryObject<Item> DEATH_ANGEL_QUEEN_SPAWN_EGG = ITEMS.register("death_angel_queen_spawn_egg",
            () -> new net.minecraftforge.common.ForgeSpawnEggItem(
                    ModEntities.DEATH_ANGEL_QUEEN, 0x14131A, 0xD8C9A3,
                    new Item.Properties()));
}
