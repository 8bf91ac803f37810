package com.bravilia.deathangels.client.model;

import com.bravilia.deathangels.entity.MeteorEntity;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;

/** Hierarchical model for the meteor, baked from {@link MeteorGeometry}'s layer. */
public class MeteorModel extends HierarchicalModel<MeteorEntity> {
    private final ModelPart root;

    public MeteorModel(ModelPart root) {
        // The name must match the "root" part created in MeteorGeometry.createBodyLayer.
        this.root = root.m_171324_("root");
    }

    @Override
    public ModelPart m_142109_() {
        return this.root;
    }

    @Override
    public void m_6973_(MeteorEntity entity, float limbSwing, float limbSwingAmount,
                        float ageInTicks, float netHeadYaw, float headPitch) {
        // no part animation: every part stays at its default pose
        m_142109_().m_171331_().forEach(ModelPart::m_233569_);
    }
}
