// Stand-in for Minecraft's Level: block map, block entities, entity list, game time, weather, sounds and explosions.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.PlayLevelSoundEvent;
import net.minecraftforge.event.level.ExplosionEvent;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("minecraft", "overworld"));
    private static int lastEntityId;

    public enum ExplosionInteraction { NONE, BLOCK, MOB, TNT }

    public record Sound(Entity entity, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}

    public record Particle(ParticleOptions type, double x, double y, double z, int count) {}

    public record EntityEvent(Entity entity, byte event) {}

    public final boolean f_46443_;
    public final RandomSource f_46441_;
    public final List<Sound> sounds = new ArrayList<>();
    public final List<Particle> particles = new ArrayList<>();
    public final List<EntityEvent> entityEvents = new ArrayList<>();
    public final Map<BlockPos, ResourceLocation> lootTables = new HashMap<>();
    public final List<Entity> entities = new ArrayList<>();
    public long gameTime;
    public boolean raining, thundering;
    public Difficulty difficulty = Difficulty.NORMAL;
    private final Map<Long, BlockState> blocks = new HashMap<>();
    private final Map<Long, BlockEntity> blockEntities = new HashMap<>();
    private final Map<Long, Integer> columnTops = new HashMap<>();
    private final GameRules gameRules = new GameRules();
    private final WorldBorder border = new WorldBorder();
    private final DamageSources damageSources = new DamageSources();

    protected Level(boolean clientSide, long seed) {
        f_46443_ = clientSide;
        f_46441_ = RandomSource.m_216335_(seed);
    }

    public boolean m_5776_() { return f_46443_; }

    /**
     * Always the overworld key here; vanilla returns the key of the dimension the level belongs
     * to.
     */
    public ResourceKey<Level> m_46472_() { return f_46428_; }

    public RandomSource m_213780_() { return f_46441_; }

    public long m_46467_() { return gameTime; }

    public GameRules m_46469_() { return gameRules; }

    public WorldBorder m_6857_() { return border; }

    public DamageSources m_269111_() { return damageSources; }

    /**
     * Only difficulty is used; vanilla also weighs day time, the chunk's inhabited time and moon
     * phase.
     */
    public DifficultyInstance m_6436_(BlockPos pos) { return new DifficultyInstance(difficulty); }

    public boolean m_46471_() { return raining; }

    public boolean m_46470_() { return thundering; }

    /**
     * Fixed here, as is the top at 320; vanilla takes both from the dimension type.
     */
    public int m_141937_() { return -64; }

    public int m_151558_() { return 320; }

    public boolean m_46805_(BlockPos pos) { return Math.abs(pos.m_123341_()) < 30000000 && Math.abs(pos.m_123343_()) < 30000000; }

    public boolean m_46749_(BlockPos pos) { return !m_151570_(pos) && m_46805_(pos); }

    // Blocks

    /** Host: ground layers from the bottom of the world up, standing in every column not set otherwise. */
    public List<BlockState> flatLayers = List.of();

    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos.m_121878_());
        if (state != null) return state;
        int layer = pos.m_123342_() - m_141937_();
        return layer >= 0 && layer < flatLayers.size() ? flatLayers.get(layer) : Blocks.f_50016_.m_49966_();
    }

    public FluidState m_6425_(BlockPos pos) { return m_8055_(pos).m_60819_(); }

    public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }

    /**
     * flags is never read, so no neighbour or shape updates and no client sync follow, all of
     * which vanilla drives from these bits.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (m_151570_(pos)) return false;
        pos = pos.m_7949_();
        long key = pos.m_121878_();
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        if (state.m_60713_(Blocks.f_50016_) && pos.m_123342_() - m_141937_() >= flatLayers.size()) blocks.remove(key); else blocks.put(key, state);
        updateColumn(pos, state.m_60795_());
        if (!f_46443_) old.m_60753_(this, pos, state, false);
        if (old.m_60734_() != state.m_60734_()) m_46747_(pos);
        if (m_8055_(pos).m_60734_() != state.m_60734_()) return false;
        if (!f_46443_) state.m_60696_(this, pos, old, false);
        BlockEntity be = blockEntities.get(key);
        if (be != null) be.m_155250_(m_8055_(pos)); else m_7702_(pos);
        return true;
    }

    /**
     * Always sets air and ignores moved; vanilla leaves the block's fluid behind, so a waterlogged
     * block becomes water.
     */
    public boolean m_7471_(BlockPos pos, boolean moved) { return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3); }

    public boolean m_46961_(BlockPos pos, boolean drop) { return m_46953_(pos, drop, null); }

    /**
     * drop and breaker are ignored: nothing drops and no break effect plays, unlike vanilla.
     */
    public boolean m_46953_(BlockPos pos, boolean drop, Entity breaker) {
        return !m_8055_(pos).m_60795_() && m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    public BlockEntity m_7702_(BlockPos pos) {
        long key = pos.m_121878_();
        BlockEntity be = blockEntities.get(key);
        BlockState state = m_8055_(pos);
        if (be == null && state.m_60734_() instanceof EntityBlock block && (be = block.m_142194_(pos.m_7949_(), state)) != null) {
            blockEntities.put(key, be);
            be.m_142339_(this);
            be.onLoad();
        }
        return be;
    }

    public void m_46747_(BlockPos pos) {
        BlockEntity be = blockEntities.remove(pos.m_121878_());
        if (be != null) be.m_7651_();
    }

    private static long column(int x, int z) { return (long) x << 32 | (z & 0xFFFFFFFFL); }

    private void updateColumn(BlockPos pos, boolean air) {
        long col = column(pos.m_123341_(), pos.m_123343_());
        Integer top = columnTops.get(col);
        if (top == null && !flatLayers.isEmpty()) top = m_141937_() + flatLayers.size() - 1;
        if (!air && (top == null || pos.m_123342_() > top)) columnTops.put(col, pos.m_123342_());
        if (!air || top == null || pos.m_123342_() != top) return;
        columnTops.remove(col);
        for (int y = top - 1; y >= m_141937_(); y--) {
            if (!m_8055_(new BlockPos(pos.m_123341_(), y, pos.m_123343_())).m_60795_()) { columnTops.put(col, y); return; }
        }
        columnTops.put(col, m_141937_() - 1);
    }

    /**
     * type is ignored and any non-air block counts; vanilla keeps a heightmap per type with its
     * own rule.
     */
    public int m_6924_(Heightmap.Types type, int x, int z) {
        Integer top = columnTops.get(column(x, z));
        return top == null ? m_141937_() + flatLayers.size() : top + 1;
    }

    public BlockPos m_5452_(Heightmap.Types type, BlockPos pos) {
        return new BlockPos(pos.m_123341_(), m_6924_(type, pos.m_123341_(), pos.m_123343_()), pos.m_123343_());
    }

    public boolean m_45527_(BlockPos pos) { return m_6924_(Heightmap.Types.WORLD_SURFACE, pos.m_123341_(), pos.m_123343_()) <= pos.m_123342_() + 1; }

    // Ray and collision queries

    public BlockHitResult m_45547_(ClipContext ctx) {
        Vec3 from = ctx.from, to = ctx.to;
        double dx = to.f_82479_ - from.f_82479_, dy = to.f_82480_ - from.f_82480_, dz = to.f_82481_ - from.f_82481_;
        int x = (int) Math.floor(from.f_82479_), y = (int) Math.floor(from.f_82480_), z = (int) Math.floor(from.f_82481_);
        int sx = (int) Math.signum(dx), sy = (int) Math.signum(dy), sz = (int) Math.signum(dz);
        double tx = boundary(from.f_82479_, x, dx), ty = boundary(from.f_82480_, y, dy), tz = boundary(from.f_82481_, z, dz);
        while (true) {
            BlockPos pos = new BlockPos(x, y, z);
            BlockState state = m_8055_(pos);
            BlockHitResult hit = state.m_60795_() ? null : ctx.shape(state, this, pos).m_83220_(from, to, pos);
            if (hit != null) return hit;
            // Any fluid counts as a full cube for every mode but NONE; vanilla filters fluids by
            // mode and uses their own shape.
            if (ctx.fluid != ClipContext.Fluid.NONE && !m_6425_(pos).m_76178_()
                    && (hit = ClipContext.FULL.m_83220_(from, to, pos)) != null) return hit;
            double t = Math.min(tx, Math.min(ty, tz));
            if (t > 1) break;
            if (t == tx) { x += sx; tx += Math.abs(1 / dx); }
            else if (t == ty) { y += sy; ty += Math.abs(1 / dy); }
            else { z += sz; tz += Math.abs(1 / dz); }
        }
        return BlockHitResult.m_82426_(to, Direction.m_122372_(dx, dy, dz), BlockPos.m_274446_(to));
    }

    private static double boundary(double start, int cell, double d) {
        if (d == 0) return Double.POSITIVE_INFINITY;
        return ((d > 0 ? cell + 1 : cell) - start) / d;
    }

    private List<AABB> shapeBoxes(VoxelShape shape, BlockPos pos) {
        return shape.m_83216_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()).m_83299_();
    }

    /**
     * Only block collision shapes are tested; vanilla also checks colliding entities and the world
     * border.
     */
    public boolean m_45772_(AABB box) {
        for (BlockPos pos : BlockPos.m_121940_(BlockPos.m_274561_(box.f_82288_, box.f_82289_, box.f_82290_),
                BlockPos.m_274561_(box.f_82291_, box.f_82292_, box.f_82293_))) {
            for (AABB part : shapeBoxes(m_8055_(pos).m_60742_(this, pos, CollisionContext.m_82749_()), pos))
                if (part.m_82381_(box)) return false;
        }
        return true;
    }

    public boolean m_45752_(BlockState state, BlockPos pos, CollisionContext ctx) {
        for (AABB part : shapeBoxes(state.m_60742_(this, pos, ctx), pos))
            for (Entity e : entities) if (!e.m_213877_() && e.f_19850_ && e.m_20191_().m_82381_(part)) return false;
        return true;
    }

    // Entities

    public boolean m_7967_(Entity entity) {
        // No EntityJoinLevelEvent is posted and the result is always true; under Forge that event
        // can cancel the spawn.
        entity.m_20234_(++lastEntityId);
        entities.add(entity);
        return true;
    }

    public Entity m_6815_(int id) {
        for (Entity e : entities) if (e.m_19879_() == id && !e.m_213877_()) return e;
        return null;
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : entities)
            if (type.isInstance(e) && !e.m_213877_() && e.m_20191_().m_82381_(box) && filter.test(type.cast(e))) out.add(type.cast(e));
        return out;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return m_6443_(type, box, e -> true); }

    public List<? extends Player> m_6907_() { return m_6443_(Player.class, new AABB(-3e7, -3e7, -3e7, 3e7, 3e7, 3e7), p -> true); }

    public Player m_45930_(Entity from, double distance) {
        Player best = null;
        double bestSq = distance < 0 ? Double.MAX_VALUE : distance * distance;
        for (Player p : m_6907_()) {
            double d = p.m_20280_(from);
            if (!p.m_5833_() && d < bestSq) { best = p; bestSq = d; }
        }
        return best;
    }

    // Sounds, particles and events

    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // except is dropped, so the sound is recorded for everyone; on a vanilla server that
        // player is left out of the broadcast.
        record(null, x, y, z, new PlayLevelSoundEvent.AtPosition(this, new Vec3(x, y, z), Holder.m_205709_(sound), source, volume, pitch));
    }

    public void m_6269_(Player except, Entity entity, SoundEvent sound, SoundSource source, float volume, float pitch) {
        record(entity, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                new PlayLevelSoundEvent.AtEntity(entity, Holder.m_205709_(sound), source, volume, pitch));
    }

    private void record(Entity entity, double x, double y, double z, PlayLevelSoundEvent event) {
        if (MinecraftForge.EVENT_BUS.post(event) || event.getSound() == null) return;
        sounds.add(new Sound(entity, x, y, z, event.getSound().m_203334_(), event.getSource(), event.getNewVolume(), event.getNewPitch()));
    }

    public void m_7106_(ParticleOptions type, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(new Particle(type, x, y, z, 1));
    }

    public void m_7605_(Entity entity, byte event) { entityEvents.add(new EntityEvent(entity, event)); }

    /**
     * Blocks are chosen by distance alone, with no blast resistance or ray falloff, and caught
     * entities take no damage or knockback, unlike vanilla.
     */
    public Explosion m_255391_(Entity source, double x, double y, double z, float radius, boolean fire, ExplosionInteraction interaction) {
        Explosion explosion = new Explosion();
        boolean breaks = interaction != ExplosionInteraction.NONE
                && (interaction != ExplosionInteraction.MOB || gameRules.m_46207_(GameRules.f_46132_));
        int r = (int) Math.ceil(radius);
        BlockPos centre = BlockPos.m_274561_(x, y, z);
        for (BlockPos pos : BlockPos.m_121940_(centre.m_7918_(-r, -r, -r), centre.m_7918_(r, r, r))) {
            BlockState state = m_8055_(pos);
            if (breaks && !state.m_60795_() && !state.m_60713_(Blocks.f_50752_)
                    && pos.m_203198_(x, y, z) <= radius * radius) explosion.m_46081_().add(pos);
        }
        List<Entity> hit = m_6443_(Entity.class, new AABB(x, y, z, x, y, z).m_82400_(radius * 2), e -> e != source);
        MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Detonate(this, explosion, hit));
        for (BlockPos pos : explosion.m_46081_()) m_8055_(pos).m_60734_().onBlockExploded(m_8055_(pos), this, pos, explosion);
        if (fire) for (BlockPos pos : explosion.m_46081_())
            if (f_46441_.m_188503_(3) == 0 && m_8055_(pos).m_60795_() && m_8055_(pos.m_7495_()).m_60804_(this, pos.m_7495_()))
                m_7731_(pos, Blocks.f_50083_.m_49966_(), 3);
        return explosion;
    }
}
