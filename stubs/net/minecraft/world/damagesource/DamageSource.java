// Stand-in for Minecraft's DamageSource: a damage type with its direct and causing entities.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final DamageType type;
    private final Entity directEntity;
    private final Entity causingEntity;

    public DamageSource(DamageType type, Entity directEntity, Entity causingEntity) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public DamageSource(DamageType type) { this(type, null, null); }

    public String m_19385_() { return type.msgId(); }
    public Entity m_7640_() { return directEntity; }
    public Entity m_7639_() { return causingEntity; }
    /**
     * Checks the tag for minecraft plus the type id; Minecraft asks the type's registry holder
     * instead.
     */
    public boolean m_269533_(TagKey<DamageType> tag) { return tag.contains(new ResourceLocation("minecraft", type.id())); }

    @Override
    public String toString() { return "DamageSource (" + type.id() + ")"; }
}
