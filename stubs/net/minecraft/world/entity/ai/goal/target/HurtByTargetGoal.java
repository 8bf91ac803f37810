// Stand-in for Minecraft's HurtByTargetGoal: targets whoever last hurt the mob.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

public class HurtByTargetGoal extends Goal {
    protected final PathfinderMob f_26135_;
    private final Class<?>[] toIgnoreDamage;
    private int timestamp;

    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
        this.f_26135_ = mob;
        this.toIgnoreDamage = toIgnoreDamage;
        m_7021_(EnumSet.of(Flag.TARGET));
    }

    private static boolean isAny(Class<?>[] classes, Object o) {
        for (Class<?> c : classes) if (c.isInstance(o)) return true;
        return false;
    }

    @Override
    public boolean m_8036_() {
        LivingEntity attacker = f_26135_.m_21188_();
        if (attacker == null || f_26135_.m_21213_() == timestamp || isAny(toIgnoreDamage, attacker)) return false;
        return attacker.m_6084_() && f_26135_.m_6549_(attacker.m_6095_())
                && !(attacker instanceof Player p && (p.m_7500_() || p.m_5833_()));
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = f_26135_.m_5448_();
        double range = f_26135_.m_21133_(Attributes.f_22277_);
        // The target is kept while alive and within follow range, with none of Minecraft's team or
        // sight checks, and no nearby mobs are ever alerted.
        return target != null && target.m_6084_() && f_26135_.m_20280_(target) <= range * range;
    }

    @Override
    public void m_8056_() {
        LivingEntity attacker = f_26135_.m_21188_();
        f_26135_.m_6710_(attacker);
        timestamp = f_26135_.m_21213_();
    }

    @Override public void m_8041_() { f_26135_.m_6710_(null); }
}
