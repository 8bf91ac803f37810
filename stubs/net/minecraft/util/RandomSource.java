// Stand-in for Minecraft's RandomSource: random numbers, with a seeded implementation.
package net.minecraft.util;

import java.util.Random;

/**
 * Only five draws are stubbed; Minecraft's interface also offers setSeed, fork and Gaussian draws.
 */
public interface RandomSource {
    int m_188502_();
    int m_188503_(int bound);
    boolean m_188499_();
    float m_188501_();
    double m_188500_();

    static RandomSource m_216327_() { return new Seeded(new Random().nextLong()); }
    static RandomSource m_216335_(long seed) { return new Seeded(seed); }

    class Seeded implements RandomSource {
        private final Random random;

        public Seeded(long seed) { random = new Random(seed); }

        @Override public int m_188502_() { return random.nextInt(); }
        @Override public int m_188503_(int bound) { return random.nextInt(bound); }
        @Override public boolean m_188499_() { return random.nextBoolean(); }
        @Override public float m_188501_() { return random.nextFloat(); }
        @Override public double m_188500_() { return random.nextDouble(); }
    }
}
