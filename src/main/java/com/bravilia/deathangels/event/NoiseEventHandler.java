package com.bravilia.deathangels.event;

import com.bravilia.deathangels.entity.DeathAngelQueenEntity;
import com.bravilia.deathangels.entity.NoiseThrowableEntity;
import com.bravilia.deathangels.item.CarapaceArmorItem;
import com.bravilia.deathangels.network.ModNetwork;
import com.bravilia.deathangels.network.NoiseSyncPacket;
import com.bravilia.deathangels.registry.ModItems;
import com.bravilia.deathangels.sound.AmbientSound;
import com.bravilia.deathangels.sound.NoiseManager;
import com.bravilia.deathangels.sound.SurfaceNoise;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Measures how loud the player *feels*, and turns notable actions into real sound for the engine.
 *
 * Two distinct things happen here:
 *  1. A smoothed "displayed" noise value is recomputed each player tick from their movement, posture,
 *     ground surface, and held gear — this is what the sound meter reads.
 *  2. Movement noise and impulsive actions (jumps, attacks, taking damage, breaking and placing blocks,
 *     projectile strikes) are pushed into NoiseManager as an actual emitted sound.
 *
 * Key rule: sneaking makes you far quieter.
 */
public class NoiseEventHandler {

    // Base amplitudes for movement (carapace + surface multipliers apply on top).
    private static final float NOISE_SPRINT = 46f;
    /**
     * Base amplitudes before carapace and surface multipliers: sneaking 30 (only when fast), walk
     * 20, swim 30, sprint 46.
     */
    private static final float NOISE_WALK = 20f;
    private static final float NOISE_JUMP_LAND = 52f;
    private static final float NOISE_ATTACK = 66f;
    private static final float NOISE_SWIM = 30f;

    /**
     * Impulse values can exceed the meter's ~100 display range. bumpDisplay stores them unclamped.
     */
    private static final float NOISE_FALL_HURT = 80f;
    private static final float NOISE_PROJECTILE_IMPACT = 95f;
    private static final float NOISE_TRIDENT_IMPACT = 120f;

    /** Smoothed 0..~100 value shown on the sound meter. */
    private static final Map<UUID, Float> DISPLAY = new HashMap<>();
    /** Last tick's position, for a server-authoritative notion of "is she actually moving". */
    private static final Map<UUID, Vec3> LAST_POS = new HashMap<>();
    // Per-tick horizontal-speed noise floor so an idle client's position jitter can't read as motion.
    private static final double MOVE_EPSILON = 0.006;
    // A single-tick horizontal displacement larger than this counts as a teleport, not movement.
    private static final double TELEPORT_JUMP = 5.0;

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        Level level = player.m_9236_();
        if (level.f_46443_) return;

        // Creative / spectator emit nothing into the sound engine.
        boolean silentToAngels = player.m_7500_() || player.m_5833_();

        // (1) Base noise from how she moves, modulated by her armour and the surface underfoot.
        float movementNoise = computeMovementNoise(player);
        float muzzle = CarapaceArmorItem.noiseMultiplier(player);
        float base = movementNoise * muzzle;

        // Movement is emitted before the nearby reading is folded in.
        if (base > 0.5f && !silentToAngels) {
            // This happens before the nearby reading is folded in, so a sound heard nearby is
            // never re-emitted as the player's own. That would otherwise echo back and forth
            // between players every tick.
            NoiseManager.emit(level, player.m_20182_(), base, player.m_19879_());
        }

        // The meter also reflects the noise reading around her.
        base = Math.max(base, NoiseManager.nearbyReading(level, player.m_20182_()));

        // (2) Smoothed display noise: rises fast with action, decays slowly — the meter eases.
        UUID id = player.m_20148_();
        float prev = DISPLAY.getOrDefault(id, 0f);
        float target = base;
        // The meter jumps straight up but falls 12% of the gap per tick. From 50 with target 0 it
        // goes 44, then 38.7, and so on, and snaps to 0 once below 0.15.
        float smoothed = target > prev ? target : prev + (target - prev) * 0.12f;
        if (smoothed < 0.15f) smoothed = 0f;
        DISPLAY.put(id, smoothed);

