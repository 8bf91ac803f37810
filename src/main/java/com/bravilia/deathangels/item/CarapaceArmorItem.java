package com.bravilia.deathangels.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * Carapace armour (chest/head/legs/feet).
 * <ul>
 *   <li>Each piece dampens noise.</li>
 *   <li>Wearing the full set provides extra reduction.</li>
 * </ul>
 */
public class CarapaceArmorItem extends ArmorItem {

    /** Per-piece "how much of the noise is suppressed" factor (0.0–1.0). */
    public static final float PIECE_DAMPENING = 0.16f;

    public CarapaceArmorItem(ArmorMaterial material, Type type, Properties props) {
        super(material, type, props);
    }

    /**
     * Returns the noise multiplier for the given player, based on the carapace
     * pieces worn.
     */
    public static float noiseMultiplier(Player player) {
        // With no pieces the multiplier stays 1.0.
        int count = 0;
        for (ItemStack armor : player.m_6168_()) {
            if (armor.m_41720_() instanceof CarapaceArmorItem) count++;
        }
        // Each piece multiplies by 0.84. Two pieces give 0.7056. Four give about 0.498, and the
        // set bonus makes that about 0.398.
        float mult = (float) Math.pow(1.0f - PIECE_DAMPENING, count);
        if (count >= 4) mult *= 0.80f;
        return mult;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Shows 16, from Math.round(0.16 * 100).
        tooltip.add(Component.m_237110_("item.deathangels.carapace.dampening",
                Math.round(PIECE_DAMPENING * 100)).m_130940_(ChatFormatting.DARK_AQUA));
        tooltip.add(Component.m_237115_("item.deathangels.carapace.set_bonus")
                .m_130940_(ChatFormatting.DARK_GRAY));
    }
}
