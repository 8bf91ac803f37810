/*
 * Estimates background noise at a block position, capped at 96, so that NoiseManager.emit can
 * treat sounds no louder than it as masked. ambientLevel sums a base of 4, a weather term picked
 * by level.m_46470_() or m_46471_(), and an altitude term. It then adds the capped results of
 * waterNoise, which scans nearby water and lava, and animalNoise, which weighs nearby peaceful
 * creatures.
 */
package com.bravilia.deathangels.sound;

import com.bravilia.deathangels.entity.DeathAngelBaseEntity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.animal.allay.Allay;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;

public final class AmbientSound {
    /**
     * The water scan covers 29 by 15 by 29 positions, which is 12,615 checks per ambientLevel
     * call.
     */
    public static final int WATER_RADIUS = 14;
    public static final double ANIMAL_RADIUS = 20.0D;
    private static final float WATER_CAP = 62.0F;
    private static final float ANIMAL_CAP = 30.0F;

    private AmbientSound() {
    }

    public static float ambientLevel(Level level, BlockPos pos) {
        float noise = 4.0F;
        if (level.m_46470_()) {
            noise += 42.0F;
        } else if (level.m_46471_()) {
            noise += 26.0F;
        }
        if ((level.m_46471_() || level.m_46470_()) && !level.m_45527_(pos)) {
            // Scales the whole sum so far, base included: with m_46470_() true and m_45527_(pos)
            // false, (4 + 42) * 0.45 = 20.7.
            noise *= 0.45F;
        }
        if (level.m_45527_(pos)) {
            int y = pos.m_123342_();
            if (y > 90) {
                // Adds 0.22 per block above 90, up to 18, which is reached near y 172; at y 140 it
                // adds 11.
                noise += Math.min(18.0F, (y - 90) * 0.22F);
            }
        }
        noise += waterNoise(level, pos);
        noise += animalNoise(level, pos);
        return Math.min(noise, 96.0F);
    }

    private static float animalNoise(Level level, BlockPos pos) {
        double radius = ANIMAL_RADIUS;
        List<LivingEntity> nearby = level.m_6443_(LivingEntity.class,
                new AABB(pos).m_82377_(radius, radius * 0.6D, radius),
                entity -> entity.m_6084_() && isPeacefulAnimal(entity));
        if (nearby.isEmpty()) {
            return 0.0F;
        }
        float noise = 0.0F;
        for (LivingEntity animal : nearby) {
            double distance = Math.sqrt(animal.m_20275_(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D));
            // Falloff reaches zero at 21 blocks; at 10.5 blocks it is 0.5.
            float falloff = (float) Math.max(0.0D, 1.0D - distance / (radius + 1.0D));
            float activity = animal.m_20184_().m_165925_() > 0.001D ? 1.0F : 0.45F;
            float size = Math.max(0.5F, animal.m_20205_() * animal.m_20206_());
            // Size is floored at 0.5 and capped at 2. At 10.5 blocks, a moving creature of size 2
            // adds 5.5 * 0.5 * 1 * 2 = 5.5, and a still one adds 0.45 of that. Once the total
            // reaches the cap, the rest of the list is skipped.
            noise += 5.5F * falloff * activity * Math.min(2.0F, size);
            if (noise >= ANIMAL_CAP) {
                return ANIMAL_CAP;
            }
        }
        return Math.min(noise, ANIMAL_CAP);
    }

    /**
     * Players and DeathAngelBaseEntity instances are rejected before the type checks, so they
     * never count even if they extend one of the four accepted types.
     */
    private static boolean isPeacefulAnimal(LivingEntity entity) {
        if (entity instanceof Player) {
            return false;
        }
        if (entity instanceof DeathAngelBaseEntity) {
            return false;
        }
        return entity instanceof Animal
                || entity instanceof Villager
                || entity instanceof WaterAnimal
                || entity instanceof Allay;
    }

    private static float waterNoise(Level level, BlockPos centre) {
        float noise = 0.0F;
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        for (int dx = -WATER_RADIUS; dx <= WATER_RADIUS; dx++) {
            for (int dy = -6; dy <= 8; dy++) {
                for (int dz = -WATER_RADIUS; dz <= WATER_RADIUS; dz++) {
                    cursor.m_122178_(centre.m_123341_() + dx, centre.m_123342_() + dy, centre.m_123343_() + dz);
                    if (!level.m_46749_(cursor)) {
                        continue;
                    }
                    FluidState fluid = level.m_6425_(cursor);
                    if (fluid.m_76178_()) {
                        continue;
                    }
                    boolean water = fluid.m_205070_(FluidTags.f_13131_);
                    boolean lava = fluid.m_205070_(FluidTags.f_13132_);
                    if (!water && !lava) {
                        continue;
                    }
                    // flowing is the negation of m_76170_(), and falling also needs
                    // above.m_60819_().m_76178_() to be false. The three cases add 3.1, 1.3 or
                    // 0.14 times the falloff, and lava adds 0.4 times the falloff on top.
                    boolean flowing = !fluid.m_76170_();
                    BlockState above = level.m_8055_(cursor.m_121945_(Direction.UP));
                    boolean falling = flowing && !above.m_60819_().m_76178_();
                    float distance = (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
                    // Falloff is floored at 0.15 from about 15.3 blocks, so the far corners at
                    // 21.4 still count. Falling water 9 blocks away adds 3.1 * 0.5 = 1.55.
                    float falloff = Math.max(0.15F, 1.0F - distance / 18.0F);
                    if (falling) {
                        noise += 3.1F * falloff;
                    } else if (flowing) {
                        noise += 1.3F * falloff;
                    } else {
                        noise += 0.14F * falloff;
                    }
                    if (lava) {
                        noise += 0.4F * falloff;
                    }
                    if (noise > WATER_CAP) {
                        return WATER_CAP;
                    }
                }
            }
        }
        return Math.min(noise, WATER_CAP);
    }
}
