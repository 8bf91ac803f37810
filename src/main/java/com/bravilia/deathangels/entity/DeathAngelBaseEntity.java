/*
 * Defines the shared base for the angel mobs, split between a server tick loop and client-side
 * reactions. On the server, m_8119_ counts down stun, investigation and roar timers, sinks and
 * drowns the angel in water, and plays synthetic idle and footstep sounds. Four synced data values
 * (stun ticks, hunt sprint, roaring, climbing) carry that state to clients, where mainState picks
 * animation loops from them. The goals registered in m_8099_ read and write the investigate point
 * and stun state through the public accessors. Attacks knock the victim back and, on a kill, run
 * an execution with server particles plus a status byte that makes clients spawn their own gore.
 */
package com.bravilia.deathangels.entity;

import com.bravilia.deathangels.entity.ai.AngelAggroLockGoal;
import com.bravilia.deathangels.entity.ai.AngelClimbingController;
import com.bravilia.deathangels.entity.ai.AngelEscapeWaterGoal;
import com.bravilia.deathangels.entity.ai.AngelInvestigateNoiseGoal;
import com.bravilia.deathangels.entity.ai.AngelMeleeAttackGoal;
import com.bravilia.deathangels.registry.ModEntities;
import com.bravilia.deathangels.registry.ModSounds;
import com.bravilia.deathangels.sound.NoiseManager;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Shared behaviour for all Death Angel variants: staggering, blindness
 * immunity and sound-driven hunting.
 */
