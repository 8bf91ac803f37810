/*
 * Holds a staged copy of every Config.C value, lets the player edit it with sliders and toggles,
 * and writes it back only through saveToConfig. The staged fields are filled once in the
 * constructor. Each widget built in the init override reads a staged field as its start value and
 * writes changes straight back through a setter lambda. So when the widgets are rebuilt, whether
 * by Reset or by the screen re-initialising, they show the staged values rather than the saved
 * ones. Closing always returns to the parent screen.
 */
package com.bravilia.deathangels.client.gui;

import com.bravilia.deathangels.Config;

import java.util.function.Consumer;
import java.util.function.DoubleConsumer;
import java.util.function.DoubleFunction;
import java.util.function.IntConsumer;
import java.util.function.IntFunction;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

/**
 * In-game configuration screen bound to the {@link Config} spec.
 *
 * <p>Values are only written when the player presses <b>Save</b>; pressing
 * <b>Cancel</b> or <b>Esc</b> discards any changes.</p>
 */
public class DeathAngelsConfigScreen extends Screen {

    /**
     * Vertical step between widget rows. Rows after the second add 10 more pixels of gap.
     */
    private static final int ROW_HEIGHT = 24;
    /**
     * Width of every widget. The two columns sit 3 pixels either side of the centre, so the left
     * one starts at cx - 155.
     */
    private static final int COL_WIDTH = 152;

    /**
     * Screen that is shown again when this one closes.
     */
    private final Screen parent;

    // staged values (committed to Config.C only on Save)
    private int gracePeriodTicks;
    private int meteorShowerCount;
    private boolean continuousMeteors;
    private int meteorRainInterval;
    private double noiseSensitivity;
    private int hearingRange;
    private int maxAngelsPerPlayer;
    private double huntSpeed;
    private boolean giveMeterOnFirstJoin;

    public DeathAngelsConfigScreen(Screen parent) {
        super(Component.m_237115_("deathangels.config.title"));
        this.parent = parent;
        // Staging happens only here, so a later widget rebuild keeps unsaved edits instead of
        // reloading the saved values.
        loadFromConfig();
    }

    /**
     * Copies the current live values into the staged fields.
     */
    private void loadFromConfig() {
        Config c = Config.C;
        this.gracePeriodTicks = c.gracePeriodTicks.get();
        this.meteorShowerCount = c.meteorShowerCount.get();
        this.continuousMeteors = c.continuousMeteors.get();
        this.meteorRainInterval = c.meteorRainInterval.get();
        this.noiseSensitivity = c.noiseSensitivity.get();
        this.hearingRange = c.hearingRange.get();
        this.maxAngelsPerPlayer = c.maxAngelsPerPlayer.get();
        this.huntSpeed = c.huntSpeed.get();
        this.giveMeterOnFirstJoin = c.giveMeterOnFirstJoin.get();
    }

    /** Stage the spec's default values (does not persist until Save). */
    private void loadDefaults() {
        Config c = Config.C;
        this.gracePeriodTicks = c.gracePeriodTicks.getDefault();
        this.meteorShowerCount = c.meteorShowerCount.getDefault();
        this.continuousMeteors = c.continuousMeteors.getDefault();
        this.meteorRainInterval = c.meteorRainInterval.getDefault();
        this.noiseSensitivity = c.noiseSensitivity.getDefault();
        this.hearingRange = c.hearingRange.getDefault();
        this.maxAngelsPerPlayer = c.maxAngelsPerPlayer.getDefault();
        this.huntSpeed = c.huntSpeed.getDefault();
        this.giveMeterOnFirstJoin = c.giveMeterOnFirstJoin.getDefault();
    }

    /** Commit staged values into the config spec and persist to disk. */
    private void saveToConfig() {
        Config c = Config.C;
        c.gracePeriodTicks.set(gracePeriodTicks);
        c.meteorShowerCount.set(meteorShowerCount);
        c.continuousMeteors.set(continuousMeteors);
        c.meteorRainInterval.set(meteorRainInterval);
        c.noiseSensitivity.set(noiseSensitivity);
        c.hearingRange.set(hearingRange);
        c.maxAngelsPerPlayer.set(maxAngelsPerPlayer);
        c.huntSpeed.set(huntSpeed);
        c.giveMeterOnFirstJoin.set(giveMeterOnFirstJoin);
        Config.SPEC.save();
    }

