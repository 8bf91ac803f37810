/*
 * Declares the mod's structure types and structure piece types in two Forge DeferredRegisters
 * under "deathangels". Each structure type hands back its structure's CODEC. Each piece type
 * points at the piece's CompoundTag constructor so saved pieces can be rebuilt. Piece constructors
 * call these RegistryObjects' get(), so both registers must be filled before any piece is built.
 */
package com.bravilia.deathangels.worldgen;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModStructures {

    public static final DeferredRegister<StructureType<?>> STRUCTURE_TYPES =
            DeferredRegister.create(Registries.f_256938_, "deathangels");
    public static final DeferredRegister<StructurePieceType> PIECE_TYPES =
            DeferredRegister.create(Registries.f_256786_, "deathangels");

    /**
     * The outer lambda is the registry supplier. The inner lambda is the StructureType itself,
     * whose one method returns the codec.
     */
    public static final RegistryObject<StructureType<MonsterNestStructure>> MONSTER_NEST =
            STRUCTURE_TYPES.register("monster_nest", () -> () -> MonsterNestStructure.CODEC);
    public static final RegistryObject<StructureType<SandbagOutpostStructure>> SANDBAG_OUTPOST =
            STRUCTURE_TYPES.register("sandbag_outpost", () -> () -> SandbagOutpostStructure.CODEC);
    public static final RegistryObject<StructureType<WaterfallHideStructure>> WATERFALL_HIDE =
            STRUCTURE_TYPES.register("waterfall_hide", () -> () -> WaterfallHideStructure.CODEC);

    /**
     * The cast to ContextlessType selects the constructor that takes only a CompoundTag; it is
     * used when a stored piece is read back. The id may match a structure type's id because the
     * two live in separate registries.
     */
    public static final RegistryObject<StructurePieceType> WATERFALL_HIDE_PIECE =
            PIECE_TYPES.register("waterfall_hide",
                    () -> (StructurePieceType.ContextlessType) WaterfallHidePiece::new);
    public static final RegistryObject<StructurePieceType> MONSTER_NEST_PIECE =
            PIECE_TYPES.register("monster_nest",
                    () -> (StructurePieceType.ContextlessType) MonsterNestPiece::new);
    public static final RegistryObject<StructurePieceType> SANDBAG_OUTPOST_PIECE =
            PIECE_TYPES.register("sandbag_outpost",
                    () -> (StructurePieceType.ContextlessType) SandbagOutpostPiece::new);
}
