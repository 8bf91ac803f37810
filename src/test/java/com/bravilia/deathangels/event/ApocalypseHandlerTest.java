/*
 * Exercises the start of the apocalypse: the countdown warnings, the opening meteor shower and the
 * recurring meteor rain, all driven by w.tick and the shared Config.C values. Tests change the
 * grace period, the shower count and the continuous-meteor flag. restore resets those three to
 * their defaults after every test, so a test never inherits another's settings. meteors lists the
 * MeteorEntity instances in the world, and distance measures each one from the player.
 */
package com.bravilia.deathangels.event;

import static org.junit.jupiter.api.Assertions.*;

import com.bravilia.deathangels.Config;
import com.bravilia.deathangels.HostWorld;
import com.bravilia.deathangels.entity.MeteorEntity;
import com.bravilia.deathangels.network.ModNetwork;
import com.bravilia.deathangels.network.ScreenShakePacket;
import com.bravilia.deathangels.registry.ModSounds;
import com.bravilia.deathangels.world.ApocalypseData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Job 4: warnings, the opening shower on dry land outside the safety gap, and the meteor rain. */
class ApocalypseHandlerTest {
    @AfterEach
    void restore() {
        Config c = Config.C;
        c.gracePeriodTicks.set(c.gracePeriodTicks.getDefault());
        c.meteorShowerCount.set(c.meteorShowerCount.getDefault());
        c.continuousMeteors.set(c.continuousMeteors.getDefault());
    }

    private static List<MeteorEntity> meteors(HostWorld w) {
        return w.level.entities.stream().filter(e -> e instanceof MeteorEntity).map(e -> (MeteorEntity) e).toList();
    }

    private static double distance(HostWorld w, MeteorEntity m) {
        // Uses only the differences of m_20185_ and m_20189_, so height plays no part in the
        // 90-block checks.
        return Math.hypot(m.m_20185_() - w.player.m_20185_(), m.m_20189_() - w.player.m_20189_());
    }

    @Test
    void graceEndsInOpeningShowerAroundThePlayer() {
        HostWorld w = HostWorld.create();
        Config.C.gracePeriodTicks.set(20);
        // With a grace period of 20, twenty ticks are not enough and the twenty-first starts it.
        // The packet count is taken in between so that only packets sent on the starting tick are
        // searched.
        w.tick(20);
        assertFalse(ApocalypseData.get(w.level).hasStarted());
        int sent = ModNetwork.CHANNEL.sent.size();

        w.tick(1);
        assertTrue(ApocalypseData.get(w.level).hasStarted());
        assertTrue(w.player.messages.stream().map(Component::getString).toList()
                .containsAll(List.of("The meteors have come. So have they.", "If they hear you, they hunt you.")));
        assertTrue(ModNetwork.CHANNEL.sent.subList(sent, ModNetwork.CHANNEL.sent.size()).stream()
                .anyMatch(p -> p instanceof ScreenShakePacket s && s.duration == 140));

        List<MeteorEntity> shower = meteors(w);
        assertEquals(5, shower.size());
        assertEquals(2, shower.stream().filter(MeteorEntity::isBig).count());
        // The shower is five meteors, two of them big, and each one lands at least 90 away from
        // the player.
        for (MeteorEntity m : shower) assertTrue(distance(w, m) >= 90);
    }

    @Test
    void warningsComeSixtyThirtyAndTenSecondsBeforeTheEnd() {
        HostWorld w = HostWorld.create();
        Config.C.gracePeriodTicks.set(2000);
        // Starts at game time 799. The loop records gameTime - 1 after each tick that added a
        // message, which is the tick the warning came on. With grace 2000, warnings at 800, 1400
        // and 1800 fall 1200, 600 and 200 ticks before the end, which is 60, 30 and 10 seconds at
        // 20 ticks per second. The loop stops at 2000, before the start.
        w.level.gameTime = 2000 - 1201;
        List<Long> warnedAt = new ArrayList<>();
        for (int i = 0; i < 1201; i++) {
            int before = w.player.messages.size();
            w.tick(1);
            if (w.player.messages.size() > before) warnedAt.add(w.level.gameTime - 1);
        }
        assertEquals(List.of(800L, 1400L, 1800L), warnedAt);
        assertEquals(3, w.level.sounds.stream().filter(s -> s.sound() == ModSounds.METEOR_WARNING.get()).count());
        assertFalse(ApocalypseData.get(w.level).hasStarted());
    }

    @Test
    void showerSkipsWaterAndIce() {
        // Swaps the top flat layer for each of the two blocks in turn. Grace 0 starts the
        // apocalypse on the first tick, and no meteor may spawn on either surface.
        for (Block top : List.of(Blocks.f_49990_, Blocks.f_50126_)) {
            HostWorld w = HostWorld.create();
            Config.C.gracePeriodTicks.set(0);
            List<BlockState> layers = new ArrayList<>(w.level.flatLayers);
            layers.set(layers.size() - 1, top.m_49966_());
            w.level.flatLayers = layers;
            w.tick(1);
            assertTrue(ApocalypseData.get(w.level).hasStarted());
            assertEquals(List.of(), meteors(w), top.toString());
        }
    }

    @Test
    void meteorRainFallsOutsideTheSafetyGapOnItsSchedule() {
        HostWorld w = HostWorld.create();
        Config.C.gracePeriodTicks.set(0);
        Config.C.meteorShowerCount.set(1);
        w.tick(1);
        ApocalypseData data = ApocalypseData.get(w.level);
        int interval = Config.C.meteorRainInterval.get();
        Set<MeteorEntity> seen = new HashSet<>(meteors(w));
        for (int i = 0; i < 30; i++) {
            // The first round sets the countdown to 2 and ticks 3 times; later rounds set it to 0
            // and tick once. Each round must add exactly one meteor that seen has not met before,
            // at least 90 away. The rescheduled value must lie in [interval/4, interval/4 +
            // interval + interval/4); for an interval of 400 that is 100 up to 599.
            data.setNextMeteorTick(i == 0 ? 2 : 0);
            w.tick(i == 0 ? 3 : 1);
            List<MeteorEntity> fresh = meteors(w).stream().filter(seen::add).toList();
            assertEquals(1, fresh.size());
            assertTrue(distance(w, fresh.get(0)) >= 90);
            int next = data.getNextMeteorTick();
            assertTrue(next >= interval / 4 && next < interval / 4 + interval + interval / 4);
        }

        // With continuous meteors turned off, a countdown at 0 spawns nothing new.
        Config.C.continuousMeteors.set(false);
        data.setNextMeteorTick(0);
        w.tick(1);
        assertTrue(meteors(w).stream().allMatch(seen::contains));
    }
}
