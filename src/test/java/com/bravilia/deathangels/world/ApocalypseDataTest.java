/*
 * Starts the apocalypse at game time 50 with no grace period, sets a meteor tick, then reloads the
 * level's saved data. It checks that a fresh object holds the same values and goes on counting
 * down without repeating chat output.
 */
package com.bravilia.deathangels.world;

import static org.junit.jupiter.api.Assertions.*;

import com.bravilia.deathangels.Config;
import com.bravilia.deathangels.HostWorld;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Job 4: the apocalypse state saved with the level and read back. */
class ApocalypseDataTest {
    @AfterEach
    void restore() {
        Config.C.gracePeriodTicks.set(Config.C.gracePeriodTicks.getDefault());
    }

    @Test
    void startedApocalypseSurvivesReload() {
        HostWorld w = HostWorld.create();
        Config.C.gracePeriodTicks.set(0);
        w.level.gameTime = 50;
        w.tick(1);
        ApocalypseData data = ApocalypseData.get(w.level);
        data.setNextMeteorTick(777);

        w.level.m_8895_().reload();
        ApocalypseData loaded = ApocalypseData.get(w.level);
        assertNotSame(data, loaded);
        assertTrue(loaded.hasStarted());
        assertEquals(50L, loaded.getStartTick());
        assertEquals(777, loaded.getNextMeteorTick());

        // One more tick adds no chat line and lowers the meteor tick from 777 to 776.
        int lines = w.player.messages.size();
        w.tick(1);
        assertEquals(lines, w.player.messages.size());
        assertEquals(776, loaded.getNextMeteorTick());
    }
}
