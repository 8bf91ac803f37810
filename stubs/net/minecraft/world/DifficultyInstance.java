// Stand-in for Minecraft's DifficultyInstance: the difficulty in effect at a spot.
package net.minecraft.world;

public class DifficultyInstance {
    private final Difficulty base;

    public DifficultyInstance(Difficulty base) { this.base = base; }

    @Override public String toString() { return base.toString(); }
}