        // (3) Server -> client: only players holding the meter need their reading, every other tick.
        if (player instanceof ServerPlayer sp && isHoldingMeter(player) && (player.f_19797_ % 2 == 0)) {
            float ambient = AmbientSound.ambientLevel(level, player.m_20183_());
            // Masked by ambient sound, unless the queen's focus covers this spot.
            boolean masked = smoothed <= ambient
                    && !DeathAngelQueenEntity.isFocusCovering(level, player.m_20182_());
            // Sent only on even tickCount values, so at most every other tick. The reading counts
            // as masked when it is no louder than ambient.
            ModNetwork.sendTo(sp, new NoiseSyncPacket(smoothed, ambient, masked));
        }
    }

    /** A player who leaves takes their meter reading and last position along. */
    @SubscribeEvent
    public void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        DISPLAY.remove(event.getEntity().m_20148_());
        LAST_POS.remove(event.getEntity().m_20148_());
    }

    private float computeMovementNoise(Player player) {
        Level level = player.m_9236_();
        BlockPos under = player.m_20097_();
        float surface = SurfaceNoise.surfaceMultiplier(level, under);

        // Server-authoritative movement: gate on how far she actually travelled this tick. A teleport
        // (a huge jump) counts as standing still, so it can't feed the sprint/walk bands below.
        UUID id = player.m_20148_();
        Vec3 now = player.m_20182_();
        // LAST_POS is updated on every call, so a player's first tick always reads as travel 0,
        // i.e. standing still.
        Vec3 prev = LAST_POS.put(id, now);
        double travel = 0;
        if (prev != null) {
            double dx = now.f_82479_ - prev.f_82479_, dz = now.f_82481_ - prev.f_82481_;
            double h = Math.sqrt(dx * dx + dz * dz);
            // Any single-tick step over 5 blocks is treated as 0 rather than clamped, so it cannot
            // count as sprinting.
            travel = h > TELEPORT_JUMP ? 0 : h;
        }
        boolean moving = travel > MOVE_EPSILON;

        // This is checked before the airborne test, so a crouched player follows this rule even in
        // mid-air.
        if (player.m_6144_()) {
            // Crouched: silent unless sprinting or moving fast, and even that scales with surface.
            return moving && (player.m_20142_() || travel > 0.12) ? NOISE_SWIM * Math.max(surface, 0.35f) : 0f;
        }

        // A dry airborne player is silent. Landing noise comes from onJump instead.
        if (!player.m_20096_() && !player.m_20069_()) return 0f; // airborne, dry

        float base = 0f;
        if (player.m_6069_() || (player.m_20069_() && moving)) {
            base = NOISE_SWIM;
            // The surface floor of 1.0 means swimming is never below 30, even on a quiet surface.
            surface = Math.max(surface, 1.0f); // a splash is a splash
        } else if (player.m_20142_() && moving) {
            base = NOISE_SPRINT;
        } else if (moving) {
            base = NOISE_WALK;
        }
        if (base == 0f) return 0f;

        return base * surface;
    }

    /** True if the player is carrying a sound level meter. */
    public static boolean isHoldingMeter(Player player) {
        return player.m_21205_().m_150930_(ModItems.SOUND_LEVEL_METER.get())
                || player.m_21206_().m_150930_(ModItems.SOUND_LEVEL_METER.get());
    }

    /** Jumps make actual noise. */
    @SubscribeEvent
    public void onJump(LivingEvent.LivingJumpEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (player.m_9236_().f_46443_) return;
        // A crouched jump makes no noise. A surface multiplier of 0 or less also mutes the jump.
        if (player.m_6144_()) return; // stealthy micro-jump
        float surface = SurfaceNoise.surfaceMultiplier(
                player.m_9236_(), player.m_20097_());
        if (surface <= 0f) return;
        emitFor(player, NOISE_JUMP_LAND * surface);
    }

    @SubscribeEvent
    public void onBlockBreak(BlockEvent.BreakEvent event) {
        if (event.getLevel().m_5776_()) return;
        Player player = event.getPlayer();
        if (player == null) return;
        float n = SurfaceNoise.interactionNoise(event.getState());
        if (n <= 0f) return;
        n *= CarapaceArmorItem.noiseMultiplier(player);
        if (!isSilentToAngels(player)) {
            NoiseManager.emit(player.m_9236_(), Vec3.m_82512_(event.getPos()), n, player.m_19879_());
        }
        bumpDisplay(player, n);
    }

    @SubscribeEvent
    public void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
        if (event.getLevel().m_5776_()) return;
        if (!(event.getEntity() instanceof Player player)) return;
        // Placing is 70% as loud as breaking the same block.
        float n = SurfaceNoise.interactionNoise(event.getPlacedBlock()) * 0.7f;
        if (n <= 0f) return;
        n *= CarapaceArmorItem.noiseMultiplier(player);
        if (!isSilentToAngels(player)) {
            NoiseManager.emit(player.m_9236_(), Vec3.m_82512_(event.getPos()), n, player.m_19879_());
        }
        bumpDisplay(player, n);
    }

    @SubscribeEvent
    public void onAttack(AttackEntityEvent event) {
        Player player = event.getEntity();
        if (player.m_9236_().f_46443_) return;
        emitFor(player, NOISE_ATTACK);
    }

    @SubscribeEvent
    public void onHurt(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (player.m_9236_().f_46443_) return;
        // Taking any damage is a big noise.
        emitFor(player, NOISE_FALL_HURT);
    }

    @SubscribeEvent
    public void onProjectileImpact(ProjectileImpactEvent event) {
        Projectile proj = event.getProjectile();
        Level level = proj.m_9236_();
        if (level.f_46443_) return;

        // Noise throwables are left out here.
        if (proj instanceof NoiseThrowableEntity) return;

        float noise;
        if (proj instanceof ThrownTrident) {
            noise = NOISE_TRIDENT_IMPACT;     // heavy metal — the loudest
        } else if (proj instanceof AbstractArrow
                || proj instanceof ThrowableProjectile) {
            noise = NOISE_PROJECTILE_IMPACT;  // arrows, pearls, snowballs, eggs, potions
        } else {
            // Anything that is neither a trident, an arrow nor a throwable projectile gets 76.
            noise = 76f;                      // fireballs, etc.
        }

        Vec3 at = event.getRayTraceResult().m_82450_();
        // Sourceless emit: an impact is a location, not a person — no tracker may trail the shooter's position.
        NoiseManager.emit(level, at, noise, -1);
    }

    /** Multiply by carapace, skip if she's silent to the Angels (creative/spectator), push to engine, and reflect on the meter. */
    private void emitFor(Player player, float rawNoise) {
        float n = rawNoise * CarapaceArmorItem.noiseMultiplier(player);
        if (!isSilentToAngels(player)) {
            NoiseManager.emit(player.m_9236_(), player.m_20182_(), n, player.m_19879_());
        }
        bumpDisplay(player, n);
    }

    /** Creative and spectator players are inaudible to the Angels. */
    private static boolean isSilentToAngels(Player player) {
        return player.m_7500_() || player.m_5833_();
    }

    /** Push a notable spike straight into the meter's display value. */
    private static void bumpDisplay(Player player, float noise) {
        UUID id = player.m_20148_();
        float cur = DISPLAY.getOrDefault(id, 0f);
        // max keeps the larger value. The next player tick then decays it through the smoothing
        // above.
        DISPLAY.put(id, Math.max(cur, noise));
    }

    public static float displayNoise(Player player) {
        return DISPLAY.getOrDefault(player.m_20148_(), 0f);
    }
}
