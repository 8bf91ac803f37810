/*
 * Declares the mod's blocks as lazily built entries in a deferred block register under
 * "deathangels". Each supplier builds either a plain Block or one of the mod's own block classes,
 * applying a chained property set. ModItems and ModBlockEntities call get() on these
 * RegistryObject fields to bind items and block entity types to the blocks. Those calls only
 * resolve once this register has run, so blocks have to be registered before anything that points
 * at them is built.
 */
package com.bravilia.deathangels.registry;

import com.bravilia.deathangels.block.BearTrapBlock;
import com.bravilia.deathangels.block.MonsterEggBlock;
import com.bravilia.deathangels.block.NestWebBlock;
import com.bravilia.deathangels.block.NoiseBottleGroundBlock;
import com.bravilia.deathangels.block.NoiseBrickGroundBlock;
import com.bravilia.deathangels.block.PropPartBlock;
import com.bravilia.deathangels.block.SandbagBlock;
import com.bravilia.deathangels.block.SandbagSlabBlock;
import com.bravilia.deathangels.block.TripwireBottleTrapBlock;
import com.bravilia.deathangels.block.WoodenPlankBridgeBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {

    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "deathangels");

    /**
     * The four-argument lambda (s, w, p, e) -> false returns false for every state, level,
     * position and entity. SANDBAG, BEAR_TRAP, TRIPWIRE_BOTTLE_TRAP, both noise ground blocks and
     * PROP_PART pass this same constant predicate to m_60922_.
     */
    public static final RegistryObject<Block> SANDBAG = BLOCKS.register("sandbag",
            () -> new SandbagBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283761_)
                    .m_60978_(0.7f)
                    .m_60918_(SoundType.f_56745_)
                    .m_60955_()
                    .m_60922_((s, w, p, e) -> false)));

    /**
     * The slab repeats SANDBAG's first three settings (same colour, 0.7f and sound) but drops the
     * last two calls, so it does not get the constant-false predicate.
     */
    public static final RegistryObject<Block> SANDBAG_SLAB = BLOCKS.register("sandbag_slab",
            () -> new SandbagSlabBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283761_)
                    .m_60978_(0.7f)
                    .m_60918_(SoundType.f_56745_)));

    /**
     * NEST_FLESH has no class of its own, so it carries only default block behaviour plus these
     * properties. It shares its colour and sound constants with MONSTER_EGG.
     */
    public static final RegistryObject<Block> NEST_FLESH = BLOCKS.register("nest_flesh",
            () -> new Block(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283889_)
                    .m_60978_(1.1f)
                    .m_60918_(SoundType.f_56750_)));

    /**
     * PushReaction.DESTROY makes the block break, not move, when a piston pushes it. NEST_WEB and
     * both noise ground blocks set it.
     */
    public static final RegistryObject<Block> NEST_WEB = BLOCKS.register("nest_web",
            () -> new NestWebBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283818_)
                    .m_60910_()
                    .m_60978_(2.0f)
                    .m_60918_(SoundType.f_56745_)
                    .m_278166_(net.minecraft.world.level.material.PushReaction.DESTROY)));

    public static final RegistryObject<Block> MONSTER_EGG = BLOCKS.register("monster_egg",
            () -> new MonsterEggBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283889_)
                    .m_60978_(0.6f)
                    .m_60918_(SoundType.f_56750_)
                    .m_60955_()));

    /**
     * SCORCHED_STONE, METEOR_CORE and CARAPACE_BLOCK are the only entries that pass two numbers to
     * m_60913_ and the only ones ending with m_60999_. Their pairs rise from 1.6/7.0 to 4.0/12.0
     * to 6.0/14.0.
     */
    public static final RegistryObject<Block> SCORCHED_STONE = BLOCKS.register("scorched_stone",
            () -> new Block(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283927_)
                    .m_60913_(1.6f, 7.0f)
                    .m_60918_(SoundType.f_56718_)
                    .m_60999_()));

    /**
     * The function (state) -> 7 yields 7 for every block state, and METEOR_CORE is the only block
     * here given such a function.
     */
    public static final RegistryObject<Block> METEOR_CORE = BLOCKS.register("meteor_core",
            () -> new Block(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283748_)
                    .m_60913_(4.0f, 12.0f)
                    .m_60918_(SoundType.f_56723_)
                    .m_60953_((state) -> 7)
                    .m_60999_()));

    public static final RegistryObject<Block> CARAPACE_BLOCK = BLOCKS.register("carapace_block",
            () -> new Block(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283818_)
                    .m_60913_(6.0f, 14.0f)
                    .m_60918_(SoundType.f_56725_)
                    .m_60999_()));

    /**
     * The registry path "bear_trap" is shared by this block, ModBlockEntities.BEAR_TRAP and
     * ModItems.BEAR_TRAP. Those two look this entry up through get().
     */
    public static final RegistryObject<Block> BEAR_TRAP = BLOCKS.register("bear_trap",
            () -> new BearTrapBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283906_)
                    .m_60978_(1.5f)
                    .m_60918_(SoundType.f_56743_)
                    .m_60955_()
                    .m_60922_((s, w, p, e) -> false)
                    .m_60910_()));

    /**
     * This block also backs a block entity type and a TrapItem, so renaming it means changing all
     * three registries in step.
     */
    public static final RegistryObject<Block> TRIPWIRE_BOTTLE_TRAP = BLOCKS.register("tripwire_bottle_trap",
            () -> new TripwireBottleTrapBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283825_)
                    .m_60978_(1.0f)
                    .m_60918_(SoundType.f_56736_)
                    .m_60955_()
                    .m_60922_((s, w, p, e) -> false)
                    .m_60910_()));

    /**
     * Both noise ground blocks use the same chain of calls and differ only in colour, 0.2f versus
     * 0.4f, and sound.
     */
    public static final RegistryObject<Block> NOISE_BOTTLE_GROUND = BLOCKS.register("noise_bottle_ground",
            () -> new NoiseBottleGroundBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283869_)
                    .m_60978_(0.2f)
                    .m_60918_(SoundType.f_56744_)
                    .m_60955_()
                    .m_60910_()
                    .m_60922_((s, w, p, e) -> false)
                    .m_278166_(net.minecraft.world.level.material.PushReaction.DESTROY)));

    public static final RegistryObject<Block> NOISE_BRICK_GROUND = BLOCKS.register("noise_brick_ground",
            () -> new NoiseBrickGroundBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283913_)
                    .m_60978_(0.4f)
                    .m_60918_(SoundType.f_56742_)
                    .m_60955_()
                    .m_60910_()
                    .m_60922_((s, w, p, e) -> false)
                    .m_278166_(net.minecraft.world.level.material.PushReaction.DESTROY)));

    /**
     * Unlike the other blocks bound to block entities, PLANK_BRIDGE leaves out both the
     * constant-false predicate and m_60910_.
     */
    public static final RegistryObject<Block> PLANK_BRIDGE = BLOCKS.register("plank_bridge",
            () -> new WoodenPlankBridgeBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283825_)
                    .m_60978_(2.0f)
                    .m_60918_(SoundType.f_56736_)
                    .m_60955_()));

    /**
     * PROP_PART is the only entry with no m_284180_ colour call, and the only one using m_222994_
     * and m_60988_.
     */
    public static final RegistryObject<Block> PROP_PART = BLOCKS.register("prop_part",
            () -> new PropPartBlock(BlockBehaviour.Properties.m_284310_()
                    .m_60978_(1.0f)
                    .m_60955_()
                    .m_222994_()
                    .m_60988_()
                    .m_60922_((s, w, p, e) -> false)));
}
