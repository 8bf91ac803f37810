/*
 * Registers six entity types in a deferred register and supplies two event handlers that finish
 * setting up the three death angel mobs. registerAttributes pairs each mob type with the attribute
 * set built by that mob's own class. registerSpawnPlacements gives the adult and the baby ground
 * spawn rules. Both handlers call get() on registry entries, so they only work after the entity
 * types are registered. The queen receives attributes but no spawn placement, while the meteor and
 * the two noise types receive neither.
 */
package com.bravilia.deathangels.registry;

import com.bravilia.deathangels.entity.DeathAngelBabyEntity;
import com.bravilia.deathangels.entity.DeathAngelEntity;
import com.bravilia.deathangels.entity.DeathAngelQueenEntity;
import com.bravilia.deathangels.entity.MeteorEntity;
import com.bravilia.deathangels.entity.NoiseBottleEntity;
import com.bravilia.deathangels.entity.NoiseBrickEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {

    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "deathangels");

    /**
     * Each builder ends with m_20712_ given the same string as its registry name, so renaming an
     * entry means changing both strings.
     */
    public static final RegistryObject<EntityType<DeathAngelEntity>> DEATH_ANGEL =
            ENTITIES.register("death_angel",
                    () -> EntityType.Builder.m_20704_(DeathAngelEntity::new, MobCategory.MONSTER)
                            .m_20699_(2.2f, 3.2f)
                            .m_20702_(12)
                            .m_20717_(1)
                            .m_20719_()
                            .m_20712_("death_angel"));

    /**
     * The baby is the only MONSTER type without the m_20719_ call that both the adult and the
     * queen have. Its numbers (0.7, 1.1, 10) are the smallest of the three mobs.
     */
    public static final RegistryObject<EntityType<DeathAngelBabyEntity>> DEATH_ANGEL_BABY =
            ENTITIES.register("death_angel_baby",
                    () -> EntityType.Builder.m_20704_(DeathAngelBabyEntity::new, MobCategory.MONSTER)
                            .m_20699_(0.7f, 1.1f)
                            .m_20702_(10)
                            .m_20717_(1)
                            .m_20712_("death_angel_baby"));

    public static final RegistryObject<EntityType<DeathAngelQueenEntity>> DEATH_ANGEL_QUEEN =
            ENTITIES.register("death_angel_queen",
                    () -> EntityType.Builder.m_20704_(DeathAngelQueenEntity::new, MobCategory.MONSTER)
                            .m_20699_(3.4f, 5.4f)
                            .m_20702_(16)
                            .m_20717_(1)
                            .m_20719_()
                            .m_20712_("death_angel_queen"));

    /**
     * METEOR, NOISE_BOTTLE and NOISE_BRICK are MobCategory.MISC and each calls m_20698_ before
     * naming. The meteor uses 24 and 2 where the two noise types share 8 and 10.
     */
    public static final RegistryObject<EntityType<MeteorEntity>> METEOR =
            ENTITIES.register("meteor",
                    () -> EntityType.Builder.m_20704_(MeteorEntity::new, MobCategory.MISC)
                            .m_20699_(2.2f, 2.2f)
                            .m_20702_(24)
                            .m_20717_(2)
                            .m_20719_()
                            .m_20698_()
                            .m_20712_("meteor"));

    /**
     * NOISE_BOTTLE and NOISE_BRICK have identical builder chains and differ only in constructor
     * and name.
     */
    public static final RegistryObject<EntityType<NoiseBottleEntity>> NOISE_BOTTLE =
            ENTITIES.register("noise_bottle",
                    () -> EntityType.Builder.m_20704_(NoiseBottleEntity::new, MobCategory.MISC)
                            .m_20699_(0.25f, 0.25f)
                            .m_20702_(8)
                            .m_20717_(10)
                            .m_20698_()
                            .m_20712_("noise_bottle"));

    public static final RegistryObject<EntityType<NoiseBrickEntity>> NOISE_BRICK =
            ENTITIES.register("noise_brick",
                    () -> EntityType.Builder.m_20704_(NoiseBrickEntity::new, MobCategory.MISC)
                            .m_20699_(0.25f, 0.25f)
                            .m_20702_(8)
                            .m_20717_(10)
                            .m_20698_()
                            .m_20712_("noise_brick"));

    /**
     * Each call builds a fresh attribute set from the class's static factory and finishes it with
     * m_22265_. Only the three MONSTER types get an entry here.
     */
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        event.put(DEATH_ANGEL.get(), DeathAngelEntity.createAngelAttributes().m_22265_());
        event.put(DEATH_ANGEL_BABY.get(), DeathAngelBabyEntity.createBabyAttributes().m_22265_());
        event.put(DEATH_ANGEL_QUEEN.get(), DeathAngelQueenEntity.createQueenAttributes().m_22265_());
    }

    /**
     * Operation.REPLACE discards any placement already registered for the type instead of
     * combining with it. The MOTION_BLOCKING_NO_LEAVES heightmap measures surface height while
     * ignoring leaves.
     */
    public static void registerSpawnPlacements(SpawnPlacementRegisterEvent event) {
        event.register(DEATH_ANGEL.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Monster::m_219013_,
                SpawnPlacementRegisterEvent.Operation.REPLACE);
        // The baby gets exactly the adult's rules. DEATH_ANGEL_QUEEN is not listed, so this
        // handler gives it no natural spawn rule.
        event.register(DEATH_ANGEL_BABY.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Monster::m_219013_,
                SpawnPlacementRegisterEvent.Operation.REPLACE);
    }
}
