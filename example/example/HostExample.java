// Host example: plays the host's part for one single-player session and prints what the mod did.
package example;

import com.bravilia.deathangels.Config;
import com.bravilia.deathangels.client.ClientNoiseState;
import com.bravilia.deathangels.entity.DeathAngelBabyEntity;
import com.bravilia.deathangels.entity.DeathAngelBaseEntity;
import com.bravilia.deathangels.entity.MeteorEntity;
import com.bravilia.deathangels.network.ModNetwork;
import com.bravilia.deathangels.registry.ModBlocks;
import com.bravilia.deathangels.sound.NoiseManager;
import com.bravilia.deathangels.world.ApocalypseData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fml.loading.StandInLoader;

/**
 * Drives one run end to end: boots the mod, builds a flat world with one player, and ticks server
 * then client up to 1200 times while watching meteors. It then prints the inventory, chat
 * messages, packet counts per class, the ground around each impact, the angels present and the
 * noise readings.
 */
public final class HostExample {
    public static void main(String[] args) {
        StandInLoader.boot();
        ServerLevel level = new ServerLevel();
        // The ground list holds one block state per layer from the bottom up: 60 copies of one
        // state, the lowest swapped for another, then two further layers on top, 62 in all.
        List<BlockState> ground = new ArrayList<>(Collections.nCopies(60, Blocks.f_50069_.m_49966_()));
        ground.set(0, Blocks.f_50752_.m_49966_());
        ground.addAll(List.of(Blocks.f_50493_.m_49966_(), Blocks.f_50440_.m_49966_()));
        level.flatLayers = ground;
        // The layers start at the y from m_141937_, so 62 layers put the first free layer at that
        // y plus 62. The player is placed there, and the carve count below uses it as its ceiling.
        int surface = level.m_141937_() + ground.size();
        // A grace period of 100 ticks lets the apocalypse start early in the 1200-tick run, and
        // the loop's exit test depends on that start.
        Config.C.gracePeriodTicks.set(100);

        ServerPlayer player = StandInLoader.joinSinglePlayer(level, "Player");
        player.m_6034_(0.5, surface, 0.5);
        Minecraft mc = Minecraft.m_91087_();

        // falling maps each live meteor's id to its block position as of the last tick. A meteor
        // whose id is missing from the next snapshot counts as landed at that last position: id 7
        // seen at 3 80 4 on one tick and gone the next adds 3 80 4 to impacts.
        Map<Integer, BlockPos> falling = new HashMap<>();
        List<BlockPos> impacts = new ArrayList<>();
        int tick = 0;
        for (; tick < 1200; tick++) {
            level.tickServer();
            mc.tickClient();
            Map<Integer, BlockPos> now = new HashMap<>();
            for (Entity e : level.entities) {
                if (e instanceof MeteorEntity && e.m_6084_()) now.put(e.m_19879_(), e.m_20183_());
            }
            falling.forEach((id, pos) -> { if (!now.containsKey(id)) impacts.add(pos); });
            falling = now;
            // The run ends at the first tick where the apocalypse has started and no meteor is
            // alive; otherwise tick stops at 1200.
            if (ApocalypseData.get(level).hasStarted() && falling.isEmpty()) break;
        }

        System.out.println("Ticks run: " + tick + " (grace period " + Config.C.gracePeriodTicks.get() + ")");
        System.out.println("Inventory:");
        for (ItemStack stack : player.m_150109_().f_35974_) {
            if (!stack.m_41619_()) System.out.println("  " + stack.m_41613_() + " x " + stack.m_41786_().getString());
        }
        System.out.println("Messages:");
        player.messages.forEach(m -> System.out.println("  " + m.getString()));
        Map<String, Integer> packets = new java.util.TreeMap<>();
        ModNetwork.CHANNEL.sent.forEach(p -> packets.merge(p.getClass().getSimpleName(), 1, Integer::sum));
        System.out.println("Packets sent: " + packets);
        System.out.println("Meteors landed: " + impacts.size());
        Block scorched = ModBlocks.SCORCHED_STONE.get(), core = ModBlocks.METEOR_CORE.get();
        for (BlockPos at : impacts) {
            int air = 0, burnt = 0, cores = 0, fire = 0;
            // The box spans 19 by 16 by 19 blocks around the impact, from 12 below to 3 above.
            // Each position counts once, in the first class it matches, and air counts only below
            // surface so open sky is not taken as carved.
            for (BlockPos pos : BlockPos.m_121940_(at.m_7918_(-9, -12, -9), at.m_7918_(9, 3, 9))) {
                BlockState state = level.m_8055_(pos);
                if (state.m_60713_(scorched)) burnt++;
                else if (state.m_60713_(core)) cores++;
                else if (state.m_60713_(Blocks.f_50083_)) fire++;
                else if (state.m_60795_() && pos.m_123342_() < surface) air++;
            }
            // Distance is horizontal only, measured from x and z.
            double distance = Math.hypot(at.m_123341_() - player.m_20185_(), at.m_123343_() - player.m_20189_());
            System.out.printf("  at %d %d %d, %.0f blocks from the player: %d carved, %d scorched stone, %d embers, %d core%n",
                    at.m_123341_(), at.m_123342_(), at.m_123343_(), distance, air, burnt, fire, cores);
        }
        int angels = 0, babies = 0;
        for (Entity e : level.entities) {
            if (e instanceof DeathAngelBaseEntity) angels++;
            if (e instanceof DeathAngelBabyEntity) babies++;
        }
        System.out.println("Angels spawned: " + angels + " (" + babies + " babies)");
        System.out.printf("Noise near the player: %.1f; meter shows %.1f dB (ambient %.1f, %s)%n",
                NoiseManager.nearbyReading(level, player.m_20182_()), ClientNoiseState.smoothPlayer,
                ClientNoiseState.smoothAmbient, ClientNoiseState.masked ? "MASKED" : "EXPOSED");
        System.exit(0);
    }
}
