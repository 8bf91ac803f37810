package com.bravilia.deathangels;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.bravilia.deathangels.entity.DeathAngelEntity;
import com.bravilia.deathangels.entity.DeathAngelQueenEntity;
import com.bravilia.deathangels.registry.ModEntities;
import com.bravilia.deathangels.registry.ModItems;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fml.loading.StandInLoader;

/**
 * Test helper: boots the mod once through the stand-in's loader, then hands out fresh flat worlds
 * (bedrock, stone, dirt, grass) with one joined single-player player standing on the grass.
 */
public final class HostWorld {
    /** The first air layer above the grass. */
    public static final int SURFACE = 0;

    public final ServerLevel level;
    public final ServerPlayer player;

    private HostWorld(ServerLevel level, ServerPlayer player) {
        this.level = level;
        this.player = player;
    }

    public static HostWorld create() {
        StandInLoader.boot();
        ServerLevel level = new ServerLevel();
        List<BlockState> ground = new ArrayList<>(Collections.nCopies(SURFACE - level.m_141937_() - 2, Blocks.f_50069_.m_49966_()));
        ground.set(0, Blocks.f_50752_.m_49966_());
        ground.add(Blocks.f_50493_.m_49966_());
        ground.add(Blocks.f_50440_.m_49966_());
        level.flatLayers = ground;
        ServerPlayer player = StandInLoader.joinSinglePlayer(level, "Player");
        player.m_6034_(0.5, SURFACE, 0.5);
        return new HostWorld(level, player);
    }

    /** Runs n server ticks, each followed by a client tick. */
    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            level.tickServer();
            Minecraft.m_91087_().tickClient();
        }
    }

    /** Creates an entity of the given type, places it at the given spot and adds it to the level. */
    public <T extends Entity> T spawn(EntityType<T> type, double x, double y, double z) {
        T entity = type.m_20615_(level);
        entity.m_6034_(x, y, z);
        level.m_7967_(entity);
        return entity;
    }

    /** Adds a death angel standing on the ground at the given spot. */
    public DeathAngelEntity angel(double x, double z) {
        return spawn(ModEntities.DEATH_ANGEL.get(), x, SURFACE, z);
    }

    /** Fills every main inventory slot with a full stack of scorched stone. */
    public void fillInventory() {
        player.m_150109_().f_35974_.replaceAll(s -> new ItemStack(ModItems.SCORCHED_STONE.get(), 64));
    }

    /** Counts the dropped stacks of the given item lying in the level. */
    public long dropped(Item item) {
        return level.entities.stream().filter(e -> e instanceof ItemEntity i && i.m_32055_().m_150930_(item)).count();
    }

    /** Adds a passive animal (a cow that moos with entity.cow.ambient) at the given spot. */
    public Animal cow(double x, double y, double z) {
        return spawn(COW, x, y, z);
    }

    /** Adds a queen at the given spot and ticks until she has begun her Focus (at most 300 ticks). */
    public DeathAngelQueenEntity focusingQueen(double x, double z) {
        DeathAngelQueenEntity queen = spawn(ModEntities.DEATH_ANGEL_QUEEN.get(), x, SURFACE, z);
        for (int i = 0; i < 300 && !queen.isFocusing(); i++) tick(1);
        return queen;
    }

    @SuppressWarnings("unchecked")
    private static final EntityType<Animal> COW = EntityType.Builder.<Animal>m_20704_(Cow::new, MobCategory.CREATURE)
            .m_20699_(0.9F, 1.4F).m_20712_("cow");

    private static final class Cow extends Animal {
        Cow(EntityType<? extends Animal> type, Level level) {
            super(type, level);
        }

        @Override
        protected SoundEvent m_7515_() {
            return SoundEvent.m_262824_(new ResourceLocation("minecraft", "entity.cow.ambient"));
        }
    }
}
