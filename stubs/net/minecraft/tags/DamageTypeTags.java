// Stand-in for Minecraft's DamageTypeTags: the damage type tags the mod names.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public final class DamageTypeTags {
    public static final TagKey<DamageType> f_268524_ = TagKey.of("damage_type", new ResourceLocation("minecraft", "is_projectile"),
            "arrow", "trident", "mob_projectile", "fireball", "wither_skull", "thrown", "unattributed_fireball");
}
