// Stand-in for Minecraft's LivingEntity: attributes, health, hurt/die, effects, equipment, item use, jumping and walking.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<MobEffect, Integer> effectTicks = new HashMap<>();
    private final ItemStack[] equipment = new ItemStack[EquipmentSlot.values().length];
    private float health;
    private float lastHurt;
    public float f_20883_, f_20884_, f_20885_, f_20886_;
    public float f_20900_, f_20901_, f_20902_;
    private float speed;
    protected boolean f_20899_;
    private int noJumpDelay;
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    private Entity lastHurtMob;
    protected ItemStack f_20935_ = ItemStack.f_41583_;
    protected int f_20936_;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    protected boolean f_20890_;

    @SuppressWarnings("unchecked")
    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = DefaultAttributes.m_22297_(type);
        if (supplier == null) supplier = (this instanceof Player ? Player.m_36340_() : m_21183_()).m_22265_();
        supplier.values.forEach((a, v) -> attributes.put(a, new AttributeInstance(a, v)));
        java.util.Arrays.fill(equipment, ItemStack.f_41583_);
        this.health = m_21233_();
    }

    public static AttributeSupplier.Builder m_21183_() {
        return AttributeSupplier.m_22244_().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_)
                .m_22266_(Attributes.f_22279_).m_22266_(Attributes.f_22284_).m_22266_(Attributes.f_22285_);
    }

    @Override protected void m_8097_() {}
    /**
     * Only health is saved, rounded to tenths under "HealthTenths"; Minecraft saves the exact
     * float under "Health" along with effects and other state.
     */
    @Override public void m_7380_(CompoundTag tag) { tag.m_128405_("HealthTenths", Math.round(health * 10)); }
    @Override public void m_7378_(CompoundTag tag) { if (tag.m_128441_("HealthTenths")) health = tag.m_128451_("HealthTenths") / 10.0F; }

    public AttributeInstance m_21051_(Attribute attribute) { return attributes.get(attribute); }
    public double m_21133_(Attribute attribute) {
        AttributeInstance inst = attributes.get(attribute);
        return inst != null ? inst.m_22135_() : attribute.m_22082_();
    }

    public float m_21223_() { return health; }
    public void m_21153_(float health) { this.health = Math.max(0, Math.min(health, m_21233_())); }
    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }
    public boolean m_21224_() { return health <= 0; }
    @Override public boolean m_6084_() { return !m_213877_() && health > 0; }
    @Override public boolean m_6087_() { return !m_213877_(); }
    @Override public boolean m_6094_() { return m_6084_() && !m_5833_() && !m_6147_(); }
    public boolean m_6147_() { return false; }
    public boolean m_6040_() { return false; }
    public boolean m_6126_() { return false; }
    public MobType m_6336_() { return MobType.f_21640_; }
    public boolean m_6549_(EntityType<?> type) { return true; }
    @Override protected float maxUpStep() { return 0.6F; }

    public boolean m_142582_(Entity target) {
        Vec3 from = m_146892_(), to = target.m_146892_();
        return to.m_82557_(from) <= 128 * 128 && m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE, this)).m_6662_() == HitResult.Type.MISS;
    }

    public LivingEntity m_21188_() { return lastHurtByMob; }
    public int m_21213_() { return lastHurtByMobTimestamp; }
    public void m_6703_(LivingEntity mob) { lastHurtByMob = mob; lastHurtByMobTimestamp = f_19797_; }
    public Entity m_21214_() { return lastHurtMob; }
    public void m_21335_(Entity target) { lastHurtMob = target; }

    /**
     * Hurt and death sounds are silent by default here, whereas Minecraft's LivingEntity returns
     * generic hurt and death sounds.
     */
    protected SoundEvent m_7975_(DamageSource source) { return null; }
    protected SoundEvent m_5592_() { return null; }
    protected float m_6121_() { return 1.0F; }
    public float m_6100_() { return (f_19796_.m_188501_() - f_19796_.m_188501_()) * 0.2F + 1.0F; }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().f_46443_ || !m_6084_()) return false;
        // Hurt cooldown: in the first half of its 20 ticks only a bigger hit lands, for the difference.
        float taken = amount;
        if (f_19802_ > 10) {
            if (amount <= lastHurt) return false;
            taken = amount - lastHurt;
        } else {
            f_19802_ = 20;
        }
        lastHurt = amount;
        LivingHurtEvent event = new LivingHurtEvent(this, source, taken);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        amount = event.getAmount();
        if (source.m_7639_() instanceof LivingEntity attacker) m_6703_(attacker);
        if (amount <= 0) return false;
        // Damage comes straight off health, with no armor, resistance or absorption reduction and
        // no knockback, all of which Minecraft's hurt applies.
        m_21153_(health - amount);
        SoundEvent hurt = m_7975_(source);
        if (hurt != null) m_5496_(hurt, m_6121_(), m_6100_());
        if (m_21224_()) {
            SoundEvent death = m_5592_();
            if (death != null) m_5496_(death, m_6121_(), m_6100_());
            m_6667_(source);
        }
        return true;
    }

    public void m_6667_(DamageSource source) {
        if (f_20890_ || m_213877_()) return;
        f_20890_ = true;
        m_9236_().m_7605_(this, (byte) 3);
        // Non-players are removed at once; Minecraft drops loot, posts LivingDeathEvent and keeps
        // the body for a 20-tick death animation before removal.
        if (!(this instanceof Player)) m_142687_(RemovalReason.KILLED);
    }

    @Override
    public boolean m_142535_(float distance, float multiplier, DamageSource source) {
        // Jump Boost does not lower this damage here, unlike in Minecraft.
        int damage = (int) Math.ceil((distance - 3.0F) * multiplier);
        return damage > 0 && m_6469_(source, damage);
    }

    public void m_147240_(double strength, double dx, double dz) {
        strength *= 1.0 - m_21133_(Attributes.f_22278_);
        if (strength <= 0) return;
        f_19812_ = true;
        Vec3 v = m_20184_(), push = new Vec3(dx, 0, dz).m_82541_().m_82490_(strength);
        m_20334_(v.f_82479_ / 2 - push.f_82479_, m_20096_() ? Math.min(0.4, v.f_82480_ / 2 + strength) : v.f_82480_, v.f_82481_ / 2 - push.f_82481_);
    }

    public boolean m_7327_(Entity target) { m_21335_(target); return false; }

    public boolean m_7301_(MobEffectInstance effect) { return true; }
    public boolean m_7292_(MobEffectInstance effect) {
        if (!m_7301_(effect)) return false;
        MobEffectInstance old = effects.get(effect.m_19544_());
        // A new effect of equal or higher amplifier simply replaces the old one, whereas Minecraft
        // merges them and keeps the longer duration at equal level; effects here also change no
        // attributes and do nothing per tick.
        if (old != null && old.m_19564_() > effect.m_19564_()) return false;
        effects.put(effect.m_19544_(), effect);
        effectTicks.put(effect.m_19544_(), effect.m_19557_());
        return true;
    }
    public boolean m_21023_(MobEffect effect) { return effects.containsKey(effect); }
    public MobEffectInstance m_21124_(MobEffect effect) { return effects.get(effect); }
    public boolean m_21195_(MobEffect effect) { effectTicks.remove(effect); return effects.remove(effect) != null; }

    public ItemStack m_6844_(EquipmentSlot slot) { return equipment[slot.ordinal()]; }
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment[slot.ordinal()] = stack; }
    public Iterable<ItemStack> m_6168_() {
        return List.of(m_6844_(EquipmentSlot.FEET), m_6844_(EquipmentSlot.LEGS), m_6844_(EquipmentSlot.CHEST), m_6844_(EquipmentSlot.HEAD));
    }
    public ItemStack m_21120_(InteractionHand hand) { return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }
    public void m_21008_(InteractionHand hand, ItemStack stack) { m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack); }
    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }
    public ItemStack m_21206_() { return m_6844_(EquipmentSlot.OFFHAND); }
    public void m_21166_(EquipmentSlot slot) {
        m_9236_().m_7605_(this, (byte) switch (slot) { case MAINHAND -> 47; case OFFHAND -> 48; case HEAD -> 49; case CHEST -> 50; case LEGS -> 51; case FEET -> 52; });
    }

    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || m_6117_()) return;
        f_20935_ = stack;
        f_20936_ = stack.m_41720_().m_8105_(stack);
        usedHand = hand;
    }
    public boolean m_6117_() { return !f_20935_.m_41619_(); }
    public ItemStack m_21211_() { return f_20935_; }
    public int m_21212_() { return f_20936_; }
    public InteractionHand m_7655_() { return usedHand; }
    public void m_5810_() { f_20935_ = ItemStack.f_41583_; f_20936_ = 0; }
    public void m_21253_() {
        if (m_6117_()) f_20935_.m_41720_().m_5551_(f_20935_, m_9236_(), this, f_20936_);
        m_5810_();
    }
    private void updateUsingItem() {
        if (!m_6117_()) return;
        // Any other stack object in the hand ends use here, whereas Minecraft only checks that the
        // item matches.
        if (m_21120_(usedHand) != f_20935_) { m_5810_(); return; }
        f_20935_.m_41720_().m_5929_(m_9236_(), this, f_20935_, f_20936_);
        // Reaching zero just stops use, whereas Minecraft finishes the item's use, so food and
        // potions never take effect here.
        if (--f_20936_ <= 0) m_5810_();
    }

    public float m_6113_() { return speed; }
    public void m_7910_(float speed) { this.speed = speed; }
    public void m_21564_(float zza) { f_20902_ = zza; }
    public void m_6862_(boolean jumping) { f_20899_ = jumping; }
    public void m_6135_() {
        Vec3 v = m_20184_();
        // Jump speed is a fixed 0.42, ignoring the Jump Boost and block jump factor that Minecraft
        // adds.
        m_20334_(v.f_82479_, 0.42, v.f_82481_);
        if (m_20142_()) {
            double yaw = Math.toRadians(m_146908_());
            m_20256_(m_20184_().m_82520_(-Math.sin(yaw) * 0.2, 0, Math.cos(yaw) * 0.2));
        }
        f_19812_ = true;
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(this));
    }

    @Override
    public void m_8119_() {
        f_20884_ = f_20883_;
        f_20886_ = f_20885_;
        super.m_8119_();
        if (m_213877_()) return;
        updateUsingItem();
        tickEffects();
        m_8107_();
        f_20883_ = f_20885_ = m_146908_();
    }

    private void tickEffects() {
        if (f_19802_ > 0) f_19802_--;
        for (MobEffect effect : new ArrayList<>(effectTicks.keySet())) {
            int left = effectTicks.get(effect) - 1;
            if (left <= 0) m_21195_(effect);
            else effectTicks.put(effect, left);
        }
        if (lastHurtByMob != null && (!lastHurtByMob.m_6084_() || f_19797_ - lastHurtByMobTimestamp > 100)) lastHurtByMob = null;
    }

    public void m_8107_() {
        if (noJumpDelay > 0) noJumpDelay--;
        if (!m_9236_().f_46443_ && !m_21224_()) m_6140_();
        if (f_20899_ && m_20096_() && noJumpDelay == 0) {
            m_6135_();
            noJumpDelay = 10;
        }
        travel();
    }

    protected void m_6140_() {}

    protected void travel() {
        Vec3 v = m_20184_();
        double gravity = m_20068_() ? 0 : 0.08;
        if (!(this instanceof Mob)) speed = (float) (m_21133_(Attributes.f_22279_) * (m_20142_() ? 1.3 : 1.0));
        double accel = m_20069_() || !m_20096_() ? 0.02 : speed;
        double ix = f_20900_, iz = f_20902_, len = ix * ix + iz * iz;
        if (len > 1e-7) {
            if (len > 1) { len = Math.sqrt(len); ix /= len; iz /= len; }
            double scale = accel * (this instanceof Player && m_6144_() ? 0.3 : 1.0), yaw = Math.toRadians(m_146908_());
            ix *= scale;
            iz *= scale;
            v = v.m_82520_(ix * Math.cos(yaw) - iz * Math.sin(yaw), 0, iz * Math.cos(yaw) + ix * Math.sin(yaw));
        }
        if (m_6147_() && v.f_82480_ < -0.15) v = new Vec3(v.f_82479_, -0.15, v.f_82481_);
        m_20256_(v);
        move(v);
        v = m_20184_();
        if (m_20069_()) m_20334_(v.f_82479_ * 0.8, v.f_82480_ * 0.8 - gravity / 16, v.f_82481_ * 0.8);
        else {
            // Ground friction is fixed at 0.546 and ground acceleration is the raw speed;
            // Minecraft reads each block's friction and scales acceleration by it, so ice behaves
            // like stone here.
            double friction = m_20096_() ? 0.546 : 0.91;
            m_20334_(v.f_82479_ * friction, (v.f_82480_ - gravity) * 0.98, v.f_82481_ * friction);
        }
    }
}
