package com.bravilia.deathangels;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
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
}