    /**
     * Builds the widgets from the staged fields in five rows starting at y = 44. With steps of 24
     * and then 34 three times, row 5 lands at y = 170. The Save and Cancel buttons sit 30 pixels
     * above the bottom edge.
     */
    @Override
    protected void m_7856_() {
        int cx = this.f_96543_ / 2;
        int left = cx - COL_WIDTH - 3;
        int right = cx + 3;
        int y = 44;

        // Row 1
        m_142416_(new IntSlider(left, y, "gracePeriodTicks", 0, 24000, gracePeriodTicks,
                v -> gracePeriodTicks = v, v -> (v / 20) + "s"));
        m_142416_(new IntSlider(right, y, "meteorShowerCount", 1, 40, meteorShowerCount,
                v -> meteorShowerCount = v, v -> Integer.toString(v)));
        y += ROW_HEIGHT;

        // Row 2
        m_142416_(new IntSlider(left, y, "meteorRainInterval", 100, 12000, meteorRainInterval,
                v -> meteorRainInterval = v, v -> (v / 20) + "s"));
        m_142416_(toggle(right, y, "continuousMeteors", continuousMeteors, v -> continuousMeteors = v));
        y += ROW_HEIGHT + 10;

        // Row 3
        m_142416_(new DoubleSlider(left, y, "noiseSensitivity", 0.05, 5.0, noiseSensitivity,
                v -> noiseSensitivity = v, v -> String.format("%.2fx", v)));
        m_142416_(new IntSlider(right, y, "hearingRange", 16, 512, hearingRange,
                v -> hearingRange = v, v -> v + " (" + (v / 16) + " ch)"));
        y += ROW_HEIGHT + 10;

        // Row 4
        m_142416_(new DoubleSlider(left, y, "huntSpeed", 0.25, 3.0, huntSpeed,
                v -> huntSpeed = v, v -> String.format("%.2fx", v)));
        m_142416_(new IntSlider(right, y, "maxAngelsPerPlayer", 1, 64, maxAngelsPerPlayer,
                v -> maxAngelsPerPlayer = v, v -> Integer.toString(v)));
        y += ROW_HEIGHT + 10;

        // Row 5
        m_142416_(toggle(left, y, "giveMeterOnFirstJoin", giveMeterOnFirstJoin,
                v -> giveMeterOnFirstJoin = v));
        // Reset stages the defaults and then rebuilds all widgets, so the sliders and toggles are
        // created again from the new staged values. Nothing is saved until Save is pressed.
        m_142416_(Button.m_253074_(Component.m_237115_("deathangels.config.reset"),
                b -> { loadDefaults(); this.m_232761_(); })
                .m_252987_(right, y, COL_WIDTH, 20).m_253136_());

        // Bottom buttons
        int by = this.f_96544_ - 30;
        // Saves before closing, so the parent screen is shown only after the values are committed.
        m_142416_(Button.m_253074_(Component.m_237115_("deathangels.config.save"),
                b -> { saveToConfig(); this.m_7379_(); })
                .m_252987_(cx - COL_WIDTH - 3, by, COL_WIDTH, 20).m_253136_());
        // Cancel only closes the screen, and the staged edits are dropped along with it.
        m_142416_(Button.m_253074_(CommonComponents.f_130656_,
                b -> { this.m_7379_(); })
                .m_252987_(cx + 3, by, COL_WIDTH, 20).m_253136_());
    }

    /**
     * Makes an on/off button whose label shows the current state. Lambdas cannot reassign a local
     * variable, so the one-element array holds the mutable flag. Each click flips the flag, pushes
     * it to the staged field through the setter, and rebuilds the label.
     */
    private Button toggle(int x, int y, String key, boolean initial, Consumer<Boolean> setter) {
        boolean[] state = { initial };
        return Button.m_253074_(label(key, state[0] ? CommonComponents.f_130653_.getString()
                        : CommonComponents.f_130654_.getString()),
                b -> {
                    state[0] = !state[0];
                    setter.accept(state[0]);
                    b.m_93666_(label(key, state[0] ? CommonComponents.f_130653_.getString()
                            : CommonComponents.f_130654_.getString()));
                })
                .m_252987_(x, y, COL_WIDTH, 20).m_253136_();
    }

    /**
     * Builds a widget label from the translated "deathangels.configuration.<key>" name followed by
     * a literal ": " and the value text.
     */
    private static Component label(String key, String value) {
        return Component.m_237115_("deathangels.configuration." + key)
                .m_7220_(Component.m_237113_(": " + value));
    }

