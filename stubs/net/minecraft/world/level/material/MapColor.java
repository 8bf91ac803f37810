// Stand-in for Minecraft's MapColor: the map colours the mod's blocks name, by id.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor f_283748_ = new MapColor(26), f_283761_ = new MapColor(2),
            f_283818_ = new MapColor(16), f_283825_ = new MapColor(13), f_283869_ = new MapColor(24),
            f_283889_ = new MapColor(28), f_283906_ = new MapColor(6), f_283913_ = new MapColor(29),
            f_283927_ = new MapColor(35);
    private final int id;

    public MapColor(int id) { this.id = id; }

    @Override public String toString() { return "MapColor" + id; }
}
