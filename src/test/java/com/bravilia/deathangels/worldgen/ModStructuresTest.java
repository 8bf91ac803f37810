/*
 * Builds the three structures from their data files. build follows a structure set to its
 * structure JSON and decodes it with the codec of the registered structure type. It then generates
 * a stub at a chunk with a seeded random and places the stub's first piece into the HostWorld
 * level. The tests look for expected blocks, entities and chest loot tables inside the returned
 * box. The clutter test follows a biome modifier through the placed and configured feature files
 * to a registered feature, then places it along a row of ground and once over water.
 */
package com.bravilia.deathangels.worldgen;

import static org.junit.jupiter.api.Assertions.*;

import com.bravilia.deathangels.HostWorld;
import com.bravilia.deathangels.entity.DeathAngelBabyEntity;
import com.bravilia.deathangels.entity.DeathAngelBaseEntity;
import com.bravilia.deathangels.registry.ModBlocks;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

/** Job 25: the three structures and the ground clutter feature placed through their data files. */
class ModStructuresTest {
    private static JsonObject json(String path) {
        var in = ModStructuresTest.class.getClassLoader().getResourceAsStream(path);
        // A missing resource fails here with the path named, rather than inside the JSON parser.
        assertNotNull(in, path);
        return JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject();
    }

    private static BoundingBox build(HostWorld w, String name, ChunkPos chunk) {
        String id = json("data/deathangels/worldgen/structure_set/" + name + ".json").getAsJsonArray("structures")
                .get(0).getAsJsonObject().get("structure").getAsString();
        JsonObject data = json("data/deathangels/worldgen/structure/" + new ResourceLocation(id).m_135815_() + ".json");
        StructureType<?> type = ForgeRegistries.<StructureType<?>>byName(new ResourceLocation("worldgen/structure_type"))
                .getValue(new ResourceLocation(data.get("type").getAsString()));
        Structure structure = type.codec().decode(data);
        assertSame(type, structure.m_213658_());
        ChunkGenerator generator = new ChunkGenerator();
        RandomSource random = RandomSource.m_216335_(3);
        Structure.GenerationStub stub = structure.m_226595_(
                new Structure.GenerationContext(generator, new RandomState(), random, chunk, w.level)).orElseThrow();
        // Only the first piece of the stub is placed and returned.
        StructurePiece piece = stub.getPiecesBuilder().pieces.get(0);
        int[] b = piece.m_73547_().toArray();
        // The host hands a piece the chunk's writable area: its whole height, not the piece's box.
        BoundingBox column = new BoundingBox(b[0], w.level.m_141937_(), b[2], b[3], w.level.m_151558_(), b[5]);
        piece.m_213694_(w.level, new StructureManager(), generator, random, column, chunk, stub.f_226675_());
        // The box is read after placing, so callers search the area the piece has once it is
        // placed.
        return piece.m_73547_();
    }

    private static void assertHas(HostWorld w, BoundingBox box, Block block) {
        int[] b = box.toArray();
        // Scans every position in the box and stops at the first match; if none matches, the test
        // fails naming the block.
        for (BlockPos p : BlockPos.m_121940_(new BlockPos(b[0], b[1], b[2]), new BlockPos(b[3], b[4], b[5])))
            if (w.level.m_8055_(p).m_60713_(block)) return;
        fail("no " + block + " in the structure");
    }

    private static BlockPos assertOutpostChest(HostWorld w, BoundingBox box) {
        // Takes the first loot table the level records at a position inside the box; if there is
        // none, orElseThrow fails the test.
        var chest = w.level.lootTables.entrySet().stream().filter(e -> box.m_71051_(e.getKey())).findFirst().orElseThrow();
        assertEquals("deathangels:chests/outpost", chest.getValue().toString());
        assertTrue(w.level.m_8055_(chest.getKey()).m_60713_(Blocks.f_50087_));
        return chest.getKey();
    }

