// Stand-in for Minecraft's Mob: goal/target selectors, navigation, move control, target, malus map, persistence, spawn hooks.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.pathfinder.BlockPathTypes;

public abstract class Mob extends LivingEntity {
    protected final GoalSelector f_21345_ = new GoalSelector();
    protected final GoalSelector f_21346_ = new GoalSelector();
    protected int f_21364_;
    protected MoveControl f_21342_;
    protected PathNavigation f_21344_;
    private LivingEntity target;
    private boolean persistenceRequired, aggressive;
    private int ambientSoundTime;
    private final Map<BlockPathTypes, Float> pathfindingMalus = new HashMap<>();

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        f_21342_ = new MoveControl(this);
        f_21344_ = m_6037_(level);
        if (!level.f_46443_) m_8099_();
    }

    public static AttributeSupplier.Builder m_21552_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22277_, 16.0).m_22266_(Attributes.f_22282_);
    }

    protected void m_8099_() {}
    protected PathNavigation m_6037_(Level level) { return new PathNavigation(this, level); }
    public PathNavigation m_21573_() { return f_21344_; }
    public MoveControl m_21566_() { return f_21342_; }
    public LivingEntity m_5448_() { return target; }
    public void m_6710_(LivingEntity target) { this.target = target; }
    public boolean m_5912_() { return aggressive; }
    public void m_21561_(boolean aggressive) { this.aggressive = aggressive; }
    public float m_21439_(BlockPathTypes type) { return pathfindingMalus.getOrDefault(type, type.m_77124_()); }
    public void m_21441_(BlockPathTypes type, float malus) { pathfindingMalus.put(type, malus); }
    public void m_21530_() { persistenceRequired = true; }
    public boolean m_21532_() { return persistenceRequired; }
    public boolean m_6785_(double distanceSqr) { return true; }
    protected boolean m_8028_() { return false; }
    protected boolean m_21527_() { return false; }
    public int m_8085_() { return 75; }
    public int m_21529_() { return 10; }
    protected SoundEvent m_7515_() { return null; }
    public int m_8100_() { return 80; }
    public void m_8032_() {
        SoundEvent sound = m_7515_();
        if (sound != null) m_5496_(sound, m_6121_(), m_6100_());
    }
    @Override public void m_7910_(float speed) { super.m_7910_(speed); m_21564_(speed); }

    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, SpawnGroupData data, CompoundTag tag) {
        return data;
    }

    @Override public void m_7380_(CompoundTag tag) { super.m_7380_(tag); tag.m_128379_("PersistenceRequired", persistenceRequired); }
    @Override public void m_7378_(CompoundTag tag) { super.m_7378_(tag); persistenceRequired = tag.m_128471_("PersistenceRequired"); }

    @Override
    public boolean m_7327_(Entity target) {
        // Unlike in Minecraft, enchantments add no damage, knockback or fire to this hit.
        boolean hit = target.m_6469_(m_269291_().m_269333_(this), (float) m_21133_(Attributes.f_22281_));
        if (hit) {
            double kb = m_21133_(Attributes.f_22282_);
            double yaw = Math.toRadians(m_146908_());
            if (kb > 0 && target instanceof LivingEntity living) {
                living.m_147240_(kb * 0.5, Math.sin(yaw), -Math.cos(yaw));
                m_20256_(m_20184_().m_82542_(0.6, 1.0, 0.6));
            }
        }
        m_21335_(target);
        return hit;
    }

    @Override
    public void m_8119_() {
        // Only instant removal beyond 128 blocks is done here; Minecraft also despawns idle mobs
        // at random beyond 32 blocks and removes hostile mobs on Peaceful.
        if (!m_9236_().f_46443_ && !persistenceRequired) {
            Player player = m_9236_().m_45930_(this, 1.0E7);
            if (player != null && m_20280_(player) > 128 * 128 && m_6785_(m_20280_(player))) {
                m_146870_();
                return;
            }
        }
        super.m_8119_();
        if (m_6084_() && f_19796_.m_188503_(1000) < ambientSoundTime++) {
            ambientSoundTime = -m_8100_();
            m_8032_();
        }
    }

    @Override
    protected final void m_6140_() {
        // Every mob gets full goal updates on even ticks; Minecraft times this by server tick plus
        // entity id and also ticks sensing and look and jump controls.
        boolean full = f_19797_ % 2 == 0 || f_19797_ <= 1;
        f_21346_.tick(full);
        f_21345_.tick(full);
        f_21344_.m_7638_();
        m_8024_();
        f_21342_.m_8126_();
    }

    protected void m_8024_() {}
}
