// Stand-in for Minecraft's SwordItem: a tiered weapon with attack damage that wears on hits.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;

public class SwordItem extends Item {
    private final Tier tier;
    private final float attackDamage;

    /**
     * attackSpeed is unused here; vanilla builds an attack speed attribute modifier from it.
     */
    public SwordItem(Tier tier, int attackDamage, float attackSpeed, Properties props) {
        super(props.m_41499_(tier.m_6609_()));
        this.tier = tier;
        this.attackDamage = attackDamage + tier.m_6631_();
    }

    public Tier m_43314_() { return tier; }
    public float m_43299_() { return attackDamage; }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        stack.m_41622_(1, attacker, e -> e.m_21166_(EquipmentSlot.MAINHAND));
        return true;
    }
}
