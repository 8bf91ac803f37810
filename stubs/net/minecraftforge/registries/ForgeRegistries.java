// Stand-in for Forge's ForgeRegistries: the registries the mod and the stand-in look values up in.
package net.minecraftforge.registries;

import com.mojang.serialization.Codec;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraftforge.common.loot.IGlobalLootModifier;

public class ForgeRegistries {
    private static final Map<ResourceLocation, ForgeRegistry<?>> ALL = new LinkedHashMap<>();

    /**
     * Only eight registries are predefined, far fewer than Forge has. BLOCKS, ITEMS and
     * ENTITY_TYPES fall back to air, air and pig for a missing id, as vanilla's defaulted
     * registries do.
     */
    public static final IForgeRegistry<Block> BLOCKS = make("minecraft", "block", "air");
    public static final IForgeRegistry<Item> ITEMS = make("minecraft", "item", "air");
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = make("minecraft", "mob_effect", null);
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = make("minecraft", "sound_event", null);
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = make("minecraft", "entity_type", "pig");
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = make("minecraft", "block_entity_type", null);
    public static final IForgeRegistry<Feature<?>> FEATURES = make("minecraft", "worldgen/feature", null);
    public static final IForgeRegistry<Codec<? extends IGlobalLootModifier>> GLOBAL_LOOT_MODIFIER_SERIALIZERS =
            make("forge", "global_loot_modifier_serializers", null);

    /**
     * Holds only the loot modifier serializer key, unlike Forge's full set of keys.
     */
    public static final class Keys {
        public static final ResourceKey<Registry<Codec<? extends IGlobalLootModifier>>> GLOBAL_LOOT_MODIFIER_SERIALIZERS =
                ResourceKey.m_135788_(new ResourceLocation("forge", "global_loot_modifier_serializers"));
    }

    private static <V> ForgeRegistry<V> make(String ns, String path, String defaultPath) {
        ResourceLocation name = new ResourceLocation(ns, path);
        ForgeRegistry<V> r = new ForgeRegistry<>(name, defaultPath == null ? null : new ResourceLocation(ns, defaultPath));
        ALL.put(name, r);
        return r;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <V> ForgeRegistry<V> byName(ResourceLocation name) {
        return (ForgeRegistry<V>) ALL.computeIfAbsent(name, n -> new ForgeRegistry<>(n, null));
    }
}
