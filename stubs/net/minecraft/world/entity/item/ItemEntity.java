// Stand-in for Minecraft's ItemEntity: a dropped item stack that falls and rests on the ground.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Unlike Minecraft's ItemEntity, this never despawns with age, merges with nearby items or saves
 * its stack.
 */
public class ItemEntity extends Entity {
    private ItemStack stack = ItemStack.f_41583_;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.f_20461_, level);
        m_6027_(x, y, z);
        this.stack = stack;
    }

    public ItemStack m_32055_() { return stack; }

    @Override protected void m_8097_() {}
    @Override protected void m_7378_(CompoundTag tag) {}
    @Override protected void m_7380_(CompoundTag tag) {}

    @Override
    public void m_8119_() {
        super.m_8119_();
        Vec3 v = m_20184_().m_82520_(0, m_20068_() ? 0 : -0.04, 0);
        move(v);
        double friction = m_20096_() ? 0.588 : 0.98;
        m_20334_(m_20184_().f_82479_ * friction, m_20184_().f_82480_ * 0.98, m_20184_().f_82481_ * friction);
        if (stack.m_41619_()) m_146870_();
    }
}
