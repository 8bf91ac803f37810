// Stand-in for Minecraft's ArmorItem: an armour piece of a material for one equipment slot.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

/**
 * Unlike Minecraft's ArmorItem, this gives no armour or toughness attribute modifiers, so the
 * defence value only matters to callers of m_40404_.
 */
public class ArmorItem extends Item {
    protected final ArmorMaterial f_40333_;
    protected final Type f_265916_;
    private final int defense;

    public ArmorItem(ArmorMaterial material, Type type, Properties props) {
        super(props.m_41499_(material.m_266425_(type)));
        this.f_40333_ = material;
        this.f_265916_ = type;
        this.defense = material.m_7366_(type);
    }

    public ArmorMaterial m_40401_() { return f_40333_; }
    public Type m_266204_() { return f_265916_; }
    public int m_40404_() { return defense; }

    public enum Type {
        HELMET(EquipmentSlot.HEAD, "helmet"),
        CHESTPLATE(EquipmentSlot.CHEST, "chestplate"),
        LEGGINGS(EquipmentSlot.LEGS, "leggings"),
        BOOTS(EquipmentSlot.FEET, "boots");

        private final EquipmentSlot slot;
        private final String name;

        Type(EquipmentSlot slot, String name) {
            this.slot = slot;
            this.name = name;
        }

        public EquipmentSlot m_266308_() { return slot; }
        public String m_266355_() { return name; }
    }
}
