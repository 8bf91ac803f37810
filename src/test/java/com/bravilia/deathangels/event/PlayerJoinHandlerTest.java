/*
 * Checks the first-join gift of one SOUND_LEVEL_METER plus three welcome lines, given once per
 * player and controlled by Config.C.giveMeterOnFirstJoin. HostWorld.create already delivers the
 * gift, as the first test finds it without calling login. login posts another PlayerLoggedInEvent
 * to show that a repeat gives nothing. restore switches the option back on after each test.
 */
package com.bravilia.deathangels.event;

import static org.junit.jupiter.api.Assertions.*;

import com.bravilia.deathangels.Config;
import com.bravilia.deathangels.HostWorld;
import com.bravilia.deathangels.registry.ModItems;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.loading.StandInLoader;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Job 3: the Sound Level Meter and welcome on a player's first join. */
class PlayerJoinHandlerTest {
    @AfterEach
    void restore() {
        Config.C.giveMeterOnFirstJoin.set(true);
    }

    private static int meters(Player p) {
        // Adds up the counts of every stack in f_35974_ that matches the meter, so a second meter
        // in another slot would also be counted.
        return p.m_150109_().f_35974_.stream()
                .filter(s -> s.m_150930_(ModItems.SOUND_LEVEL_METER.get())).mapToInt(ItemStack::m_41613_).sum();
    }

    private static void login(ServerPlayer p) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(p));
    }

    @Test
    void newPlayerGetsOneMeterAndWelcomeOnce() {
        HostWorld w = HostWorld.create();
        assertEquals(1, meters(w.player));
        assertEquals(List.of("Stay silent. Stay alive.",
                "The Death Angels are blind and hunt by sound. Sneak, tread on soft ground and hide under louder noise.",
                "Your Sound Level Meter shows how loud you are."),
                w.player.messages.stream().map(Component::getString).toList());

        // A second login leaves one meter and three messages.
        login(w.player);
        assertEquals(1, meters(w.player));
        assertEquals(3, w.player.messages.size());
    }

    @Test
    void flagSurvivesDeathClone() {
        HostWorld w = HostWorld.create();
        ServerPlayer respawned = new ServerPlayer(w.level, "Player");
        // The Clone event with true copies the received flag to the new player, so its login gives
        // no meter and no messages.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(respawned, w.player, true));
        login(respawned);
        assertEquals(0, meters(respawned));
        assertTrue(respawned.messages.isEmpty());
    }

    @Test
    void disabledOptionGivesNothingAndLeavesFlagUnset() {
        StandInLoader.boot();
        // With the option off, a new world gives nothing and leaves the flag unset.
        Config.C.giveMeterOnFirstJoin.set(false);
        HostWorld w = HostWorld.create();
        assertEquals(0, meters(w.player));
        assertTrue(w.player.messages.isEmpty());

        // Because the flag was never set, switching the option on and logging in again still
        // delivers the meter.
        Config.C.giveMeterOnFirstJoin.set(true);
        login(w.player);
        assertEquals(1, meters(w.player));
    }

    @Test
    void fullInventoryDropsTheMeterOnce() {
        HostWorld w = HostWorld.create();
        ServerPlayer full = new ServerPlayer(w.level, "Full");
        // Fills every slot with 64 items. The meter then goes into the world as exactly one
        // ItemEntity, and the three messages are still sent.
        full.m_150109_().f_35974_.replaceAll(s -> new ItemStack(ModItems.SCORCHED_STONE.get(), 64));
        w.level.addNewPlayer(full);
        login(full);

        List<ItemEntity> dropped = w.level.entities.stream().filter(e -> e instanceof ItemEntity).map(e -> (ItemEntity) e).toList();
        assertEquals(1, dropped.size());
        assertTrue(dropped.get(0).m_32055_().m_150930_(ModItems.SOUND_LEVEL_METER.get()));
        assertEquals(3, full.messages.size());
    }
}
