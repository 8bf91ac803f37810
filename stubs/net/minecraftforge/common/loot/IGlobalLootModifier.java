// Stand-in for Forge's IGlobalLootModifier: a loot modifier decoded from JSON by its registered serializer codec.
package net.minecraftforge.common.loot;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public interface IGlobalLootModifier {
    Codec<LootItemCondition[]> LOOT_CONDITIONS_CODEC = json -> {
        LootItemCondition[] out = new LootItemCondition[json.getAsJsonArray().size()];
        for (int i = 0; i < out.length; i++) out[i] = condition(json.getAsJsonArray().get(i).getAsJsonObject());
        return out;
    };

    private static LootItemCondition condition(JsonObject json) {
        String type = new ResourceLocation(json.get("condition").getAsString()).toString();
        // Only these two condition types are read and any other throws, unlike Forge's codec,
        // which decodes every registered loot condition type.
        return switch (type) {
            case "forge:loot_table_id" -> {
                ResourceLocation id = new ResourceLocation(json.get("loot_table_id").getAsString());
                yield ctx -> id.equals(ctx.getQueriedLootTableId());
            }
            case "minecraft:random_chance" -> {
                float chance = json.get("chance").getAsFloat();
                yield ctx -> ctx.m_230907_().m_188501_() < chance;
            }
            default -> throw new IllegalArgumentException("Unknown loot condition " + type);
        };
    }

    ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> generatedLoot, LootContext context);

    Codec<? extends IGlobalLootModifier> codec();
}
