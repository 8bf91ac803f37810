/*
 * Follows a hearing aid held in the main hand through one stun pulse and its recharge, reading the
 * stack's damage value and its tooltip lines.
 */
package com.bravilia.deathangels.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bravilia.deathangels.HostWorld;
import com.bravilia.deathangels.entity.DeathAngelEntity;
import com.bravilia.deathangels.registry.ModItems;
import com.bravilia.deathangels.registry.ModSounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import org.junit.jupiter.api.Test;

/** Job 22: the held hearing aid stuns nearby angels, then recharges. */
class HearingAidItemTest {
    private static List<String> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        stack.m_41720_().m_7373_(stack, null, lines, TooltipFlag.f_256752_);
        return lines.stream().map(Component::getString).toList();
    }

    @Test
    void heldAidStunsNearAngelsThenRecharges() {
        HostWorld w = HostWorld.create();
        ItemStack aid = new ItemStack(ModItems.HEARING_AID.get());
        w.player.m_8061_(EquipmentSlot.MAINHAND, aid);
        DeathAngelEntity far = w.angel(30.5, 0.5);
        w.tick(3);
        // An angel at x 30.5 does not set off the aid in three ticks. The damage stays 0 and the
        // tooltip has two lines.
        assertEquals(List.of(0, 2), List.of(aid.m_41773_(), tooltip(aid).size()));
        // An angel at x 15.5 is stunned on the next tick, while the far one is not. The damage
        // becomes 1, the pulse sound plays and the tooltip shows a 10 s recharge.
        DeathAngelEntity near = w.angel(15.5, 0.5);
        w.tick(1);
        assertTrue(near.isStunned());
        assertFalse(far.isStunned());
        assertEquals(1, aid.m_41773_());
        assertTrue(w.level.sounds.stream().anyMatch(s -> s.sound() == ModSounds.HEARING_AID_PULSE.get()));
        assertTrue(tooltip(aid).contains("Recharging: 10s"), tooltip(aid)::toString);
        // Ten seconds is 200 ticks. After 150 the stun has worn off with no new pulse; by 201 the
        // aid has pulsed again, re-stunning the near angel and raising the damage to 2.
        w.tick(150);
        assertFalse(near.isStunned());
        assertEquals(1, aid.m_41773_());
        w.tick(51);
        assertTrue(near.isStunned());
        assertEquals(2, aid.m_41773_());
    }
}