    @Test
    void dataFilesBuildTheThreeStructures() {
        HostWorld w = HostWorld.create();
        // Each entry in the outpost table's first pool must name a minecraft item or one the item
        // registry holds.
        for (JsonElement e : json("data/deathangels/loot_tables/chests/outpost.json").getAsJsonArray("pools").get(0)
                .getAsJsonObject().getAsJsonArray("entries")) {
            ResourceLocation item = new ResourceLocation(e.getAsJsonObject().get("name").getAsString());
            assertTrue(item.m_135827_().equals("minecraft") || ForgeRegistries.ITEMS.containsKey(item), item.toString());
        }

        // Chunk (4, 4) starts at block (64, 64), where flesh is expected both 3 below and 5 above
        // y 0.
        BoundingBox nest = build(w, "monster_nest", new ChunkPos(4, 4));
        assertTrue(w.level.m_8055_(new BlockPos(64, -3, 64)).m_60713_(ModBlocks.NEST_FLESH.get()));
        assertTrue(w.level.m_8055_(new BlockPos(64, 5, 64)).m_60713_(ModBlocks.NEST_FLESH.get()));
        assertHas(w, nest, ModBlocks.MONSTER_EGG.get());
        assertHas(w, nest, ModBlocks.SCORCHED_STONE.get());
        List<DeathAngelBaseEntity> residents = w.level.entities.stream()
                .filter(e -> e instanceof DeathAngelBaseEntity).map(e -> (DeathAngelBaseEntity) e).toList();
        // Two distinct results of the baby check mean both kinds of resident spawned. Every
        // resident must pass m_21532_ and stand inside the nest box.
        assertEquals(2, residents.stream().map(e -> e instanceof DeathAngelBabyEntity).distinct().count());
        assertTrue(residents.stream().allMatch(e -> e.m_21532_() && nest.m_71051_(e.m_20183_())));

        BoundingBox outpost = build(w, "sandbag_outpost", new ChunkPos(8, 0));
        // Chunk (8, 0) starts at x 128, and the block just below y 0 there must no longer be
        // f_50440_.
        assertTrue(w.level.m_8055_(new BlockPos(128, -1, 0)).m_60734_() != Blocks.f_50440_);
        assertHas(w, outpost, ModBlocks.SANDBAG.get());
        assertHas(w, outpost, Blocks.f_50683_);
        assertOutpostChest(w, outpost);

        // Chunk (0, 8) starts at z 128.
        BoundingBox hide = build(w, "waterfall_hide", new ChunkPos(0, 8));
        assertHas(w, hide, Blocks.f_49990_);
        // the hide's alcove floor is level with the ground's top layer, its chest one above it
        BlockPos chest = assertOutpostChest(w, hide);
        assertEquals(HostWorld.SURFACE, chest.m_123342_());
        assertTrue(w.level.m_8055_(chest.m_7495_()).m_60713_(Blocks.f_50652_));
    }

    /**
     * Loads data/<namespace>/<folder>/<path>.json for the id and returns the string under key.
     */
    private static String next(String folder, String key, String id) {
        ResourceLocation rl = new ResourceLocation(id);
        return json("data/" + rl.m_135827_() + "/" + folder + "/" + rl.m_135815_() + ".json").get(key).getAsString();
    }

    @Test
    @SuppressWarnings("unchecked")
    void groundClutterLandsOnDryGroundOnly() {
        HostWorld w = HostWorld.create();
        // Each lookup reads the id for the next one: biome modifier to placed feature, then to
        // configured feature, then to feature type.
        String placed = next("forge/biome_modifier", "features", "deathangels:ground_clutter");
        String configured = next("worldgen/placed_feature", "feature", placed);
        Feature<NoneFeatureConfiguration> feature = (Feature<NoneFeatureConfiguration>) ForgeRegistries.FEATURES
                .getValue(new ResourceLocation(next("worldgen/configured_feature", "type", configured)));
        NoneFeatureConfiguration config = NoneFeatureConfiguration.f_67815_.decode(null);
        RandomSource random = RandomSource.m_216335_(5);
        ChunkGenerator generator = new ChunkGenerator();

        Set<Block> props = new HashSet<>();
        // All twenty tries, at x 0 to 76 and started at y 40, must succeed and leave a prop at y
        // 0. The props seen must be exactly the two ground blocks.
        for (int x = 0; x < 80; x += 4) {
            assertTrue(feature.m_225028_(config, w.level, generator, random, new BlockPos(x, 40, 10)));
            props.add(w.level.m_8055_(new BlockPos(x, 0, 10)).m_60734_());
        }
        assertEquals(Set.of(ModBlocks.NOISE_BOTTLE_GROUND.get(), ModBlocks.NOISE_BRICK_GROUND.get()), props);

        w.level.m_7731_(new BlockPos(0, -1, 30), Blocks.f_49990_.m_49966_(), 3);
        // With water under the spot, placing fails and y 0 stays empty.
        assertFalse(feature.m_225028_(config, w.level, generator, random, new BlockPos(0, 20, 30)));
        assertTrue(w.level.m_8055_(new BlockPos(0, 0, 30)).m_60795_());
    }
}