public abstract class DeathAngelBaseEntity extends Monster implements GeoEntity {
    /**
     * Remaining stun ticks, where zero means not stunned; it is synced so clients can pick the
     * stunned loop, and it is saved and loaded under StunTicks.
     */
    private static final EntityDataAccessor<Integer> DATA_STUN =
            SynchedEntityData.m_135353_(DeathAngelBaseEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Recomputed on every unstunned server tick; it sets the footstep interval and the walk
     * animation speed.
     */
    private static final EntityDataAccessor<Boolean> DATA_SPRINTING_HUNT =
            SynchedEntityData.m_135353_(DeathAngelBaseEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Set by roar and cleared once the roar cooldown drops below 190, so after a roar it stays
     * true for about ten ticks.
     */
    private static final EntityDataAccessor<Boolean> DATA_ROARING =
            SynchedEntityData.m_135353_(DeathAngelBaseEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Written on each server tick from the climbing controller's result; m_6147_ reports it only
     * when canClimb is true.
     */
    private static final EntityDataAccessor<Boolean> DATA_CLIMBING =
            SynchedEntityData.m_135353_(DeathAngelBaseEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Makes the wall-climbing decision; m_8119_ ticks it once per server tick and passes canClimb.
     */
    private final AngelClimbingController climbingController = new AngelClimbingController(this);

    /** Entity status bytes broadcast to clients. */
    public static final byte EVENT_ATTACK = 61;
    /**
     * m_7822_ reacts only to EVENT_KILL; the other three bytes are consumed there and never reach
     * the superclass handler.
     */
    public static final byte EVENT_ROAR = 62;
    public static final byte EVENT_STUN = 63;
    public static final byte EVENT_KILL = 64;
    public static final double AGGRO_LOCK_RADIUS = 7.0D;

    /**
     * triggerAnim looks up these controller and trigger names, so they must match the names
     * registered in registerControllers.
     */
    public static final String CTRL_MAIN = "main";
    public static final String CTRL_ACTION = "action";
    public static final String ANIM_ATTACK = "attack";
    public static final String ANIM_ROAR = "roar";
    public static final String ANIM_KILL = "kill";
    public static final String ANIM_BREAK = "break";

    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Null when there is nothing to investigate; stun clears it, and any non-null value counts as
     * hunting for the sprint flag.
     */
    @Nullable
    private Vec3 investigateTarget;
    /**
     * Counts down once per unstunned server tick without clearing the target; it is read only
     * through getInvestigateTimer.
     */
    private int investigateTimer;
    /**
     * Every roar resets this to 200; until it reaches zero, an unforced roar is skipped.
     */
    private int roarCooldown;
    /**
     * Starts at 60, so the first ambient sound plays after 60 unstunned server ticks.
     */
    private int idleSoundCooldown = 60;
    private int stepSoundCooldown;
    /**
     * Rises by one per tick in water and falls by two per tick out of it, with a floor of zero;
     * drowning damage starts once it exceeds drowningLimit.
     */
    private int submergedTicks;
    private boolean climbingWall;

    protected DeathAngelBaseEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        // Leaves add no extra path cost, and fire-damage blocks are allowed but cost 4.
        this.m_21441_(BlockPathTypes.LEAVES, 0.0F);
        this.m_21441_(BlockPathTypes.DAMAGE_FIRE, 4.0F);
        // Never path through water and keep well away from its edges.
        this.m_21441_(BlockPathTypes.WATER, -1.0F);
        this.m_21441_(BlockPathTypes.WATER_BORDER, 16.0F);
        this.f_21364_ = 24;
    }

    /**
     * A lower number means a higher goal priority: escaping water outranks melee, melee outranks
     * noise investigation, and random strolling at speed 0.55 with interval 140 comes last.
     */
    @Override protected void m_8099_() {
        this.f_21345_.m_25352_(0, new AngelEscapeWaterGoal(this));
        this.f_21345_.m_25352_(1, new AngelMeleeAttackGoal(this));
        this.f_21345_.m_25352_(2, new AngelInvestigateNoiseGoal(this));
        this.f_21345_.m_25352_(6, new RandomStrollGoal(this, 0.55D, 140));

        // Retaliates when hurt without rallying other angels.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new AngelAggroLockGoal(this));
    }

    /**
     * Each synced accessor must get its default here before it is read; stun starts at zero and
     * every flag starts false.
     */
    @Override protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_STUN, 0);
        this.f_19804_.m_135372_(DATA_SPRINTING_HUNT, false);
        this.f_19804_.m_135372_(DATA_ROARING, false);
        this.f_19804_.m_135372_(DATA_CLIMBING, false);
    }

    /* ------------------------------------------------------------------
     * Senses
     * ------------------------------------------------------------------ */

    /** Line of sight is never required; they track by sound. */
    public boolean m_142582_(Entity target) { return true; }

    /**
     * Refuses the effect f_19610_ outright, before the superclass check; every other effect
     * follows the superclass rule.
     */
    @Override public boolean m_7301_(MobEffectInstance effect) {
        if (effect.m_19544_() == MobEffects.f_19610_) return false;
        return super.m_7301_(effect);
    }

    @Override public MobType m_6336_() { return MobType.f_21640_; }

    @Override public boolean m_6126_() { return false; }

    @Override public boolean m_6063_() { return false; }

    @Override public boolean m_6040_() { return false; }

    /* ------------------------------------------------------------------
     * Water: they sink and eventually drown.
     * ------------------------------------------------------------------ */

    public boolean m_20069_() { return super.m_20069_(); }

    public int getSubmergedTicks() { return submergedTicks; }

    /**
     * Subclasses may override this; with 100, damage becomes possible on the 101st consecutive
     * tick in water.
     */
    protected int drowningLimit() { return 100; }

    /**
     * Called only from the server branch of m_8119_, which is what allows casting the level to
     * ServerLevel for particles.
     */
    private void tickWater() {
        if (!this.m_20069_()) {
            // Drying off is twice as fast as soaking: 100 submerged ticks clear after 50 ticks out
            // of water.
            if (submergedTicks > 0) submergedTicks -= 2;
            if (submergedTicks < 0) submergedTicks = 0;
            return;
        }
        submergedTicks++;
        // Heavy, clumsy swimmer.
        Vec3 motion = m_20184_();
        // Horizontal speed drops to a quarter each tick and vertical speed is capped at -0.09, so
        // an upward 0.3 becomes -0.09 and the angel always sinks at least that fast.
        this.m_20334_(motion.f_82479_ * 0.25D, Math.min(motion.f_82480_, -0.09D),
                motion.f_82481_ * 0.25D);
        // Bubbles appear on every tenth tick, at 60% of body height.
        if (this.f_19797_ % 10 == 0) {
            ((ServerLevel) m_9236_()).m_8767_(ParticleTypes.f_123774_,
                    this.m_20185_(), this.m_20186_() + this.m_20206_() * 0.6D,
                    this.m_20189_(), 8, 0.35D, 0.4D, 0.35D, 0.02D);
        }
        // Past the limit, 4 damage is dealt every 20 ticks; it passes through the overridden
        // m_6469_, so while stunned it becomes 10.
        if (submergedTicks > drowningLimit() && this.f_19797_ % 20 == 0) {
            this.m_6469_(this.m_269291_().m_269063_(), 4.0F);
        }
    }

    /* ------------------------------------------------------------------
     * Stagger & status
     * ------------------------------------------------------------------ */

    @Override public boolean m_21527_() { return false; }

    public boolean isStunned() { return this.f_19804_.m_135370_(DATA_STUN) > 0; }

    public int getStunTicks() { return this.f_19804_.m_135370_(DATA_STUN); }

    /** Staggers the angel: drops its target and stops moving. */
    public void stun(int ticks) {
        if (this.isStunned()) return;
        this.f_19804_.m_135381_(DATA_STUN, ticks);
        // Target, investigate point and path are dropped here, and the tick loop keeps dropping
        // target and path until the count reaches zero.
        this.m_6710_(null);
        this.investigateTarget = null;
        this.m_21573_().m_26573_();
        // The status byte and sound go out only from the server; a client call changes just the
        // local state.
        if (!this.m_9236_().f_46443_) {
            this.m_9236_().m_7605_(this, EVENT_STUN);
            this.m_5496_(ModSounds.ANGEL_STUNNED.get(), 1.0F, 1.0F);
        }
    }

    /**
     * The amount is scaled before the superclass sees it: 10 becomes 25 while stunned, or 5.5 from
     * a living attacker otherwise; any other source passes through unchanged.
     */
    @Override public boolean m_6469_(DamageSource source, float amount) {
        if (this.isStunned()) {
            amount *= 2.5F; // Staggered angels die easily.
        } else if (source.m_7639_() instanceof LivingEntity) {
            amount *= 0.55F; // Otherwise attacks from living sources are dampened.
        }
        return super.m_6469_(source, amount);
    }

    /* ------------------------------------------------------------------
     * Hunt sprint & roar plumbing
     * ------------------------------------------------------------------ */

    public boolean isHuntSprinting() { return this.f_19804_.m_135370_(DATA_SPRINTING_HUNT); }

    public void setHuntSprinting(boolean sprinting) { this.f_19804_.m_135381_(DATA_SPRINTING_HUNT, sprinting); }

    public boolean isRoaring() { return this.f_19804_.m_135370_(DATA_ROARING); }

    /** Instantly turns body, head and pitch toward the given point. */
    public void snapTowards(Vec3 target) {
        // Yaw is the horizontal atan2 angle minus 90 degrees: a point due +x gives -90, and a
        // point due +z gives 0. Pitch is the negated elevation measured from eye height, so a
        // point above gives a negative pitch.
        double dx = target.f_82479_ - this.m_20185_();
        double dz = target.f_82481_ - this.m_20189_();
        double dy = target.f_82480_ - this.m_20188_();
        float yaw = (float) (Math.atan2(dz, dx) * (180.0D / Math.PI)) - 90.0F;
        float pitch = (float) -(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)) * (180.0D / Math.PI));
        this.m_146922_(yaw);
        // The other rotation fields get the same yaw, and the pitch field below gets the same
        // pitch, so no rotation value keeps the old heading.
        this.f_19859_ = yaw;
        this.f_20883_ = yaw;
        this.f_20884_ = yaw;
        this.f_20885_ = yaw;
        this.f_20886_ = yaw;
        this.m_146926_(pitch);
        this.f_19860_ = pitch;
    }

    // Wide head rotation limits.
    @Override public int m_8085_() { return 180; }

    @Override public int m_21529_() { return 180; }

    /* ------------------------------------------------------------------
     * Sound investigation
     * ------------------------------------------------------------------ */

    @Nullable public Vec3 getInvestigateTarget() { return investigateTarget; }

    /**
     * Target and timer are set together; passing null clears the point whatever the ticks value.
     */
    public void setInvestigateTarget(@Nullable Vec3 target, int ticks) {
        this.investigateTarget = target;
        this.investigateTimer = ticks;
    }

    public int getInvestigateTimer() { return investigateTimer; }

    /* ------------------------------------------------------------------
     * Roar
     * ------------------------------------------------------------------ */

    public void roar() { roar(false); }

    /**
     * Unforced roars are skipped while the cooldown runs; force bypasses it but still restarts the
     * 200-tick cooldown. The roaring flag is set on both sides, but the byte, the volume-3.2 sound
     * and onRoar run only on the server.
     */
    protected void roar(boolean force) {
        if (!force && roarCooldown > 0) return;
        roarCooldown = 200;
        this.f_19804_.m_135381_(DATA_ROARING, true);
        if (!this.m_9236_().f_46443_) {
            this.m_9236_().m_7605_(this, EVENT_ROAR);
            this.m_5496_(this.getRoarSound(), 3.2F, 1.0F);
            this.onRoar();
        }
    }

    /** Subclass hook run server-side after a roar. */
    protected void onRoar() { }

    /* ------------------------------------------------------------------
     * Climbing
     * ------------------------------------------------------------------ */

    /** Subclasses that can climb report it; everything else never does. */
    protected boolean canClimb() { return false; }

    /**
     * Reads the synced flag, so clients get the same answer for the climb animation; canClimb
     * gates it even if the flag is set.
     */
    @Override public boolean m_6147_() {
        return this.canClimb() && this.f_19804_.m_135370_(DATA_CLIMBING);
    }

    /* ------------------------------------------------------------------
     * Ticking
     * ------------------------------------------------------------------ */

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Everything below runs only on the server; clients rely on the synced values.
        if (this.m_9236_().f_46443_) return;

        // Ticked before the stun check, so climbing state keeps updating while stunned.
        this.f_19804_.m_135381_(DATA_CLIMBING, this.climbingController.tick(this.canClimb()));

        int stun = this.f_19804_.m_135370_(DATA_STUN);
        // While stunned, each tick counts down, keeps 20% of horizontal motion with vertical
        // motion unchanged, stops the path and drops the target. It then returns, which pauses the
        // timers, water handling, idle sounds and footsteps.
        if (stun > 0) {
            this.f_19804_.m_135381_(DATA_STUN, stun - 1);
            this.m_20256_(this.m_20184_().m_82542_(0.2D, 1.0D, 0.2D));
            this.m_21573_().m_26573_();
            this.m_6710_(null);
            // Tested on the count before the decrement, so a 60-tick stun shows particles at 60,
            // 40 and 20.
            if (stun % 20 == 0) {
                ((ServerLevel) this.m_9236_()).m_8767_(ParticleTypes.f_175830_,
                        this.m_20185_(), this.m_20227_(this.m_20206_() * 0.8D), this.m_20189_(),
                        6, 0.4D, 0.3D, 0.4D, 0.1D);
            }
            return;
        }

        if (this.investigateTimer > 0) this.investigateTimer--;
        if (this.roarCooldown > 0) this.roarCooldown--;
        if (this.roarCooldown < 190) this.f_19804_.m_135381_(DATA_ROARING, false);

        // Hunting means having a target or an investigate point; sprinting also requires the
        // navigation check m_26572_ to pass.
        boolean hunting = this.m_5448_() != null || this.investigateTarget != null;
        this.setHuntSprinting(hunting && this.m_21573_().m_26572_());

        this.tickWater();
        this.tickIdleSounds();
        this.tickFootsteps();
    }

    /** Sporadic ambience: mostly clicks, now and then an idle call. */
    private void tickIdleSounds() {
        // Pre-decrement, so the sound plays on the tick the counter reaches zero. The counter then
        // resets to 100 plus a random draw bounded by 200, and a zero draw from a bound of 4 picks
        // the idle call instead of a click.
        if (--idleSoundCooldown > 0) return;
        idleSoundCooldown = 100 + f_19796_.m_188503_(200);
        this.m_5496_(f_19796_.m_188503_(4) == 0 ? ModSounds.ANGEL_IDLE.get() : ModSounds.ANGEL_CLICK.get(),
                1.4F, 0.9F + f_19796_.m_188501_() * 0.2F);
    }

    /** Footstep sounds while moving on the ground, faster when sprinting. */
    private void tickFootsteps() {
        if (!this.m_20096_() || this.m_20184_().m_165925_() < 0.004D) return;
        // The cooldown advances only while both movement checks above pass; it is 4 ticks when
        // hunt-sprinting and 9 otherwise.
        if (--stepSoundCooldown > 0) return;
        stepSoundCooldown = this.isHuntSprinting() ? 4 : 9;
        this.m_5496_(ModSounds.ANGEL_STEP.get(), 0.7F, 0.85F + f_19796_.m_188501_() * 0.3F);
    }

    /* ------------------------------------------------------------------
     * Client-side status reactions
     * ------------------------------------------------------------------ */

    @Override
    public void m_7822_(byte id) {
        // Runs for status bytes sent by m_7605_: the kill byte spawns gore, the other three custom
        // bytes stop here, and any other byte goes to the superclass.
        if (id == EVENT_KILL) {
            this.spawnKillGore();
            return;
        }
        if (id == EVENT_ATTACK || id == EVENT_ROAR || id == EVENT_STUN) return;
        super.m_7822_(id);
    }

    /* ------------------------------------------------------------------
     * Animation (capability-driven: subclasses with richer models override
     * the prefix / idle clip and gate clips they lack via hasClip)
     * ------------------------------------------------------------------ */

    protected String animPrefix() { return "animation.DeathAngel."; }

    /** Clips the current model does not have fall back to the idle loop. */
    protected boolean hasClip(String name) { return true; }

    /** Looping clip played while at rest. */
    protected String idleClip() { return "idle"; }

    /** How fast the resting clip plays. */
    protected double idleSpeed() { return 1.0D; }

    /**
     * A missing clip falls back to plain idle, not idleClip, and the prefix is prepended, so walk
     * becomes animation.DeathAngel.walk with the default prefix.
     */
    private RawAnimation loop(String name) {
        String clip = this.hasClip(name) ? name : "idle";
        return RawAnimation.begin().thenLoop(this.animPrefix() + clip);
    }

    private RawAnimation once(String name) {
        String clip = this.hasClip(name) ? name : "idle";
        return RawAnimation.begin().thenPlay(this.animPrefix() + clip);
    }

    /**
     * The main controller blends over 4 ticks and runs mainState. The action controller has no
     * transition, and its handler always stops, so it plays only clips started by triggerAnim.
     */
    @Override public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, CTRL_MAIN, 4, this::mainState));
        controllers.add(new AnimationController<>(this, CTRL_ACTION, 0, state -> PlayState.STOP)
                .triggerableAnim(ANIM_ATTACK, this.once(ANIM_ATTACK))
                .triggerableAnim(ANIM_ROAR, this.once(ANIM_ROAR))
                .triggerableAnim(ANIM_KILL, this.once(ANIM_ROAR)) // Reuses the roar clip.
                .triggerableAnim(ANIM_BREAK, this.once(ANIM_BREAK)));
    }

    /**
     * Checks run in priority order: stunned, then swim, then climb, then walk, then idle. Swim and
     * climb require the model to have the clip, while stunned falls back to idle through loop.
     */
    private PlayState mainState(AnimationState<DeathAngelBaseEntity> state) {
        if (this.isStunned()) {
            state.setAndContinue(this.loop("stunned"));
            return PlayState.CONTINUE;
        }
        if (this.m_20069_() && hasClip("swim")) {
            state.setAndContinue(this.loop("swim"));
            return PlayState.CONTINUE;
        }
        if (this.m_6147_() && hasClip("climb")) {
            state.setAndContinue(this.loop("climb"));
            return PlayState.CONTINUE;
        }
        // Walk while moving or still drifting; idle otherwise.
        if (state.isMoving() || this.m_20184_().m_165925_() > 0.0015D) {
            // Hunt sprinting plays the walk loop at 2.1 times speed.
            state.getController().setAnimationSpeed(this.isHuntSprinting() ? 2.1D : 1.0D);
            state.setAndContinue(this.loop("walk"));
            return PlayState.CONTINUE;
        }
        state.getController().setAnimationSpeed(this.idleSpeed());
        state.setAndContinue(this.loop(this.idleClip()));
        return PlayState.CONTINUE;
    }

    @Override public AnimatableInstanceCache getAnimatableInstanceCache() { return this.geoCache; }

    /* ------------------------------------------------------------------
     * Combat
     * ------------------------------------------------------------------ */

    @Override
    public boolean m_7327_(Entity target) {
        // A stunned angel never attacks. Otherwise the byte, clip and sound go out before the
        // superclass decides whether the hit lands, so they play even on a miss.
        if (this.isStunned()) return false;
        this.m_9236_().m_7605_(this, EVENT_ATTACK);
        this.triggerAnim(CTRL_ACTION, ANIM_ATTACK);
        this.m_5496_(ModSounds.ANGEL_ATTACK.get(), 1.6F, 0.9F + f_19796_.m_188501_() * 0.2F);
        boolean hit = super.m_7327_(target);
        if (hit && target instanceof LivingEntity living) {
            // Shove the victim away from the angel.
            Vec3 push = new Vec3(living.m_20185_() - this.m_20185_(), 0.42D,
                    living.m_20189_() - this.m_20189_()).m_82541_().m_82490_(0.9D);
            living.m_5997_(push.f_82479_, 0.42D, push.f_82481_);
            // A killing blow turns into an execution.
            if (!living.m_6084_() || living.m_21223_() <= 0.0F) {
                this.performExecution(living);
            }
        }
        return hit;
    }

    /** Execution of a downed victim: kill clip, screech, gore. */
    private void performExecution(LivingEntity victim) {
        // Server only, and reached from m_7327_ only after a killing hit. Red dust, a second
        // particle type and block particles burst at the victim, while clients add their own gore
        // when the kill byte arrives.
        if (this.m_9236_().f_46443_) return;
        this.m_9236_().m_7605_(this, EVENT_KILL);
        this.triggerAnim(CTRL_ACTION, ANIM_KILL);
        this.m_5496_(ModSounds.ANGEL_SCREECH.get(), 2.2F, 0.7F + f_19796_.m_188501_() * 0.2F);
        this.m_5496_(ModSounds.ANGEL_PLATES.get(), 1.8F, 0.6F);
        if (this.m_9236_() instanceof ServerLevel sl) {
            double x = victim.m_20185_(), y = victim.m_20186_() + victim.m_20206_() * 0.6, z = victim.m_20189_();
            sl.m_8767_(new DustParticleOptions(new Vector3f(0.45F, 0.02F, 0.02F), 1.6F),
                    x, y, z, 120, 0.45D, 0.55D, 0.45D, 0.35D);
            sl.m_8767_(ParticleTypes.f_123798_, x, y, z, 24, 0.4D, 0.5D, 0.4D, 0.25D);
            sl.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_50330_.m_49966_()),
                    x, y - 0.4D, z, 60, 0.5D, 0.3D, 0.5D, 0.18D);
        }
    }

    /* ------------------------------------------------------------------
     * Kill gore (client particles — "blood")
     * ------------------------------------------------------------------ */

    private void spawnKillGore() {
        // Client only: 40 red dust particles around the angel's own position, not the victim's,
        // with random angle and radius scaled by 1.4, heights from 0.6 up, and a small random
        // drift.
        if (!this.m_9236_().f_46443_) return;
        for (int i = 0; i < 40; i++) {
            double angle = f_19796_.m_188500_() * Math.PI * 2.0D;
            double radius = f_19796_.m_188500_() * 1.4D;
            this.m_9236_().m_7106_(new DustParticleOptions(new Vector3f(0.5F, 0.02F, 0.02F), 1.4F),
                    this.m_20185_() + Math.cos(angle) * radius,
                    this.m_20186_() + 0.6D + f_19796_.m_188500_() * 1.2D,
                    this.m_20189_() + Math.sin(angle) * radius,
                    (f_19796_.m_188500_() - 0.5D) * 0.3D, f_19796_.m_188500_() * 0.25D,
                    (f_19796_.m_188500_() - 0.5D) * 0.3D);
        }
    }

    /* ------------------------------------------------------------------
     * Noise: an active hunt spreads the alarm.
     * ------------------------------------------------------------------ */

    @Override
    public void m_8107_() {
        // While a target is set, the server emits a strength-22 noise at the angel's position
        // every 20 ticks, passing its own id.
        super.m_8107_();
        if (!this.m_9236_().f_46443_ && this.m_5448_() != null && this.f_19797_ % 20 == 0) {
            NoiseManager.emit(this.m_9236_(), this.m_20182_(), 22.0F, this.m_19879_());
        }
    }

    /* ------------------------------------------------------------------
     * Sounds
     * ------------------------------------------------------------------ */

    protected abstract SoundEvent getRoarSound();

    @Override protected SoundEvent m_7975_(DamageSource source) { return ModSounds.ANGEL_HURT.get(); }

    @Override protected SoundEvent m_5592_() { return ModSounds.ANGEL_DEATH.get(); }

    @Override protected float m_6121_() { return 1.4F; }

    // Vanilla step sounds are replaced by tickFootsteps.
    @Override protected void m_7355_(BlockPos pos, BlockState state) { }

    /**
     * Every sound this class plays goes through here; it is suppressed when m_20067_ is true and
     * otherwise played at the entity position in the hostile category.
     */
    @Override public void m_5496_(SoundEvent sound, float volume, float pitch) {
        if (this.m_20067_()) return;
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                sound, SoundSource.HOSTILE, volume, pitch);
    }

    /* ------------------------------------------------------------------
     * Despawning and targeting
     * ------------------------------------------------------------------ */

    @Override public boolean m_6785_(double distanceToClosestPlayer) { return false; }

    @Override protected boolean m_8028_() { return true; }

    /**
     * Rejects the own type and all three angel types, so no angel variant is accepted here.
     */
    @Override public boolean m_6549_(EntityType<?> type) {
        return type != this.m_6095_()
                && type != ModEntities.DEATH_ANGEL.get()
                && type != ModEntities.DEATH_ANGEL_BABY.get()
                && type != ModEntities.DEATH_ANGEL_QUEEN.get();
    }

    /* ------------------------------------------------------------------
     * Persistence
     * ------------------------------------------------------------------ */

    @Override public void m_7380_(CompoundTag tag) {
        // Only the stun count is saved; investigation, cooldowns and submerged ticks start fresh
        // after a reload.
        super.m_7380_(tag);
        tag.m_128405_("StunTicks", this.f_19804_.m_135370_(DATA_STUN));
    }

    @Override public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.f_19804_.m_135381_(DATA_STUN, tag.m_128451_("StunTicks"));
    }

    /* ------------------------------------------------------------------
     * Shared queries
     * ------------------------------------------------------------------ */

    /** Who they hunt: survival players, animals and anything that is not a monster. */
    public boolean isPrey(LivingEntity entity) {
        // Angels are never prey, and players count only outside the m_7500_ and m_5833_ states.
        // Any other entity counts unless its type's category is MONSTER, and Animal instances
        // always count.
        if (entity instanceof DeathAngelBaseEntity) return false;
        if (entity instanceof Player player) return !player.m_7500_() && !player.m_5833_();
        // Other monsters are left alone.
        return entity.m_6095_().m_20674_() != MobCategory.MONSTER || entity instanceof Animal;
    }

    @Override
    protected float m_6431_(Pose pose, EntityDimensions dims) {
        // Eye height is 86% of the f_20378_ dimension in every pose.
        return dims.f_20378_ * 0.86F;
    }

    /**
     * Holds three shared values; variants chain their own attributes onto the returned builder.
     */
    protected static AttributeSupplier.Builder baseAngelAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22277_, 80.0D)
                .m_22268_(Attributes.f_22278_, 0.75D)
                .m_22268_(Attributes.f_22282_, 1.2D);
    }
}
