// Stand-in for Minecraft's CubeListBuilder: collects boxes with their texture offsets.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

public class CubeListBuilder {
    private final List<Cube> cubes = new ArrayList<>();
    private int u;
    private int v;

    /**
     * Unlike the game's cube definitions, a cube here records no mirror flag or deformation.
     */
    public record Cube(float x, float y, float z, float width, float height, float depth, int u, int v) {
    }

    public static CubeListBuilder m_171558_() {
        return new CubeListBuilder();
    }

    public CubeListBuilder m_171514_(int u, int v) {
        this.u = u;
        this.v = v;
        return this;
    }

    public CubeListBuilder m_171481_(float x, float y, float z, float width, float height, float depth) {
        cubes.add(new Cube(x, y, z, width, height, depth, u, v));
        return this;
    }

    public List<Cube> m_171557_() {
        return List.copyOf(cubes);
    }
}