    /**
     * Returns to the parent screen only when the client reference is set. Otherwise nothing
     * happens.
     */
    @Override
    public void m_7379_() {
        if (this.f_96541_ != null) {
            this.f_96541_.m_91152_(parent);
        }
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partial) {
        // The background is drawn before super so that the widgets render on top of it.
        this.m_280273_(g);
        super.m_88315_(g, mouseX, mouseY, partial);
        int cx = this.f_96543_ / 2;
        g.m_280653_(this.f_96547_, this.f_96539_, cx, 16, 0xFFFFFF);
        // The red notice appears only when a level is loaded and m_91091_() returns false. In
        // every other case, including when no level is loaded, the gray note is drawn instead, 44
        // pixels above the bottom edge.
        if (this.f_96541_ != null && this.f_96541_.f_91073_ != null && !this.f_96541_.m_91091_()) {
            g.m_280653_(this.f_96547_,
                    Component.m_237115_("deathangels.config.serverside").m_130940_(ChatFormatting.RED), cx,
                    this.f_96544_ - 44, 0xFFFFFF);
        } else {
            g.m_280653_(this.f_96547_,
                    Component.m_237115_("deathangels.config.reloadnote").m_130940_(ChatFormatting.DARK_GRAY), cx,
                    this.f_96544_ - 44, 0xFFFFFF);
        }
    }

    /** Integer slider: the staged value is updated via the setter as it changes. */
    private static class IntSlider extends AbstractSliderButton {
        private final String key;
        private final int min;
        private final int max;
        private final IntConsumer setter;
        private final IntFunction<String> display;

        /**
         * The start value is clamped, then scaled to a 0–1 position. With min 1, max 40 and
         * initial 14, the position is 13 / 39 ≈ 0.333. The max == min guard avoids dividing by
         * zero. Calling m_5695_ here fills in the label, since super receives an empty message.
         */
        IntSlider(int x, int y, String key, int min, int max, int initial,
                  IntConsumer setter, IntFunction<String> display) {
            super(x, y, COL_WIDTH, 20, Component.m_237119_(),
                    max == min ? 0.0 : (double) (clamp(initial, min, max) - min) / (double) (max - min));
            this.key = key;
            this.min = min;
            this.max = max;
            this.setter = setter;
            this.display = display;
            m_5695_();
        }

        private static int clamp(int v, int min, int max) {
            return Math.max(min, Math.min(max, v));
        }

        /**
         * Maps the 0–1 position back to an integer by rounding. With min 16, max 512 and a
         * position of 0.5, the result is 16 + round(248) = 264.
         */
        private int current() {
            return this.min + (int) Math.round(this.f_93577_ * (this.max - this.min));
        }

        @Override
        protected void m_5695_() {
            this.m_93666_(label(key, display.apply(current())));
        }

        /**
         * Passes the rounded value to the setter, so the staged field always holds a value inside
         * [min, max].
         */
        @Override
        protected void m_5697_() {
            setter.accept(current());
        }
    }

    /** Double slider (noise sensitivity, hunt speed): snapped to 0.05 steps. */
    private static class DoubleSlider extends AbstractSliderButton {
        private final String key;
        private final double min;
        private final double max;
        private final DoubleConsumer setter;
        private final DoubleFunction<String> display;

        /**
         * The start value is clamped into [min, max] before it becomes a 0–1 position. With min
         * 0.25, max 3.0 and initial 1.0, the position is 0.75 / 2.75 ≈ 0.273.
         */
        DoubleSlider(int x, int y, String key, double min, double max, double initial,
                     DoubleConsumer setter, DoubleFunction<String> display) {
            super(x, y, COL_WIDTH, 20, Component.m_237119_(),
                    (Math.max(min, Math.min(max, initial)) - min) / (max - min));
            this.key = key;
            this.min = min;
            this.max = max;
            this.setter = setter;
            this.display = display;
            m_5695_();
        }

        /**
         * Rounds to the nearest 0.05 and clamps again, because snapping can step past the range
         * ends. A raw value of 1.234 becomes round(24.68) = 25 steps, which is about 1.25.
         */
        private double current() {
            double raw = min + this.f_93577_ * (max - min);
            double snapped = Math.round(raw / 0.05) * 0.05;
            return Math.max(min, Math.min(max, snapped));
        }

        @Override
        protected void m_5695_() {
            this.m_93666_(label(key, display.apply(current())));
        }

        @Override
        protected void m_5697_() {
            setter.accept(current());
        }
    }
}
