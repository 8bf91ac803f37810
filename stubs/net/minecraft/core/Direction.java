// Stand-in for Minecraft's Direction: the six block faces with axes, steps, opposites, rotations and yaw lookup.
package net.minecraft.core;

import java.util.Iterator;
import java.util.List;
import net.minecraft.util.StringRepresentable;

public enum Direction implements StringRepresentable {
    DOWN(1, -1, Axis.Y, 0, -1, 0), UP(0, -1, Axis.Y, 0, 1, 0),
    NORTH(3, 2, Axis.Z, 0, 0, -1), SOUTH(2, 0, Axis.Z, 0, 0, 1),
    WEST(5, 1, Axis.X, -1, 0, 0), EAST(4, 3, Axis.X, 1, 0, 0);

    private static final Direction[] BY_2D = {SOUTH, WEST, NORTH, EAST};
    private final int opposite, data2d, sx, sy, sz;
    private final Axis axis;

    Direction(int opposite, int data2d, Axis axis, int sx, int sy, int sz) {
        this.opposite = opposite; this.data2d = data2d; this.axis = axis; this.sx = sx; this.sy = sy; this.sz = sz;
    }

    public int m_122416_() { return data2d; }
    public Direction m_122424_() { return values()[opposite]; }
    /**
     * UP and DOWN return themselves here, unlike Minecraft, which throws IllegalStateException for
     * a vertical face.
     */
    public Direction m_122427_() { return axis == Axis.Y ? this : BY_2D[(data2d + 1) & 3]; }
    public int m_122429_() { return sx; }
    public int m_122430_() { return sy; }
    public int m_122431_() { return sz; }
    public Axis m_122434_() { return axis; }
    @Override public String m_7912_() { return name().toLowerCase(); }

    public static Direction m_122407_(int i) { return BY_2D[Math.floorMod(i, 4)]; }
    public static Direction m_122364_(double yaw) { return m_122407_((int) Math.floor(yaw / 90.0 + 0.5)); }
    public static Direction m_122372_(double x, double y, double z) {
        Direction best = NORTH;
        // A zero vector gives DOWN here, whereas Minecraft starts from the smallest positive
        // float, so it returns NORTH.
        double max = Double.NEGATIVE_INFINITY;
        for (Direction d : values()) {
            double dot = x * d.sx + y * d.sy + z * d.sz;
            if (dot > max) { max = dot; best = d; }
        }
        return best;
    }

    public enum Axis implements StringRepresentable {
        X, Y, Z;
        @Override public String m_7912_() { return name().toLowerCase(); }
    }

    public enum Plane implements Iterable<Direction> {
        HORIZONTAL(NORTH, EAST, SOUTH, WEST), VERTICAL(UP, DOWN);
        private final List<Direction> faces;
        Plane(Direction... faces) { this.faces = List.of(faces); }
        @Override public Iterator<Direction> iterator() { return faces.iterator(); }
    }
}
