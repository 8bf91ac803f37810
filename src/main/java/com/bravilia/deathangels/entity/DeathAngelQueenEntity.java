/*
 * Implements a boss angel with a purple notched boss bar, a still Focus stance in which she
 * listens for noise, rally roars that steer other angels, and an enraged phase below half health.
 * Its per-tick override refreshes the bar, flips the synced enraged flag when health crosses half,
 * runs the Focus state machine in tickFocus and, only when she is not focusing, counts down and
 * fires rally roars. Focus state is the synced focusing flag plus two server-side counters:
 * focusTicks measures the current Focus and focusCooldown the wait before the next one. The onRoar
 * override passes her target, or her position, on to nearby angels.
 */
package com.bravilia.deathangels.entity;

import com.bravilia.deathangels.block.MonsterEggBlock;
import com.bravilia.deathangels.registry.ModBlocks;
import com.bravilia.deathangels.registry.ModSounds;
import com.bravilia.deathangels.sound.NoiseEvent;
import com.bravilia.deathangels.sound.NoiseManager;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class DeathAngelQueenEntity extends DeathAngelBaseEntity {
    /**
     * Synced so clients also see the enraged and focusing states; both are registered with false
     * defaults in the data-definition override below.
     */
    private static final EntityDataAccessor<Boolean> DATA_ENRAGED = SynchedEntityData.m_135353_(
            DeathAngelQueenEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_FOCUSING = SynchedEntityData.m_135353_(
            DeathAngelQueenEntity.class, EntityDataSerializers.f_135035_);

    /** Length of the Focus stillness (4 s). */
    public static final int FOCUS_TICKS = 80;
    /** Range within which noise breaks Focus and a nearby player lets it begin. */
    public static final double FOCUS_RADIUS = 40.0;
    /** Range over which an active Focus counts as covering a position. */
    public static final double FOCUS_COVER_RADIUS = 256.0;
    /**
     * Base wait between Focuses; endFocus adds 0 to 199 random ticks, so each new cooldown lies
     * between 300 and 499.
     */
    private static final int FOCUS_COOLDOWN = 300;

    /**
     * The title is read from the display name when the field is created and re-read by the rename
     * override; progress is health over max health.
     */
    private final ServerBossEvent bossEvent = new ServerBossEvent(m_5446_(), BossEvent.BossBarColor.PURPLE, BossEvent.BossBarOverlay.NOTCHED_10);
    private int rallyCooldown = 0;
    private int focusTicks = 0;
    /**
     * Starts at 200, so a new Queen waits that many non-focusing ticks before her first Focus can
     * begin.
     */
    private int focusCooldown = 200;
    @SuppressWarnings("unused")
    private double focusBaselineNoise = 0.0;

    public DeathAngelQueenEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.f_21364_ = 250;
        m_21530_();
    }

    /**
     * Starts from the shared angel attributes and overrides seven of them with boss-scale values.
     */
    public static AttributeSupplier.Builder createQueenAttributes() {
        return baseAngelAttributes()
                .m_22268_(Attributes.f_22276_, 420.0)
                .m_22268_(Attributes.f_22279_, 0.38)
                .m_22268_(Attributes.f_22281_, 28.0)
                .m_22268_(Attributes.f_22284_, 20.0)
                .m_22268_(Attributes.f_22285_, 12.0)
                .m_22268_(Attributes.f_22278_, 1.0)
                .m_22268_(Attributes.f_22277_, 96.0);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_ENRAGED, false);
        this.f_19804_.m_135372_(DATA_FOCUSING, false);
    }

    /** The still Focus stance. */
    public boolean isFocusing() {
        return this.f_19804_.m_135370_(DATA_FOCUSING);
    }

    /** Ticks spent in the current Focus — doubles as its length clock. */
    public int getFocusTicks() {
        return this.focusTicks;
    }

    /**
     * Whether any living Queen within {@link #FOCUS_COVER_RADIUS} of {@code pos}
     * is currently in Focus. Always false on the client.
     */
    public static boolean isFocusCovering(Level level, Vec3 pos) {
        if (level.f_46443_) return false;
        double r = FOCUS_COVER_RADIUS;
        // The search box is a cube of half-side 256, not a sphere, so a focusing Queen near a
        // corner of the cube, up to about 443 blocks away, still counts.
        List<DeathAngelQueenEntity> queens = level.m_6443_(DeathAngelQueenEntity.class,
                new AABB(pos.f_82479_ - r, pos.f_82480_ - r, pos.f_82481_ - r,
                        pos.f_82479_ + r, pos.f_82480_ + r, pos.f_82481_ + r),
                q -> q.m_6084_() && q.isFocusing());
        return !queens.isEmpty();
    }

    /**
     * The Queen's Focus. Once the cooldown has run out and a player is within
     * {@link #FOCUS_RADIUS}, she stands still, drops her target and listens.
     * Fresh noise in range breaks the Focus and sends her after its source;
     * otherwise it ends after {@link #FOCUS_TICKS}. A stun ends it at once.
     */
    private void tickFocus() {
        // The stun check comes first so it cancels a Focus before any Focus tick runs. endFocus
        // also re-rolls the cooldown when she was not focusing, so the cooldown cannot run down
        // while she stays stunned.
        if (isStunned()) { endFocus(); return; }

        if (isFocusing()) {
            this.focusTicks++;
            // Rooted: horizontal motion is cleared and upward motion cancelled.
            m_20334_(0.0, Math.min(0.0, m_20184_().f_82480_), 0.0);
            m_21573_().m_26573_();
            // A faint particle every 4 ticks marks her while she focuses.
            if (this.m_9236_() instanceof ServerLevel server && this.focusTicks % 4 == 0) {
                server.m_8767_(ParticleTypes.f_235902_, m_20185_(), m_20186_() + m_20206_() * 0.75,
                        m_20189_(), 1, 0.0, 0.0, 0.0, 0.0);
            }
            // Only the newest audible noise within 40 blocks is taken, and it breaks Focus only if
            // it is at most two game ticks old. For example, at game time 1000 a noise stamped 998
            // breaks Focus and one stamped 997 does not.
            NoiseEvent heard = NoiseManager.newestAudible(this.m_9236_(), m_20182_(),
                    FOCUS_RADIUS, this.m_19879_());
            if (heard != null && heard.tick >= this.m_9236_().m_46467_() - 2) {
                breakFocusOnNoise(heard);
            } else if (this.focusTicks >= FOCUS_TICKS) {
                announce("message.deathangels.queen_focus_end");
                endFocus();
            }
            return;
        }

        // The cooldown counts down only while she is not focusing, and the nearby-player check
        // runs only after it reaches zero.
        if (this.focusCooldown > 0) { this.focusCooldown--; return; }
        // Only begin a Focus when a player is within range.
        if (this.m_9236_().m_45930_(this, FOCUS_RADIUS) == null) return;
        beginFocus();
    }

    private void beginFocus() {
        this.f_19804_.m_135381_(DATA_FOCUSING, true);
        this.focusTicks = 0;
        // Drops her attack target and her investigate target so the Focus starts with nothing to
        // chase; breakFocusOnNoise picks a new one later.
        m_6710_(null);
        setInvestigateTarget(null, 0);
        m_21573_().m_26573_();
        // A deep, low-pitched hum.
        m_5496_(ModSounds.QUEEN_IDLE.get(), 3.0F, 0.5F);
        announce("message.deathangels.queen_focus_start");
    }

    private void endFocus() {
        // The guard writes the synced flag only when it changes, because endFocus is also called
        // on every stunned tick.
        if (isFocusing()) this.f_19804_.m_135381_(DATA_FOCUSING, false);
        this.focusTicks = 0;
        this.focusCooldown = FOCUS_COOLDOWN + this.f_19796_.m_188503_(200);
    }

    private void breakFocusOnNoise(NoiseEvent heard) {
        endFocus();
        // Turn toward the noise, then target its source or the nearest prey
        // around it; with no prey found she investigates the spot.
        snapTowards(heard.pos);
        announce("message.deathangels.queen_focus_heard");
        // Prefers the entity that made the noise if it is still loaded, alive as a LivingEntity
        // and counts as prey; otherwise she falls back to the closest prey within 6 blocks of the
        // noise.
        LivingEntity prey = (this.m_9236_().m_6815_(heard.sourceId) instanceof LivingEntity src
                && isPrey(src)) ? src : null;
        double best = Double.MAX_VALUE;
        if (prey == null) {
            for (LivingEntity candidate : this.m_9236_().m_6443_(LivingEntity.class,
                    new AABB(heard.pos, heard.pos).m_82400_(6.0),
                    e -> e.m_6084_() && isPrey(e))) {
                // Squared distances put the candidates in the same order as real distances without
                // taking a square root.
                double d = candidate.m_20182_().m_82557_(heard.pos);
                if (d < best) { best = d; prey = candidate; }
            }
        }
        if (prey != null) m_6710_(prey);
        else setInvestigateTarget(heard.pos, 200);
        // A roar, a burst of speed and a horizontal lunge toward the noise.
        roar(true);
        // Effect lasts 200 ticks at amplifier 2 (level III); the two false flags make it neither
        // ambient nor visible.
        m_7292_(new MobEffectInstance(MobEffects.f_19596_, 200, 2, false, false));
        setHuntSprinting(true);
        // The y component is zeroed before normalising, so the lunge is flat. For example, a noise
        // 3 blocks east and 4 south gives (0.6, 0, 0.8), scaled to a push of (0.51, vy, 0.68).
        Vec3 dir = heard.pos.m_82546_(m_20182_()).m_82542_(1, 0, 1).m_82541_();
        // Keeps any upward speed she has but drops downward speed to zero.
        m_20334_(dir.f_82479_ * 0.85, Math.max(0.0, m_20184_().f_82480_), dir.f_82481_ * 0.85);
    }

    private void announce(String key) {
        // Sends the message for the key, in dark red, to each server player inside her bounding
        // box grown by 40 blocks on every side.
        for (ServerPlayer player : this.m_9236_()
                .m_45976_(ServerPlayer.class, m_20191_().m_82400_(40.0))) {
            player.m_5661_(Component.m_237115_(key)
                    .m_130940_(ChatFormatting.DARK_RED), true);
        }
    }

    public boolean isEnraged() {
        return this.f_19804_.m_135370_(DATA_ENRAGED);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.m_9236_().f_46443_) return;
        // Updated every server tick; for example, 210 of 420 health shows as 0.5.
        this.bossEvent.m_142711_(m_21223_() / m_21233_());

        // Recomputed each tick and written only on change, so healing back to half health clears
        // the rage. With 420 max health she enrages at 209.9 but not at 210.
        boolean shouldRage = m_21223_() < m_21233_() * 0.5f;
        if (shouldRage != isEnraged()) {
            this.f_19804_.m_135381_(DATA_ENRAGED, shouldRage);
            if (shouldRage) {
                // The roar and the plate sound play only on entering rage, not on leaving it.
                roar();
                m_5496_(ModSounds.ANGEL_PLATES.get(), 2.4F, 0.8F);
            }
        }

        // Focus runs before the rally logic, so a Focus that starts this tick already suppresses
        // the rally below.
        tickFocus();
        // No rallies while focusing.
        if (isFocusing()) return;

        // The rally cooldown does not count down during a Focus, so a Focus pauses it.
        if (this.rallyCooldown > 0) this.rallyCooldown--;
        if (m_5448_() != null && this.rallyCooldown == 0) {
            // With a target she rallies every 200 ticks when enraged and every 400 otherwise.
            // Without one the cooldown sits at zero, so she roars as soon as she gains a target.
            this.rallyCooldown = isEnraged() ? 200 : 400;
            roar();
        }
    }

    @Override
    protected void onRoar() {
        LivingEntity target = m_5448_();
        // Reaches 48 blocks horizontally and 24 vertically beyond her bounding box.
        AABB area = m_20191_().m_82377_(48.0, 24.0, 48.0);
        for (DeathAngelBaseEntity child : this.m_9236_().m_6443_(
                DeathAngelBaseEntity.class, area, a -> a != this && a.m_6084_())) {
            // Each other living angel in range takes her target, or investigates her position for
            // 200 ticks if she has none.
            if (target != null) child.m_6710_(target);
            else child.setInvestigateTarget(m_20182_(), 200);
        }
        // While enraged, her roar may hatch nearby monster eggs.
        if (isEnraged() && this.m_9236_() instanceof ServerLevel server) {
            BlockPos center = m_20183_();
            // Scans a 17 by 9 by 17 box around her feet, giving each monster egg a 1 in 3 chance
            // to hatch on this roar.
            for (BlockPos pos : BlockPos.m_121940_(
                    center.m_7918_(-8, -4, -8), center.m_7918_(8, 4, 8))) {
                if (server.m_8055_(pos).m_60713_(ModBlocks.MONSTER_EGG.get())
                        && this.f_19796_.m_188503_(3) == 0) {
                    MonsterEggBlock.hatch(server, pos.m_7949_(), 1);
                }
            }
        }
    }

    @Override
    public boolean m_7327_(Entity target) {
        boolean hit = super.m_7327_(target);
        // The upward push applies only to a landed hit while she is enraged, on top of whatever
        // the base attack did.
        if (hit && isEnraged() && target instanceof LivingEntity living) {
            living.m_5997_(0, 0.65, 0); // knocks the target upward
        }
        return hit;
    }

    @Override
    protected SoundEvent getRoarSound() { return ModSounds.QUEEN_ROAR.get(); }

    protected SoundEvent m_7515_() { return ModSounds.QUEEN_IDLE.get(); }

    @Override
    protected SoundEvent m_5592_() { return ModSounds.QUEEN_DEATH.get(); }

    @Override
    protected float m_6121_() { return 2.6f; }

    @Override
    public boolean m_6094_() { return false; }

    @Override
    public boolean m_7301_(MobEffectInstance effect) {
        // These two effects are always refused; every other effect goes to the base rule.
        if (effect.m_19544_() == MobEffects.f_19615_ || effect.m_19544_() == MobEffects.f_19614_) {
            return false;
        }
        return super.m_7301_(effect);
    }

    // Stuns last a third as long, but at least 20 ticks.
    @Override
    public void stun(int ticks) { super.stun(Math.max(20, ticks / 3)); }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Damage with this tag is cut to 35% only while she is not enraged, so 20 becomes 7; once
        // enraged it lands in full.
        if (source.m_269533_(DamageTypeTags.f_268524_) && !isEnraged()) {
            amount *= 0.35f;
        }
        return super.m_6469_(source, amount);
    }

    @Override
    public void m_6457_(ServerPlayer player) {
        super.m_6457_(player);
        // Works with the next override: a player passed here joins the boss bar and a player
        // passed there leaves it, so the bar's audience follows these two callbacks.
        this.bossEvent.m_6543_(player);
    }

    @Override
    public void m_6452_(ServerPlayer player) {
        super.m_6452_(player);
        this.bossEvent.m_6539_(player);
    }

    @Override
    public void m_6593_(Component name) {
        super.m_6593_(name);
        // Re-reads the display name after the base has set it, so the bar title follows a custom
        // name.
        this.bossEvent.m_6456_(m_5446_());
    }

    @Override
    protected void m_8024_() {
        super.m_8024_();
        this.bossEvent.m_142711_(m_21223_() / m_21233_());
    }

    @Override
    public void m_6667_(DamageSource source) {
        super.m_6667_(source);
        this.bossEvent.m_7706_();
    }

    @Override
    protected boolean canClimb() { return true; }
}
