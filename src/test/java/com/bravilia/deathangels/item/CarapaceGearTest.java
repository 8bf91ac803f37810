/*
 * Checks CarapaceArmorItem.noiseMultiplier per worn piece and its effect on recorded noise, the
 * armour and sword tooltips, and the CARAPACE_SWORD bonus against angels. tooltip collects an
 * item's tooltip lines as strings, with a null level.
 */
package com.bravilia.deathangels.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bravilia.deathangels.HostWorld;
import com.bravilia.deathangels.entity.DeathAngelEntity;
import com.bravilia.deathangels.registry.ModItems;
import com.bravilia.deathangels.sound.NoiseManager;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import org.junit.jupiter.api.Test;

/** Job 23: carapace armour dampens the wearer's noise; the sword hits angels harder. */
class CarapaceGearTest {
    private static final EquipmentSlot[] SLOTS = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};

    private static Item piece(int i) {
        return List.of(ModItems.CARAPACE_HELMET, ModItems.CARAPACE_CHESTPLATE, ModItems.CARAPACE_LEGGINGS,
                ModItems.CARAPACE_BOOTS).get(i).get();
    }

    private static List<String> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        stack.m_41720_().m_7373_(stack, null, lines, TooltipFlag.f_256752_);
        return lines.stream().map(Component::getString).toList();
    }

    @Test
    void eachWornPieceDampensAndFullSetMore() {
        HostWorld w = HostWorld.create();
        // A piece held in the main hand does not count, so the multiplier is still 1.0 before
        // anything is worn.
        w.player.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(piece(0)));
        // Each worn piece multiplies by 0.84: 0.84² = 0.7056 and 0.84³ = 0.592704. The last value
        // is 0.84⁴ = 0.49787136 times a further 0.8, which is the full-set reduction.
        float[] expected = {1.0F, 0.84F, 0.7056F, 0.592704F, 0.3982971F};
        for (int i = 0; i < 4; i++) {
            assertEquals(expected[i], CarapaceArmorItem.noiseMultiplier(w.player), 1e-5);
            w.player.m_8061_(SLOTS[i], new ItemStack(piece(i)));
        }
        w.tick(2);
        w.player.m_6862_(true);
        w.tick(1);
        // Worked example: 52 × 1.9 × 0.3982971 ≈ 39.352. The tolerance is 1e-3.
        assertEquals(52.0F * 1.9F * expected[4], NoiseManager.recentNoiseFrom(w.level, w.player.m_19879_(), 1), 1e-3);
        assertEquals(List.of("-16% noise", "Full set: extra noise reduction"), tooltip(new ItemStack(piece(3))));
    }

    @Test
    void swordHitsAngelsForSevenMore() {
        HostWorld w = HostWorld.create();
        // The bare-handed hit lands on the second angel, so the sword test starts from full
        // health. The sword must then add exactly 7 to that damage.
        DeathAngelEntity angel = w.angel(1.5, 0.5), other = w.angel(1.5, -0.5);
        float full = angel.m_21223_();
        w.player.m_5706_(other);
        float fist = full - other.m_21223_();
        ItemStack sword = new ItemStack(ModItems.CARAPACE_SWORD.get());
        w.player.m_8061_(EquipmentSlot.MAINHAND, sword);
        w.player.m_5706_(angel);
        assertEquals(fist + 7.0F, full - angel.m_21223_(), 1e-4);
        assertTrue(w.level.particles.stream().anyMatch(p -> p.count() == 8));
        assertEquals("+7 damage against Death Angels", tooltip(sword).get(0));
    }
}
