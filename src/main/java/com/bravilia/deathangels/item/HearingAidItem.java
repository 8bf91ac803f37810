/*
 * Each server tick while the stack is in either hand, it either counts down a cooldown stored in
 * the stack's tag or, once that reaches zero, fires a pulse. The pulse stuns every living,
 * unstunned Death Angel in range, plays a sound, restarts the cooldown and costs one durability.
 * The durability bar stays visible while the cooldown runs, and the tooltip shows the seconds
 * left.
 */
package com.bravilia.deathangels.item;

import com.bravilia.deathangels.entity.DeathAngelBaseEntity;
import com.bravilia.deathangels.registry.ModSounds;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

/**
 * Hearing Aid – while held, it releases a sonic pulse that temporarily stuns all
 * Death Angels within 20 blocks, consuming 1 durability charge.
 * Cooldown: 10 seconds (200 ticks).
 */
public class HearingAidItem extends Item {

    public static final double TRIGGER_RADIUS = 20.0;
    public static final int STUN_TICKS = 140;     // 7 seconds
    public static final int COOLDOWN_TICKS = 200; // 10 seconds

    private static final String TAG_COOLDOWN = "AidCooldown";

    public HearingAidItem(Properties props) { super(props); }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity holder, int slot, boolean selected) {
        if (level.f_46443_ || !(holder instanceof Player player)) return;
        // The cooldown only counts down while the stack is held, because a stack in any other slot
        // returns here, so 200 ticks means 10 seconds of holding it, not of game time.
        if (player.m_21205_() != stack && player.m_21206_() != stack) return;
        int cd = stack.m_41784_().m_128451_(TAG_COOLDOWN);
        if (cd > 0) { stack.m_41784_().m_128405_(TAG_COOLDOWN, cd - 1); return; }

        // Inflating the bounding box by 20 on every side gives a box, not a sphere, so angels near
        // its corners can be well over 20 blocks away.
        AABB box = player.m_20191_().m_82400_(TRIGGER_RADIUS);
        List<DeathAngelBaseEntity> angels = level.m_6443_(
                DeathAngelBaseEntity.class, box, a -> a.m_6084_() && !a.isStunned());
        // With no target the pulse is not spent: no sound, cooldown or durability loss, so it
        // tries again on the next tick.
        if (angels.isEmpty()) return;

        for (DeathAngelBaseEntity a : angels) a.stun(STUN_TICKS);
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                ModSounds.HEARING_AID_PULSE.get(), SoundSource.PLAYERS, 1f, 1f);
        stack.m_41784_().m_128405_(TAG_COOLDOWN, COOLDOWN_TICKS);
        stack.m_41622_(1, player, p -> p.m_21166_(
                p.m_21205_() == stack
                        ? EquipmentSlot.MAINHAND
                        : EquipmentSlot.OFFHAND));
    }

    @Override
    public boolean m_142522_(ItemStack stack) {
        // Keeps the bar visible during cooldown even when durability is full.
        return stack.m_41784_().m_128451_(TAG_COOLDOWN) > 0 || super.m_142522_(stack);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("item.deathangels.hearing_aid.tip1")
                .m_130940_(ChatFormatting.DARK_GRAY));
        tooltip.add(Component.m_237115_("item.deathangels.hearing_aid.tip2")
                .m_130940_(ChatFormatting.DARK_AQUA));
        int cd = stack.m_41784_().m_128451_(TAG_COOLDOWN);
        // Integer division rounds down, so 39 ticks left shows as 1 second and anything from 1 to
        // 19 ticks shows as 0.
        if (cd > 0) tooltip.add(Component.m_237110_("item.deathangels.hearing_aid.recharging",
                cd / 20).m_130940_(ChatFormatting.DARK_RED));
    }
}
