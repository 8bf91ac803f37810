// Stand-in for Minecraft's DamageSources: factory of the damage sources a level hands out.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Minecraft builds these sources from a damage-type registry given to its constructor; this stub
 * wraps plain records instead.
 */
public class DamageSources {
    private final DamageSource generic = new DamageSource(DamageTypes.GENERIC);
    private final DamageSource drown = new DamageSource(DamageTypes.DROWN);
    private final DamageSource fall = new DamageSource(DamageTypes.FALL);

    public DamageSource m_269264_() { return generic; }
    public DamageSource m_269063_() { return drown; }
    public DamageSource m_268989_() { return fall; }
    public DamageSource m_269333_(LivingEntity mob) { return new DamageSource(DamageTypes.MOB_ATTACK, mob, mob); }
    public DamageSource m_269075_(Player player) { return new DamageSource(DamageTypes.PLAYER_ATTACK, player, player); }
    public DamageSource m_269390_(Entity projectile, Entity thrower) { return new DamageSource(DamageTypes.THROWN, projectile, thrower); }
}
