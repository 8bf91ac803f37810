// Stand-in for Minecraft's Entity: id, UUID, position/motion, box from its type, flags, simple movement and save/load.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private final EntityType<?> type;
    private Level f_19853_;
    private int id = ENTITY_COUNTER.incrementAndGet();
    protected UUID f_19820_ = UUID.randomUUID();
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    protected final SynchedEntityData f_19804_;
    private double x, y, z;
    public double f_19854_, f_19855_, f_19856_;
    private float yRot, xRot;
    public float f_19859_, f_19860_;
    private Vec3 motion = new Vec3(0, 0, 0);
    private final EntityDimensions dimensions;
    /**
     * Computed once in the constructor and never updated; Minecraft recomputes the eye height
     * whenever the entity's dimensions are refreshed.
     */
    private final float eyeHeight;
    public int f_19797_;
    public float f_19789_;
    public boolean f_19794_, f_19850_ = true, f_19862_;
    private boolean onGround, inWater, underWater, shiftKeyDown, sprinting, swimming, silent, noGravity;
    private Vec3 stuckSpeedMultiplier;
    private RemovalReason removalReason;
    private Component customName;
    private CompoundTag persistentData;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.f_19853_ = level;
        this.dimensions = type.m_20680_();
        this.f_19804_ = new SynchedEntityData(this);
        this.m_8097_();
        this.eyeHeight = this.m_6431_(Pose.STANDING, dimensions);
    }

    protected abstract void m_8097_();
    protected abstract void m_7378_(CompoundTag tag);
    protected abstract void m_7380_(CompoundTag tag);

    public Level m_9236_() { return f_19853_; }
    public EntityType<?> m_6095_() { return type; }
    public int m_19879_() { return id; }
    public void m_20234_(int id) { this.id = id; }
    public UUID m_20148_() { return f_19820_; }
    public RandomSource m_217043_() { return f_19796_; }
    public DamageSources m_269291_() { return f_19853_.m_269111_(); }

    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public double m_20227_(double scale) { return y + dimensions.f_20378_ * scale; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public BlockPos m_20183_() { return BlockPos.m_274561_(x, y, z); }
    public BlockPos m_20097_() { return BlockPos.m_274561_(x, y - 0.2, z); }
    public float m_20192_() { return eyeHeight; }
    public double m_20188_() { return y + eyeHeight; }
    public Vec3 m_146892_() { return new Vec3(x, m_20188_(), z); }
    public float m_20205_() { return dimensions.f_20377_; }
    public float m_20206_() { return dimensions.f_20378_; }
    public AABB m_20191_() { return boxAt(x, y, z); }
    private AABB boxAt(double px, double py, double pz) {
        double w = dimensions.f_20377_ / 2.0;
        return new AABB(px - w, py, pz - w, px + w, py + dimensions.f_20378_, pz + w);
    }
    protected float m_6431_(Pose pose, EntityDimensions dims) { return dims.f_20378_ * 0.85F; }

    /**
     * Stores the coordinates only; Minecraft's setPos also updates the cached block and chunk
     * position, the bounding box and the level's callback.
     */
    public void m_6034_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void m_6027_(double x, double y, double z) { m_6034_(x, y, z); f_19854_ = x; f_19855_ = y; f_19856_ = z; }
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6027_(x, y, z);
        m_146922_(yRot);
        m_146926_(xRot);
        f_19859_ = yRot;
        f_19860_ = xRot;
    }
    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public void m_146922_(float yRot) { this.yRot = yRot; }
    public void m_146926_(float xRot) { this.xRot = xRot; }
    public Direction m_6350_() {
        return new Direction[] {Direction.SOUTH, Direction.WEST, Direction.NORTH, Direction.EAST}[(int) Math.floor(yRot / 90.0 + 0.5) & 3];
    }
    /**
     * The partial-tick argument is ignored and the current rotation used; Minecraft interpolates
     * from the previous-tick rotation when it is below 1.
     */
    public Vec3 m_20252_(float partial) {
        double p = Math.toRadians(xRot), yw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yw) * Math.cos(p), -Math.sin(p), Math.cos(yw) * Math.cos(p));
    }
    public Vec3 m_20184_() { return motion; }
    public void m_20256_(Vec3 motion) { this.motion = motion; }
    public void m_20334_(double x, double y, double z) { this.motion = new Vec3(x, y, z); }
    public void m_5997_(double x, double y, double z) { this.motion = motion.m_82520_(x, y, z); this.f_19812_ = true; }
    public boolean f_19812_;
    /** Set when the server changed the motion itself, so the host sends it to the client. */
    public boolean f_19864_;
    /** Hurt cooldown ticks left. */
    public int f_19802_;
    public boolean m_20068_() { return noGravity; }
    public void m_20242_(boolean noGravity) { this.noGravity = noGravity; }
    public void m_7601_(BlockState state, Vec3 multiplier) { f_19789_ = 0; stuckSpeedMultiplier = multiplier; }

    public double m_20275_(double px, double py, double pz) {
        double dx = x - px, dy = y - py, dz = z - pz;
        return dx * dx + dy * dy + dz * dz;
    }
    public double m_20238_(Vec3 v) { return m_20275_(v.f_82479_, v.f_82480_, v.f_82481_); }
    public double m_20280_(Entity e) { return m_20275_(e.x, e.y, e.z); }

    public boolean m_20096_() { return onGround; }
    public void m_6853_(boolean onGround) { this.onGround = onGround; }
    public boolean m_20069_() { return inWater; }
    public boolean m_5842_() { return underWater; }
    public boolean m_6144_() { return shiftKeyDown; }
    public void m_20260_(boolean down) { shiftKeyDown = down; }
    public boolean m_20142_() { return sprinting; }
    public void m_6858_(boolean sprinting) { this.sprinting = sprinting; }
    public boolean m_6069_() { return swimming; }
    public void m_20282_(boolean swimming) { this.swimming = swimming; }
    public boolean m_20067_() { return silent; }
    public void m_20225_(boolean silent) { this.silent = silent; }
    public boolean m_5833_() { return false; }
    public boolean m_5825_() { return type.m_20672_(); }
    public boolean m_6087_() { return false; }
    public boolean m_6094_() { return false; }
    public boolean m_6063_() { return true; }
    /**
     * Uses the box's average side times 64 as Minecraft does, but leaves out Minecraft's
     * view-scale factor.
     */
    public boolean m_6783_(double distSqr) {
        double d = (dimensions.f_20377_ * 2 + dimensions.f_20378_) / 3.0 * 64.0;
        return distSqr < d * d;
    }

    public boolean m_6084_() { return removalReason == null; }
    public boolean m_213877_() { return removalReason != null; }
    public RemovalReason m_146911_() { return removalReason; }
    /**
     * Only records the first reason; Minecraft's setRemoved also detaches passengers and calls the
     * level's removal callback.
     */
    public void m_142687_(RemovalReason reason) { if (removalReason == null) removalReason = reason; }
    public void m_146870_() { m_142687_(RemovalReason.DISCARDED); }

    public boolean m_6469_(DamageSource source, float amount) { return false; }
    public boolean m_142535_(float distance, float multiplier, DamageSource source) { return false; }
    public void m_7822_(byte id) {}
    public void m_6457_(ServerPlayer player) {}
    public void m_6452_(ServerPlayer player) {}
    public Packet<ClientGamePacketListener> m_5654_() { return new ClientboundAddEntityPacket(this); }

    public Component m_7770_() { return customName; }
    public void m_6593_(Component name) { customName = name; }
    public Component m_5446_() { return customName != null ? customName : Component.m_237115_(type.m_20675_()); }

    public SoundSource m_5720_() { return SoundSource.NEUTRAL; }
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        if (!silent) f_19853_.m_6263_(null, x, y, z, sound, m_5720_(), volume, pitch);
    }
    protected void m_7355_(BlockPos pos, BlockState state) {}

    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }
    /**
     * Saves only the UUID halves, Silent, NoGravity, ForgeData and subclass data; Minecraft also
     * writes position, motion, rotation and more, and stores the UUID as one int array.
     */
    public CompoundTag m_20240_(CompoundTag tag) {
        tag.m_128356_("UUIDMost", f_19820_.getMostSignificantBits());
        tag.m_128356_("UUIDLeast", f_19820_.getLeastSignificantBits());
        tag.m_128379_("Silent", silent);
        tag.m_128379_("NoGravity", noGravity);
        if (persistentData != null) tag.m_128365_("ForgeData", persistentData);
        m_7380_(tag);
        return tag;
    }
    public void m_20258_(CompoundTag tag) {
        if (tag.m_128441_("UUIDMost")) f_19820_ = new UUID(tag.m_128454_("UUIDMost"), tag.m_128454_("UUIDLeast"));
        silent = tag.m_128471_("Silent");
        noGravity = tag.m_128471_("NoGravity");
        if (tag.m_128441_("ForgeData")) persistentData = tag.m_128469_("ForgeData");
        m_7378_(tag);
    }

    public void m_8119_() { m_6075_(); }

    /**
     * Much reduced from Minecraft's base tick, with no fire, portal, air or void handling.
     */
    public void m_6075_() {
        f_19854_ = x; f_19855_ = y; f_19856_ = z;
        f_19859_ = yRot; f_19860_ = xRot;
        f_19797_++;
        inWater = false;
        // Any water-tagged fluid block touching the slightly shrunk box counts, with no
        // fluid-height test and no current push as in Minecraft.
        forBlocks(x - m_20205_() / 2 + 1e-3, y + 1e-3, z - m_20205_() / 2 + 1e-3, x + m_20205_() / 2 - 1e-3, y + m_20206_() - 1e-3, z + m_20205_() / 2 - 1e-3,
                pos -> { if (f_19853_.m_6425_(pos).m_205070_(FluidTags.f_13131_)) inWater = true; });
        // Minecraft compares the eye with the fluid surface; here any water block at the eye
        // position counts.
        underWater = f_19853_.m_6425_(BlockPos.m_274561_(x, m_20188_(), z)).m_205070_(FluidTags.f_13131_);
        swimming = sprinting && (swimming ? inWater : underWater);
        if (inWater) f_19789_ = 0;
    }

    private void forBlocks(double x0, double y0, double z0, double x1, double y1, double z1, java.util.function.Consumer<BlockPos> action) {
        for (int bx = (int) Math.floor(x0); bx <= (int) Math.floor(x1); bx++)
            for (int by = (int) Math.floor(y0); by <= (int) Math.floor(y1); by++)
                for (int bz = (int) Math.floor(z0); bz <= (int) Math.floor(z1); bz++) action.accept(new BlockPos(bx, by, bz));
    }

    private List<double[]> collisionBoxes(double x0, double y0, double z0, double x1, double y1, double z1) {
        List<double[]> boxes = new ArrayList<>();
        forBlocks(x0, y0 - 1, z0, x1, y1, z1, pos -> f_19853_.m_8055_(pos).m_60812_(f_19853_, pos).m_83286_((a, b, c, d, e, f) ->
                boxes.add(new double[] {a + pos.m_123341_(), b + pos.m_123342_(), c + pos.m_123343_(), d + pos.m_123341_(), e + pos.m_123342_(), f + pos.m_123343_()})));
        return boxes;
    }

    private static double clip(List<double[]> boxes, double[] me, int axis, double delta) {
        int a = (axis + 1) % 3, b = (axis + 2) % 3;
        for (double[] o : boxes) {
            if (o[a] >= me[a + 3] - 1e-7 || o[a + 3] <= me[a] + 1e-7 || o[b] >= me[b + 3] - 1e-7 || o[b + 3] <= me[b] + 1e-7) continue;
            if (delta > 0 && o[axis] >= me[axis + 3] - 1e-7) delta = Math.min(delta, o[axis] - me[axis + 3]);
            else if (delta < 0 && o[axis + 3] <= me[axis] + 1e-7) delta = Math.max(delta, o[axis + 3] - me[axis]);
        }
        return delta;
    }

    private double[] collide(List<double[]> boxes, double[] me, double dx, double dy, double dz) {
        double[] d = {dx, dy, dz};
        // Always Y, X, Z; Minecraft resolves Z before X when the Z movement is the larger.
        for (int axis : new int[] {1, 0, 2}) {
            d[axis] = clip(boxes, me, axis, d[axis]);
            me[axis] += d[axis];
            me[axis + 3] += d[axis];
        }
        return d;
    }

    protected float maxUpStep() { return 0.0F; }

    /**
     * Leaves out Minecraft's step sounds, fire checks and movement events; only collision, fall
     * distance and block hooks are handled.
     */
    public void move(Vec3 delta) {
        if (stuckSpeedMultiplier != null) {
            delta = delta.m_82542_(stuckSpeedMultiplier.f_82479_, stuckSpeedMultiplier.f_82480_, stuckSpeedMultiplier.f_82481_);
            stuckSpeedMultiplier = null;
            motion = new Vec3(0, 0, 0);
        }
        double w = m_20205_() / 2.0, h = m_20206_(), dx = delta.f_82479_, dy = delta.f_82480_, dz = delta.f_82481_;
        double[] d = {dx, dy, dz};
        if (!f_19794_) {
            double step = Math.max(maxUpStep(), 0);
            List<double[]> boxes = collisionBoxes(x - w + Math.min(dx, 0), y + Math.min(dy, 0), z - w + Math.min(dz, 0),
                    x + w + Math.max(dx, 0), y + h + Math.max(dy, 0) + step, z + w + Math.max(dz, 0));
            d = collide(boxes, new double[] {x - w, y, z - w, x + w, y + h, z + w}, dx, dy, dz);
            boolean landed = dy < 0 && d[1] != dy;
            if (step > 0 && (onGround || landed) && (d[0] != dx || d[2] != dz)) {
                double[] up = collide(boxes, new double[] {x - w, y, z - w, x + w, y + h, z + w}, 0, step, 0);
                double[] me = {x - w, y + up[1], z - w, x + w, y + h + up[1], z + w};
                double[] side = collide(boxes, me, dx, 0, dz);
                double[] down = collide(boxes, me, 0, -up[1] + Math.min(dy, 0), 0);
                if (side[0] * side[0] + side[2] * side[2] > d[0] * d[0] + d[2] * d[2]) d = new double[] {side[0], up[1] + down[1], side[2]};
            }
        }
        // Exact comparison, where Minecraft allows a small tolerance when deciding on a horizontal
        // collision.
        f_19862_ = d[0] != dx || d[2] != dz;
        boolean verticalHit = d[1] != dy;
        onGround = verticalHit && dy < 0;
        m_6034_(x + d[0], y + d[1], z + d[2]);
        if (f_19862_) motion = new Vec3(d[0] != dx ? 0 : motion.f_82479_, motion.f_82480_, d[2] != dz ? 0 : motion.f_82481_);
        BlockPos onPos = m_20097_();
        BlockState below = f_19853_.m_8055_(onPos);
        if (onGround) {
            if (f_19789_ > 0) below.m_60734_().m_142072_(f_19853_, below, onPos, this, f_19789_);
            f_19789_ = 0;
        } else if (d[1] < 0) f_19789_ -= (float) d[1];
        if (verticalHit) {
            if (onGround) below.m_60734_().m_5548_(f_19853_, this);
            else motion = new Vec3(motion.f_82479_, 0, motion.f_82481_);
        }
        if (onGround) below.m_60734_().m_141947_(f_19853_, onPos, below, this);
        forBlocks(x - w + 1e-7, y + 1e-7, z - w + 1e-7, x + w - 1e-7, y + h - 1e-7, z + w - 1e-7,
                pos -> { if (m_6084_()) f_19853_.m_8055_(pos).m_60682_(f_19853_, pos, this); });
    }

    public enum RemovalReason { KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION }
}
