/*
 * Declares the mod's tunable settings as one ForgeConfigSpec, grouped into apocalypse, noise, mobs
 * and items sections. The static initializer passes the private constructor to the builder's
 * configure, which builds the spec and the Config instance together. C exposes the typed values
 * and SPEC is the built spec. Every value is read through its field on C.
 */
package com.bravilia.deathangels;

import net.minecraftforge.common.ForgeConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Gameplay tuning values.
 */
public class Config {

    /**
     * Built once in the static block below, in the same builder pass as C.
     */
    public static final ForgeConfigSpec SPEC;
    public static final Config C;

    static {
        // configure calls the private constructor with the builder, so every define call below
        // runs here, once per class load.
        Pair<Config, ForgeConfigSpec> pair = new ForgeConfigSpec.Builder().configure(Config::new);
        C = pair.getLeft();
        SPEC = pair.getRight();
    }

    // --- Apocalypse / meteor pacing ---
    public final ForgeConfigSpec.IntValue gracePeriodTicks;
    public final ForgeConfigSpec.BooleanValue giveMeterOnFirstJoin;
    public final ForgeConfigSpec.IntValue meteorShowerCount;
    /** Whether meteors keep falling after the opening shower. */
    public final ForgeConfigSpec.BooleanValue continuousMeteors;
    public final ForgeConfigSpec.IntValue meteorRainInterval;

    // --- Noise ---
    public final ForgeConfigSpec.DoubleValue noiseSensitivity;
    public final ForgeConfigSpec.IntValue hearingRange;

    // --- Mobs ---
    public final ForgeConfigSpec.IntValue maxAngelsPerPlayer;
    public final ForgeConfigSpec.DoubleValue huntSpeed;

    /**
     * Each push opens a named section and its pop must come before the next push, or later keys
     * would nest inside the previous section.
     */
    private Config(ForgeConfigSpec.Builder b) {
        b.comment("A Quiet Place: Death Angels — gameplay tuning").push("apocalypse");
        gracePeriodTicks = b.comment("Ticks of peace before the first meteor shower (6000 = 5 real minutes).")
                .defineInRange("gracePeriodTicks", 6000, 0, 2_000_000);
        meteorShowerCount = b.comment("Meteors dropped per player during the opening shower.")
                .defineInRange("meteorShowerCount", 5, 1, 200);
        continuousMeteors = b.comment("Keep dropping meteors forever after the opening shower.")
                .define("continuousMeteors", true);
        // The default is 20 * 45 = 900 ticks, and 100 is the lowest value the range accepts.
        meteorRainInterval = b.comment("Average ticks between random meteors after the apocalypse begins.")
                .defineInRange("meteorRainInterval", 20 * 45, 100, 200_000);
        b.pop();

        b.push("noise");
        // Accepts 0.05 to 5.0, with 1.0 as the default.
        noiseSensitivity = b.comment("Global multiplier applied to all noise the player makes.")
                .defineInRange("noiseSensitivity", 1.0, 0.05, 5.0);
        hearingRange = b.comment("How far a maximum-loudness noise (100) travels, in blocks. 192 = 12 chunks.")
                .defineInRange("hearingRange", 192, 16, 1024);
        b.pop();

        b.push("mobs");
        maxAngelsPerPlayer = b.comment("Soft cap of Death Angels tracked near a single player.")
                .defineInRange("maxAngelsPerPlayer", 16, 1, 200);
        huntSpeed = b.comment("Multiplier on how fast angels charge a noise. 1.0 = normal, higher = faster.")
                .defineInRange("huntSpeed", 1.0, 0.25, 3.0);
        b.pop();

        // giveMeterOnFirstJoin is declared among the apocalypse fields but is defined here, so its
        // key sits in the items section.
        b.push("items");
        giveMeterOnFirstJoin = b.comment("Give the Sound Level Meter the first time a player joins a world.")
                .define("giveMeterOnFirstJoin", true);
        b.pop();
    }
}
