/*
 * Decodes the noise_items loot modifier from its data file, through the serializer its type field
 * names, after checking that the global modifier list includes it. It then applies the modifier
 * with a seeded random. A thousand dungeon-chest rolls check which items it adds, their stack
 * sizes and how often they appear. Fifty village-weaponsmith rolls check that it adds nothing to
 * other tables.
 */
package com.bravilia.deathangels.loot;

import static org.junit.jupiter.api.Assertions.*;

import com.bravilia.deathangels.HostWorld;
import com.bravilia.deathangels.registry.ModItems;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

/** Job 24: the noise_items loot modifier decoded from its data file and applied to loot rolls. */
class NoiseItemLootModifierTest {
    static JsonObject json(String path) {
        return JsonParser.parseReader(new InputStreamReader(
                NoiseItemLootModifierTest.class.getClassLoader().getResourceAsStream(path))).getAsJsonObject();
    }

    @Test
    void matchingLootGainsNoiseItemsAndRareTraps() {
        HostWorld.create();
        assertTrue(json("data/forge/loot_modifiers/global_loot_modifiers.json").toString().contains("\"deathangels:noise_items\""));
        JsonObject data = json("data/deathangels/loot_modifiers/noise_items.json");
        IGlobalLootModifier modifier = ForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS
                .getValue(new ResourceLocation(data.get("type").getAsString())).decode(data);
        // Seed 7 fixes the random the rolls draw from, and the frequency bounds below depend on
        // that.
        RandomSource random = RandomSource.m_216335_(7);
        ResourceLocation dungeon = new ResourceLocation("minecraft", "chests/simple_dungeon");

        Map<String, Integer> rolls = new HashMap<>();
        for (int i = 0; i < 1000; i++) {
            ObjectArrayList<ItemStack> loot = new ObjectArrayList<>();
            // Each roll starts with one sandbag, which must stay first; everything after it was
            // added by the modifier.
            loot.add(new ItemStack(ModItems.SANDBAG.get()));
            ObjectArrayList<ItemStack> out = modifier.apply(loot, new LootContext(random, dungeon));
            assertTrue(out.get(0).m_150930_(ModItems.SANDBAG.get()));
            int traps = 0;
            for (ItemStack s : out.subList(1, out.size())) {
                String name = ForgeRegistries.ITEMS.getKey(s.m_41720_()).m_135815_();
                // Allowed sizes are up to 3 noise bottles, 2 noise bricks and 1 of anything else.
                // Every name ending in trap counts toward the limit of one trap per roll.
                int max = switch (name) { case "noise_bottle" -> 3; case "noise_brick" -> 2; default -> 1; };
                assertTrue(s.m_41613_() >= 1 && s.m_41613_() <= max, name + " x" + s.m_41613_());
                if (name.endsWith("trap")) traps++;
                rolls.merge(name, 1, Integer::sum);
            }
            assertTrue(traps <= 1);
        }
        // rolls counts stacks, not chests. Exactly five names appear, noise bottles in more than
        // 280 stacks, and the two traps together in fewer than 70.
        assertEquals(5, rolls.size(), rolls.toString());
        assertTrue(rolls.get("noise_bottle") > 280 && rolls.get("bear_trap") + rolls.get("tripwire_bottle_trap") < 70, rolls.toString());

        ResourceLocation village = new ResourceLocation("minecraft", "chests/village/village_weaponsmith");
        // Every one of the fifty rolls of an empty village weaponsmith list must stay empty.
        for (int i = 0; i < 50; i++) assertEquals(0, modifier.apply(new ObjectArrayList<>(), new LootContext(random, village)).size());
    }
}
