/*
 * Egg block that turns into baby Death Angels. Four paths lead to hatch: a noise of loudness 18 or
 * more returned by NoiseManager.loudestAudible in m_213898_, a player passed to m_141947_,
 * m_5707_, and a projectile hit. hatch removes the block, plays a sound and particles, and spawns
 * the babies at the block's centre. It then emits a noise of 55, above the egg's own hatching
 * threshold.
 */
package com.bravilia.deathangels.block;

import com.bravilia.deathangels.entity.DeathAngelBabyEntity;
import com.bravilia.deathangels.registry.ModBlocks;
import com.bravilia.deathangels.registry.ModEntities;
import com.bravilia.deathangels.registry.ModSounds;
import com.bravilia.deathangels.sound.NoiseEvent;
import com.bravilia.deathangels.sound.NoiseManager;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A Death Angel egg. It hatches into baby angels when a loud enough noise is heard
 * nearby on a random tick, when a player steps on it, when it is broken, or when a
 * projectile hits it.
 */
public class MonsterEggBlock extends Block {

    /** Minimum loudness of a nearby noise that makes the egg hatch. */
    public static final float HATCH_NOISE_THRESHOLD = 18f;

    /**
     * A pixel box 10 wide and 12 tall, inset 3 from each side.
     */
    private static final VoxelShape SHAPE =
            Block.m_49796_(3, 0, 3, 13, 12, 13);

    public MonsterEggBlock(BlockBehaviour.Properties props) {
        // The NEST sound type is applied to the given properties before they reach Block.
        super(props.m_60918_(ModSoundTypes.NEST).m_60977_());
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return SHAPE;
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // A null result means no audible noise, and the egg stays. The threshold is inclusive, so
        // loudness 18 hatches and 17.9 does not.
        NoiseEvent noise = NoiseManager.loudestAudible(level, Vec3.m_82512_(pos), 4);
        if (noise != null && noise.loudness >= HATCH_NOISE_THRESHOLD) {
            hatch(level, pos, 1 + random.m_188503_(2));
        }
    }

    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // Occasional particle above the egg.
        if (random.m_188503_(4) != 0) return;
        // Placed 0.3 plus 0.4 times a random value across x and z, 0.6 up, drifting upward at
        // 0.01.
        level.m_7106_(ParticleTypes.f_235898_,
                pos.m_123341_() + 0.3 + random.m_188500_() * 0.4,
                pos.m_123342_() + 0.6,
                pos.m_123343_() + 0.3 + random.m_188500_() * 0.4,
                0, 0.01, 0);
    }

    @Override
    public void m_141947_(Level level, BlockPos pos, BlockState state, Entity entity) {
        // Only players hatch it this way, and only when level.f_46443_ is false; the ServerLevel
        // cast relies on that check.
        if (!level.f_46443_ && entity instanceof Player) {
            hatch((ServerLevel) level, pos, 1);
        }
        // super still runs after hatch, even though the egg block may already be gone.
        super.m_141947_(level, pos, state, entity);
    }

    @Override
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
        if (!level.f_46443_) {
            hatch((ServerLevel) level, pos, 1 + level.f_46441_.m_188503_(2));
        }
        super.m_5707_(level, pos, state, player);
    }

    @Override
    public void m_5581_(Level level, BlockState state, BlockHitResult hit, Projectile projectile) {
        if (!level.f_46443_) {
            // The position comes from the hit result, since this method has no position parameter.
            hatch((ServerLevel) level, hit.m_82425_(), 1);
        }
    }

    /** Removes the egg and spawns {@code count} baby angels in its place. */
    public static void hatch(ServerLevel level, BlockPos pos, int count) {
        // Both guards return before anything changes. The second one makes a repeat call for a
        // spot whose egg is already gone do nothing.
        if (!level.m_46469_().m_46207_(GameRules.f_46134_)) return;
        if (!level.m_8055_(pos).m_60734_().equals(ModBlocks.MONSTER_EGG.get())) return;

        level.m_7471_(pos, false);
        level.m_5594_(null, pos, ModSounds.EGG_HATCH.get(), SoundSource.HOSTILE,
                1.0f, 0.85f + level.f_46441_.m_188501_() * 0.3f);
        level.m_8767_(ParticleTypes.f_235900_, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5,
                pos.m_123343_() + 0.5, 18, 0.3, 0.3, 0.3, 0.05);

        for (int i = 0; i < count; i++) {
            // A null result skips only that baby, and the rest still spawn.
            DeathAngelBabyEntity baby = ModEntities.DEATH_ANGEL_BABY.get().m_20615_(level);
            if (baby == null) continue;
            // Each baby is placed at the block's centre in x and z, at the block's base height,
            // with a random yaw.
            baby.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5,
                    level.f_46441_.m_188501_() * 360f, 0f);
            baby.m_6518_(level, level.m_6436_(pos), MobSpawnType.TRIGGERED, null, null);
            level.m_7967_(baby);
        }

        // Emitted after the babies are added, and without the source argument that the
        // four-argument emit calls pass.
        NoiseManager.emit(level, Vec3.m_82512_(pos), 55f);
    }
}
