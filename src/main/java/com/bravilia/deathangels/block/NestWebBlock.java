package com.bravilia.deathangels.block;

import com.bravilia.deathangels.entity.DeathAngelBaseEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A Death Angel's web nest. Anything other than a Death Angel passing through it is
 * slowed, and living entities are occasionally given a short slowness effect.
 */
public class NestWebBlock extends Block {

    public NestWebBlock(BlockBehaviour.Properties props) {
        // Custom nest sound: sticky, soft webbing underfoot.
        super(props.m_60918_(ModSoundTypes.NEST));
    }

    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        // Death Angels pass through freely.
        if (entity instanceof DeathAngelBaseEntity) return;

        // Drag like walking through cobweb.
        entity.m_7601_(state, new Vec3(0.22, 0.06, 0.22));
        // This runs on the server only, with a 1 in 20 chance per call. It gives 40 ticks (2
        // seconds) of the effect at amplifier 1.
        if (entity instanceof LivingEntity living && !level.f_46443_
                && level.f_46441_.m_188503_(20) == 0) {
            living.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 1, false, false));
        }
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return Shapes.m_83040_(); // no collision
    }

    @Override
    public boolean m_7357_(BlockState state, BlockGetter level, BlockPos pos, PathComputationType type) {
        return false; // not pathfindable
    }
}
