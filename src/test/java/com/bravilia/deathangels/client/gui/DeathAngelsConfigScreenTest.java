/*
 * Tests the config screen that the mod's registered ConfigScreenFactory builds, clicking its
 * widgets by label prefix at a chosen fraction of their width. Edits are staged on the screen.
 * Config.C keeps its values until Save commits them, writes deathangels-common.toml and returns to
 * the parent; Cancel and Escape return without committing. Because Config.C and the file outlive a
 * test, each test ends by putting the four edited values back to their defaults and saving.
 */
package com.bravilia.deathangels.client.gui;

import static org.junit.jupiter.api.Assertions.*;

import com.bravilia.deathangels.Config;
import com.bravilia.deathangels.HostWorld;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.loading.StandInLoader;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** Job 2: the config screen from the mod's ConfigScreenFactory and the config file behind it. */
class DeathAngelsConfigScreenTest {
    private final Minecraft mc = Minecraft.m_91087_();
    private final Screen parent = new Screen(Component.m_237113_("parent")) {};
    /**
     * The common config file in the loader's game directory; tests read it back and edit it to
     * check saving and reloading.
     */
    private final Path file = StandInLoader.gameDir.resolve("config/deathangels-common.toml");

    @BeforeEach
    void boot() {
        HostWorld.create();
    }

    @AfterEach
    void restore() {
        Config c = Config.C;
        c.gracePeriodTicks.set(c.gracePeriodTicks.getDefault());
        c.meteorShowerCount.set(c.meteorShowerCount.getDefault());
        c.continuousMeteors.set(c.continuousMeteors.getDefault());
        c.huntSpeed.set(c.huntSpeed.getDefault());
        Config.SPEC.save();
        // Passing null to the call that open() uses to show a screen, so no screen carries into
        // the next test.
        mc.m_91152_(null);
    }

    private Screen open() {
        // Asks the registered factory for a fresh screen built over parent, which lets later
        // asserts check the return by identity.
        Screen screen = ModLoadingContext.get().getExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class)
                .orElseThrow().screenFunction().apply(mc, parent);
        mc.m_91152_(screen);
        return screen;
    }

    private static AbstractWidget widget(Screen screen, String label) {
        // Matches by prefix because labels carry the current value, as in "Grace Period: 600s";
        // orElseThrow fails the test when no widget matches.
        return screen.m_6702_().stream().filter(w -> w.m_6035_().getString().startsWith(label)).findFirst().orElseThrow();
    }

    private static String label(Screen screen, String label) {
        return widget(screen, label).m_6035_().getString();
    }

    private static void click(Screen screen, String label, double fraction) {
        AbstractWidget w = widget(screen, label);
        // The 4 pixel inset keeps the point inside the widget at both ends: on a 200-wide widget,
        // fraction 0.5 gives x = left + 4 + 0.5 * 192 = left + 100. y sits one pixel below the
        // top.
        double x = w.m_252754_() + 4 + fraction * (w.m_5711_() - 8), y = w.m_252907_() + 1;
        screen.m_6375_(x, y, 0);
        screen.m_6348_(x, y, 0);
    }

    @Test
    void saveCommitsStagedEditsToTheConfigFile() throws Exception {
        Screen screen = open();
        click(screen, "Grace Period", 0.5);
        click(screen, "Continuous Meteors", 0);
        // Half the slider stages 12000 ticks, shown at 20 ticks a second as 600s, while the live
        // value is still 6000.
        assertEquals("Grace Period: 600s", label(screen, "Grace Period"));
        assertEquals(6000, Config.C.gracePeriodTicks.get());

        click(screen, "Save", 0);
        assertSame(parent, mc.f_91080_);
        assertEquals(12000, Config.C.gracePeriodTicks.get());
        // The Continuous Meteors click toggled the value, and Save commits it as false.
        assertFalse(Config.C.continuousMeteors.get());
        String saved = Files.readString(file);
        assertTrue(saved.contains("gracePeriodTicks = 12000") && saved.contains("continuousMeteors = false"), saved);

        Files.writeString(file, saved.replace("gracePeriodTicks = 12000", "gracePeriodTicks = 2400"));
        // Reloading every mod config from the edited file must reach a new screen: 2400 ticks
        // shows as 120s.
        for (ModConfig config : ModLoadingContext.get().getConfigs()) config.load(file.getParent());
        assertEquals("Grace Period: 120s", label(open(), "Grace Period"));
    }

    @Test
    void cancelAndEscapeDropStagedEdits() throws Exception {
        String before = Files.readString(file);
        Screen screen = open();
        click(screen, "Grace Period", 1);
        click(screen, "Cancel", 0);
        assertSame(parent, mc.f_91080_);

        screen = open();
        // Cancel dropped the slider set at full, so the reopened screen still shows 300s, which is
        // 6000 ticks.
        assertEquals("Grace Period: 300s", label(screen, "Grace Period"));
        click(screen, "Continuous Meteors", 0);
        screen.m_7933_(GLFW.GLFW_KEY_ESCAPE, 0, 0);
        assertSame(parent, mc.f_91080_);
        assertTrue(Config.C.continuousMeteors.get());
        // Escape leaves the toggle uncommitted and the file byte for byte as it was before the
        // screen opened.
        assertEquals(before, Files.readString(file));
    }

    @Test
    void resetStagesDefaultsThatOnlySaveCommits() {
        Config.C.meteorShowerCount.set(12);
        Config.C.huntSpeed.set(2.0);
        Screen screen = open();
        click(screen, "Reset to Defaults", 0);
        // Reset stages 5 and 1.00x on the screen, while Config.C still holds the 12 set above
        // until Save.
        assertEquals("Opening Shower Meteors: 5", label(screen, "Opening Shower Meteors"));
        assertEquals("Hunt Speed: 1.00x", label(screen, "Hunt Speed"));
        assertEquals(12, Config.C.meteorShowerCount.get());

        click(screen, "Save", 0);
        assertEquals(5, Config.C.meteorShowerCount.get());
        assertEquals(1.0, Config.C.huntSpeed.get());
    }
}
