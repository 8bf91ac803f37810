// Stand-in for Minecraft's ItemSupplier: an entity that shows an item (read by the thrown-item renderer).
package net.minecraft.world.entity.projectile;

import net.minecraft.world.item.ItemStack;

public interface ItemSupplier {
    ItemStack m_7846_();
}
