/*
 * Defines the meteor mesh as a "root" part with no cubes, pivoted 16 units down, holding one
 * "core" part offset a further 8 units. The core is a 16-unit cube crossed by two slabs that stick
 * out 1 unit past it. These are 18×10×10 along X and 10×18×10 along Y. The result is laid out on a
 * 64×128 texture.
 */
package com.bravilia.deathangels.client.model;

import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

/**
 * Layer definition for the meteor: three overlapping boxes in a single "core"
 * part under a "root" part, on a 64 x 128 texture.
 */
public final class MeteorGeometry {

    private MeteorGeometry() {}

    public static final float SCALE = 1.0f;

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        PartDefinition body = root.m_171599_("root",
                CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.0f, 16.0f, 0.0f));

        // Texture offsets are stacked so the box layouts don't overlap. The 16-cube uses rows
        // 0–31, the 18×10×10 box uses rows 33–52, and the 10×18×10 box uses rows 54–81. The widest
        // layout, 2·(16+16) = 64, fills the full texture width.
        body.m_171599_("core",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 0)
                        .m_171481_(-8.0f, -8.0f, -8.0f, 16.0f, 16.0f, 16.0f)
                        .m_171514_(0, 33)
                        .m_171481_(-9.0f, -5.0f, -5.0f, 18.0f, 10.0f, 10.0f)
                        .m_171514_(0, 54)
                        .m_171481_(-5.0f, -9.0f, -5.0f, 10.0f, 18.0f, 10.0f),
                PartPose.m_171419_(0.0f, 8.0f, 0.0f));

        return LayerDefinition.m_171565_(mesh, 64, 128);
    }
}
