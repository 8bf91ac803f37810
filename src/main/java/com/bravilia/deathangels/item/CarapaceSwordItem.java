package com.bravilia.deathangels.item;

import com.bravilia.deathangels.entity.DeathAngelBaseEntity;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * Melee sword made from Death Angel carapace.
 * <ul>
 *   <li>7 extra damage vs Death Angels (stacks with base damage).</li>
 * </ul>
 */
public class CarapaceSwordItem extends SwordItem {

    /** Extra damage this sword deals to Death Angels. */
    public static final float ANGEL_BONUS_DAMAGE = 7f;

    public CarapaceSwordItem(Tier tier, int attackDamage, float attackSpeed, Properties props) {
        super(tier, attackDamage, attackSpeed, props);
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // The bonus is a separate damage call on the target. super still runs afterwards and its
        // result is returned.
        if (target instanceof DeathAngelBaseEntity) {
            // Bonus damage vs Death Angels on top of the tier's base attack damage. The normal hit
            // has just started the hurt cooldown, which would swallow most of the bonus.
            target.f_19802_ = 0;
            target.m_6469_(target.m_269291_().m_269264_(), ANGEL_BONUS_DAMAGE);

            // Hit particles on the angel (server side only)
            if (target.m_9236_() instanceof ServerLevel server) {
                // 8 particles at 60% of the target's height, spread 0.3 on each axis, speed 0.02.
                server.m_8767_(ParticleTypes.f_235898_,
                        target.m_20185_(), target.m_20227_(target.m_20206_() * 0.6), target.m_20189_(),
                        8, 0.3, 0.3, 0.3, 0.02);
            }
        }
        return super.m_7579_(stack, target, attacker);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Shows 7, from Math.round of the bonus.
        tooltip.add(Component.m_237110_("item.deathangels.carapace_sword.tip1",
                Math.round(ANGEL_BONUS_DAMAGE)).m_130940_(ChatFormatting.DARK_AQUA));
        tooltip.add(Component.m_237115_("item.deathangels.carapace_sword.tip2")
                .m_130940_(ChatFormatting.DARK_GRAY));
    }
}
