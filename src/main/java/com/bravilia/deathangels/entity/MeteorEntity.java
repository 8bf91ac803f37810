/*
 * A falling meteor that moves by its own velocity each tick with gravity and a capped fall speed,
 * draws a particle trail on the client and, on the server, plays a falling sound and checks for
 * impact. It impacts on solid ground just below it, when it falls past a level height limit, or
 * after 400 ticks. On impact it explodes, carves a crater with a scorched-stone lining, embers and
 * a core block, then spawns death angels around the crater. The angel count is kept in a synced
 * field and saved with the size and lifetime, so a reloaded meteor carries on its fall.
 */
package com.bravilia.deathangels.entity;

import com.bravilia.deathangels.block.TrapProtection;
import com.bravilia.deathangels.registry.ModBlocks;
import com.bravilia.deathangels.registry.ModEntities;
import com.bravilia.deathangels.registry.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class MeteorEntity extends Entity {
    /**
     * Angel count synced to clients; it defaults to 2 and is set by the spawning constructor and
     * on load.
     */
    private static final EntityDataAccessor<Integer> DATA_ANGELS = SynchedEntityData.m_135353_(
            MeteorEntity.class, EntityDataSerializers.f_135028_);

    private int lifetime = 0;
    private int angelsToSpawn = 2;
    private boolean big = false;

    public MeteorEntity(EntityType<? extends MeteorEntity> type, Level level) {
        super(type, level);
        this.f_19850_ = true;
        this.f_19794_ = false;
    }

    /**
     * Spawning constructor: the velocity is a fixed 0.45 sideways in a random direction and a fall
     * of 1.65 per tick.
     */
    public MeteorEntity(Level level, double x, double y, double z, int angels, boolean big) {
        this(ModEntities.METEOR.get(), level);
        m_6027_(x, y, z);
        this.angelsToSpawn = angels;
        this.big = big;
        this.f_19804_.m_135381_(DATA_ANGELS, angels);
        // A slight random sideways drift.
        double angle = level.m_213780_().m_188500_() * Math.PI * 2.0;
        m_20334_(Math.cos(angle) * 0.45, -1.65, Math.sin(angle) * 0.45);
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(DATA_ANGELS, 2);
    }

    public boolean isBig() { return this.big; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        this.lifetime++;
        // The position advances by last tick's velocity before gravity changes it. Fall speed
        // starts at 1.65 and grows by 0.06 per tick up to 3.4, which takes about 30 ticks.
        Vec3 motion = m_20184_();
        m_6034_(m_20185_() + motion.f_82479_, m_20186_() + motion.f_82480_, m_20189_() + motion.f_82481_);

        // Gravity with a terminal velocity.
        m_20334_(motion.f_82479_, Math.max(motion.f_82480_ - 0.06, -3.4), motion.f_82481_);

        // Client copies only draw the trail; sound, impact and spawning run on the server alone,
        // which is why the cast in the impact call holds.
        if (this.m_9236_().f_46443_) {
            spawnTrail();
            return;
        }

        // Falling sound every 14 ticks.
        if (this.lifetime % 14 == 1) {
            // lifetime % 14 == 1 fires on ticks 1, 15, 29 and so on, so the first sound plays at
            // once. Big meteors use volume 8 and small ones 4.5, with pitch between 0.75 and 1.0.
            this.m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(),
                    ModSounds.METEOR_FALL.get(), SoundSource.HOSTILE, this.big ? 8f : 4.5f,
                    0.75f + this.f_19796_.m_188501_() * 0.25f);
        }

        // Probes the block 0.6 below its position; it counts as ground only if both state checks
        // on that block pass.
        BlockPos below = BlockPos.m_274561_(m_20185_(), m_20186_() - 0.6, m_20189_());
        BlockState state = this.m_9236_().m_8055_(below);
        boolean hitGround = !state.m_60795_() && !state.m_60812_(this.m_9236_(), below).m_83281_();
        // The 400-tick cap makes sure every meteor impacts even if it never finds ground.
        if (hitGround || m_20186_() < this.m_9236_().m_141937_() + 2 || this.lifetime > 400) {
            impact((ServerLevel) this.m_9236_());
        }
    }

    private void spawnTrail() {
        // Each client tick draws six pairs of particles at random offsets in a 1.6-wide box up to
        // 1.4 above it, with the second of each pair 0.6 higher, plus a third kind on about one
        // tick in three.
        for (int i = 0; i < 6; i++) {
            double ox = (this.f_19796_.m_188500_() - 0.5) * 1.6;
            double oy = this.f_19796_.m_188500_() * 1.4;
            double oz = (this.f_19796_.m_188500_() - 0.5) * 1.6;
            this.m_9236_().m_7106_(ParticleTypes.f_123744_, m_20185_() + ox, m_20186_() + oy, m_20189_() + oz, 0, 0.02, 0);
            this.m_9236_().m_7106_(ParticleTypes.f_123755_, m_20185_() + ox, m_20186_() + oy + 0.6, m_20189_() + oz, 0, 0.05, 0);
        }
        if (this.f_19796_.m_188503_(3) == 0) {
            this.m_9236_().m_7106_(ParticleTypes.f_123756_, m_20185_(), m_20186_(), m_20189_(), 0, 0, 0);
        }
    }

    private void impact(ServerLevel level) {
        BlockPos center = m_20183_();
        float power = this.big ? 5.5f : 3.2f;

        level.m_6263_(null, m_20185_(), m_20186_(), m_20189_(),
                ModSounds.METEOR_IMPACT.get(), SoundSource.HOSTILE, this.big ? 14f : 8f, 0.7f);
        // The explosion comes before carving, so the crater pass reshapes whatever the blast left.
        level.m_255391_(this, m_20185_(), m_20186_(), m_20189_(), power, true, Level.ExplosionInteraction.MOB);
        level.m_8767_(ParticleTypes.f_123812_, m_20185_(), m_20186_(), m_20189_(), this.big ? 6 : 3, 2.0, 1.0, 2.0, 0.0);

        carveCrater(level, center);

        // At least one angel is counted even if the synced value is zero or negative, but the game
        // rule check below can set the count to none.
        int count = Math.max(1, this.f_19804_.m_135370_(DATA_ANGELS));
        if (!level.m_46469_().m_46207_(GameRules.f_46134_)) count = 0;
        for (int i = 0; i < count; i++) {
            // Each angel has a 1 in 4 chance to be a baby.
            boolean baby = level.f_46441_.m_188503_(4) == 0;
            EntityType<? extends DeathAngelBaseEntity> type = baby
                    ? ModEntities.DEATH_ANGEL_BABY.get() : ModEntities.DEATH_ANGEL.get();
            DeathAngelBaseEntity angel = type.m_20615_(level);
            // If creation fails or no free spot is found, only that angel is skipped, so fewer may
            // appear than counted.
            if (angel == null) continue;
            BlockPos spawn = findFreeSpawn(level, center, angel);
            if (spawn == null) continue;
            // Places the angel in the middle of the found block with a random yaw.
            angel.m_7678_(spawn.m_123341_() + 0.5, spawn.m_123342_(), spawn.m_123343_() + 0.5,
                    level.f_46441_.m_188501_() * 360.0f, 0.0f);
            angel.m_6518_(level, level.m_6436_(spawn), MobSpawnType.EVENT, null, null);
            angel.roar();
            level.m_7967_(angel);
        }
        // Discards the meteor after impact so impact cannot run twice.
        m_146870_();
    }

    /**
     * Tries up to 40 random columns in a ring 4 to 9 blocks out. In each column it climbs up to 6
     * blocks from the heightmap surface, stopping at the first block that fails the fluid check,
     * and returns the first spot with a free angel-sized box and a non-air block below. Returns
     * null if every attempt fails.
     */
    private static BlockPos findFreeSpawn(ServerLevel level, BlockPos center, Entity angel) {
        for (int attempt = 0; attempt < 40; attempt++) {
            double angle = level.f_46441_.m_188500_() * Math.PI * 2.0;
            double radius = 4.0 + level.f_46441_.m_188500_() * 5.0;
            // Rounds the polar offset to whole blocks; for example, angle 0 with radius 6.7 gives
            // the offset (7, 0, 0).
            BlockPos column = center.m_7918_((int) Math.round(Math.cos(angle) * radius), 0, (int) Math.round(Math.sin(angle) * radius));
            BlockPos surface = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, column);
            for (int lift = 0; lift <= 6; lift++) {
                BlockPos candidate = surface.m_6630_(lift);
                if (!level.m_6425_(candidate).m_76178_()) break;
                AABB box = angel.m_6095_().m_20585_(candidate.m_123341_() + 0.5, candidate.m_123342_(), candidate.m_123343_() + 0.5);
                if (level.m_45772_(box) && !level.m_8055_(candidate.m_7495_()).m_60795_()) {
                    return candidate;
                }
            }
        }
        return null;
    }

    /**
     * Radius 7 for big meteors and 4 otherwise. Rows run from -radius up to 2 above the centre,
     * and y counts 1.5 times in the distance, so the hollow is flattened vertically.
     */
    private void carveCrater(ServerLevel level, BlockPos center) {
        int radius = this.big ? 7 : 4;
        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= 2; y++) {
                for (int z = -radius; z <= radius; z++) {
                    double dist = Math.sqrt(x * x + y * y * 1.5 + z * z);
                    if (dist > radius) continue;
                    BlockPos pos = center.m_7918_(x, y, z);
                    BlockState state = level.m_8055_(pos);
                    // Skips the excluded block type, air, and any position the trap protection
                    // check covers.
                    if (state.m_60713_(Blocks.f_50752_) || state.m_60795_() || TrapProtection.protectedAt(level, pos, state)) continue;
                    // Blocks nearer than radius - 1.3 are replaced with the first state and the
                    // outer shell with scorched stone; with radius 4 that boundary is at 2.7.
                    if (dist < radius - 1.3) {
                        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
                    } else {
                        level.m_7731_(pos, ModBlocks.SCORCHED_STONE.get().m_49966_(), 3);
                    }
                }
            }
        }
        // Scatter a few embers within the rim.
        for (int i = 0; i < (this.big ? 14 : 6); i++) {
            // Offsets run from -radius to radius - 1, one block below the centre. A block is
            // placed only on an air spot above a non-air one, so some attempts place nothing.
            BlockPos ember = center.m_7918_(level.f_46441_.m_188503_(radius * 2) - radius, -1,
                    level.f_46441_.m_188503_(radius * 2) - radius);
            if (level.m_8055_(ember).m_60795_() && !level.m_8055_(ember.m_7495_()).m_60795_()) {
                level.m_7731_(ember, Blocks.f_50083_.m_49966_(), 3);
            }
        }
        // The core goes radius - 1 blocks below the centre, so 6 down for a big meteor and 3 for a
        // small one.
        BlockPos core = center.m_6625_(radius - 1);
        if (!TrapProtection.protectedAt(level, core, level.m_8055_(core))) {
            level.m_7731_(core, ModBlocks.METEOR_CORE.get().m_49966_(), 3);
        }
    }

    @Override
    public boolean m_6087_() { return false; }

    @Override
    public boolean m_6469_(DamageSource source, float amount) { return false; }

    @Override
    public boolean m_5825_() { return true; }

    /**
     * 40000 is 200 squared.
     */
    @Override
    public boolean m_6783_(double distance) { return distance < 40000.0; }

    @Override
    protected void m_7378_(CompoundTag tag) {
        // Copies the loaded count into the synced field as well, so impact and clients use the
        // saved value.
        this.angelsToSpawn = tag.m_128451_("Angels");
        this.big = tag.m_128471_("Big");
        this.lifetime = tag.m_128451_("Lifetime");
        this.f_19804_.m_135381_(DATA_ANGELS, this.angelsToSpawn);
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128405_("Angels", this.angelsToSpawn);
        tag.m_128379_("Big", this.big);
        tag.m_128405_("Lifetime", this.lifetime);
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return new ClientboundAddEntityPacket(this);
    }
}
