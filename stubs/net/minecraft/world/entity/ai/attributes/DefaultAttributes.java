// Stand-in for Minecraft's DefaultAttributes: attribute suppliers per entity type, as registered at load (StandInLoader.ATTRIBUTES).
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.world.entity.EntityType;
import net.minecraftforge.fml.loading.StandInLoader;

public class DefaultAttributes {
    public static AttributeSupplier m_22297_(EntityType<?> type) { return StandInLoader.ATTRIBUTES.get(type); }
    public static boolean m_22301_(EntityType<?> type) { return StandInLoader.ATTRIBUTES.containsKey(type); }
}
