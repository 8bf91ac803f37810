/*
 * Chases and hits the angel's current target while it is alive and the angel is not stunned.
 * m_8056_ and m_8041_ switch m_21561_ and hunt sprinting on and off. m_8037_ repaths every 5 ticks
 * and strikes when within a reach based on both widths, at most once every 14 ticks.
 */
package com.bravilia.deathangels.entity.ai;

import com.bravilia.deathangels.Config;
import com.bravilia.deathangels.entity.DeathAngelBaseEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * Close the distance and strike. Reach is generous: it grows with both the
 * Angel's and the target's width.
 */
public class AngelMeleeAttackGoal extends Goal {

    private final DeathAngelBaseEntity angel;
    /**
     * Reset to 14 on each hit and decremented before the reach check, so hits land 14 ticks apart.
     */
    private int attackCooldown;
    private int repathCooldown;

    public AngelMeleeAttackGoal(DeathAngelBaseEntity angel) {
        this.angel = angel;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = angel.m_5448_();
        return target != null && target.m_6084_() && !angel.isStunned();
    }

    @Override
    public boolean m_8045_() {
        return m_8036_();
    }

    @Override
    public void m_8056_() {
        attackCooldown = 0;
        repathCooldown = 0;
        angel.m_21561_(true);
        angel.setHuntSprinting(true);
    }

    @Override
    public void m_8041_() {
        angel.m_21561_(false);
        angel.setHuntSprinting(false);
        angel.m_21573_().m_26573_();
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8037_() {
        LivingEntity target = angel.m_5448_();
        if (target == null) {
            return;
        }
        angel.snapTowards(target.m_146892_());
        if (--repathCooldown <= 0) {
            // Moves at 1.55 times the configured huntSpeed.
            repathCooldown = 5;
            angel.m_21573_().m_5624_(target, 1.55D * Config.C.huntSpeed.get());
        }
        double reachSqr = reachSqr(target);
        // Distance is measured from the angel to the target's position, not its eyes.
        double distSqr = angel.m_20275_(target.m_20185_(), target.m_20186_(), target.m_20189_());
        if (attackCooldown > 0) {
            attackCooldown--;
        }
        if (distSqr <= reachSqr && attackCooldown <= 0) {
            attackCooldown = 14;
            angel.m_7327_(target);
        }
    }

    private double reachSqr(LivingEntity target) {
        // For example, widths of 0.6 each give w = 1.32 + 0.6 = 1.92, a squared reach of about
        // 3.69.
        double w = angel.m_20205_() * 2.2D + target.m_20205_();
        return w * w;
    }
}
