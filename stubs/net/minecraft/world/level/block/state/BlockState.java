// Stand-in for Minecraft's BlockState: one canonical property combination of a block, delegating behaviour to it.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockState {
    private final Block owner;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) { this.owner = owner; this.values = values; }

    public Block m_60734_() { return owner; }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        Comparable<?> value = values.get(property);
        if (value == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + owner);
        return (T) value;
    }

    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        Map<Property<?>, Comparable<?>> next = new HashMap<>(values);
        if (next.put(property, value) == null) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + owner);
        BlockState state = owner.m_49965_().state(next);
        if (state == null) throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + owner);
        return state;
    }

    public boolean m_61138_(Property<?> property) { return values.containsKey(property); }

    public boolean m_60713_(Block block) { return owner == block; }

    public boolean m_204336_(TagKey<Block> tag) { return tag.contains(ForgeRegistries.BLOCKS.getKey(owner)); }

    public boolean m_60795_() { return owner.properties.isAir; }

    public boolean m_247087_() { return owner.properties.replaceable; }

    public boolean m_60629_(net.minecraft.world.item.context.BlockPlaceContext ctx) { return owner.m_6864_(this, ctx); }

    public SoundType m_60827_() { return owner.properties.soundType; }

    public float m_60800_(BlockGetter level, BlockPos pos) { return owner.properties.destroyTime; }

    public FluidState m_60819_() { return owner.m_5888_(this); }

    public VoxelShape m_60808_(BlockGetter level, BlockPos pos) { return m_60651_(level, pos, CollisionContext.m_82749_()); }

    public VoxelShape m_60651_(BlockGetter level, BlockPos pos, CollisionContext ctx) { return owner.m_5940_(this, level, pos, ctx); }

    public VoxelShape m_60812_(BlockGetter level, BlockPos pos) { return m_60742_(level, pos, CollisionContext.m_82749_()); }

    public VoxelShape m_60742_(BlockGetter level, BlockPos pos, CollisionContext ctx) { return owner.m_5939_(this, level, pos, ctx); }

    public boolean m_60804_(BlockGetter level, BlockPos pos) { return owner.properties.canOcclude && Block.m_49916_(m_60808_(level, pos)); }

    /**
     * Tests the outline shape; the game tests the support shape, which defaults to the collision
     * shape, so a block with no collision such as grass has full faces here but none there.
     */
    public boolean m_60783_(BlockGetter level, BlockPos pos, Direction face) { return Block.m_49918_(m_60808_(level, pos), face); }

    public boolean m_60710_(BlockGetter level, BlockPos pos) { return owner.m_7898_(this, level, pos); }

    public InteractionResult m_60664_(Level level, Player player, InteractionHand hand, BlockHitResult hit) {
        return owner.m_6227_(this, level, hit.m_82425_(), player, hand, hit);
    }

    public void m_60682_(Level level, BlockPos pos, Entity entity) { owner.m_7892_(this, level, pos, entity); }

    public void m_60696_(Level level, BlockPos pos, BlockState oldState, boolean moved) { owner.m_6807_(this, level, pos, oldState, moved); }

    public void m_60753_(Level level, BlockPos pos, BlockState newState, boolean moved) { owner.m_6810_(this, level, pos, newState, moved); }

    @Override
    public String toString() {
        return owner + (values.isEmpty() ? "" : values.entrySet().stream().map(e -> e.getKey() + "=" + (e.getValue() instanceof StringRepresentable r ? r.m_7912_() : e.getValue()))
                .collect(Collectors.joining(",", "[", "]")));
    }
}
