/*
 * Registers block entity types under the "deathangels" namespace, each built lazily by a supplier
 * that the deferred register calls only when registration runs. All five types create
 * PropBlockEntity instances and differ only in registry name and in the single ModBlocks entry
 * each is bound to. Because every supplier calls get() on a ModBlocks entry, the blocks must
 * already be registered when these types are built.
 */
package com.bravilia.deathangels.registry;

import com.bravilia.deathangels.block.PropBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockEntities {

    /**
     * The namespace string must stay the same as the one in ModBlocks, because each type here
     * pairs with a block whose id has the same path.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "deathangels");

    /**
     * The factory lambda reads BEAR_TRAP.get() back from this very field. That self-reference only
     * works because the lambda runs later, when a block entity is created for a position and
     * state, by which time this field is assigned and its type registered. The builder's last call
     * is given null.
     */
    public static final RegistryObject<BlockEntityType<PropBlockEntity>> BEAR_TRAP =
            BLOCK_ENTITIES.register("bear_trap",
                    () -> BlockEntityType.Builder.m_155273_(
                            (pos, state) -> new PropBlockEntity(ModBlockEntities.BEAR_TRAP.get(), pos, state),
                            ModBlocks.BEAR_TRAP.get()).m_58966_(null));

    /**
     * Follows the BEAR_TRAP pattern. The field named inside the lambda must be this one, or the
     * new block entity would report the wrong type.
     */
    public static final RegistryObject<BlockEntityType<PropBlockEntity>> TRIPWIRE_BOTTLE_TRAP =
            BLOCK_ENTITIES.register("tripwire_bottle_trap",
                    () -> BlockEntityType.Builder.m_155273_(
                            (pos, state) -> new PropBlockEntity(ModBlockEntities.TRIPWIRE_BOTTLE_TRAP.get(), pos, state),
                            ModBlocks.TRIPWIRE_BOTTLE_TRAP.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<PropBlockEntity>> NOISE_BOTTLE_GROUND =
            BLOCK_ENTITIES.register("noise_bottle_ground",
                    () -> BlockEntityType.Builder.m_155273_(
                            (pos, state) -> new PropBlockEntity(ModBlockEntities.NOISE_BOTTLE_GROUND.get(), pos, state),
                            ModBlocks.NOISE_BOTTLE_GROUND.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<PropBlockEntity>> NOISE_BRICK_GROUND =
            BLOCK_ENTITIES.register("noise_brick_ground",
                    () -> BlockEntityType.Builder.m_155273_(
                            (pos, state) -> new PropBlockEntity(ModBlockEntities.NOISE_BRICK_GROUND.get(), pos, state),
                            ModBlocks.NOISE_BRICK_GROUND.get()).m_58966_(null));

    /**
     * PLANK_BRIDGE is the one block entity whose block is neither a trap nor a noise ground block,
     * yet it still uses PropBlockEntity.
     */
    public static final RegistryObject<BlockEntityType<PropBlockEntity>> PLANK_BRIDGE =
            BLOCK_ENTITIES.register("plank_bridge",
                    () -> BlockEntityType.Builder.m_155273_(
                            (pos, state) -> new PropBlockEntity(ModBlockEntities.PLANK_BRIDGE.get(), pos, state),
                            ModBlocks.PLANK_BRIDGE.get()).m_58966_(null));
}
