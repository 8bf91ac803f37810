// Stand-in for Minecraft's ItemStack: item, count, NBT tag and damage, plus the use hooks it forwards to the item.
package net.minecraft.world.item;

import java.util.function.Consumer;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(Items.f_41852_, 0);
    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? Items.f_41852_ : item.m_5456_();
        this.count = count;
    }

    public Item m_41720_() { return m_41619_() ? Items.f_41852_ : item; }
    public boolean m_41619_() { return this == f_41583_ || item == Items.f_41852_ || count <= 0; }
    public boolean m_150930_(Item other) { return m_41720_() == other; }

    public int m_41613_() { return m_41619_() ? 0 : count; }
    public void m_41764_(int count) { this.count = count; }
    public void m_41769_(int n) { count += n; }
    public void m_41774_(int n) { count -= n; }
    public int m_41741_() { return item.m_41459_(); }

    public ItemStack m_41620_(int n) {
        int taken = Math.min(n, m_41613_());
        ItemStack part = m_41777_();
        part.m_41764_(taken);
        m_41774_(taken);
        return part;
    }

    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        if (tag != null) copy.tag = tag.m_6426_();
        return copy;
    }

    public boolean m_41782_() { return tag != null && !tag.m_128456_(); }
    public CompoundTag m_41783_() { return tag; }
    public void m_41751_(CompoundTag tag) { this.tag = tag; }

    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public int m_41776_() { return item.m_41462_(); }
    public boolean m_41763_() { return !m_41619_() && item.m_41462_() > 0; }
    public boolean m_41768_() { return m_41763_() && m_41773_() > 0; }
    public int m_41773_() { return tag == null ? 0 : tag.m_128451_("Damage"); }
    public void m_41721_(int damage) { m_41784_().m_128405_("Damage", Math.max(0, damage)); }

    /**
     * Damage is added exactly as given, with no Unbreaking roll, unlike vanilla, where each
     * Unbreaking level can cancel points of wear.
     */
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        if (entity.m_9236_().f_46443_ || !m_41763_()) return;
        if (entity instanceof Player p && p.m_150110_().f_35937_) return;
        int damage = m_41773_() + amount;
        m_41721_(damage);
        if (damage >= m_41776_()) {
            onBroken.accept(entity);
            m_41774_(1);
            m_41721_(0);
        }
    }

    /**
     * Goes straight to the item's name, so a custom name stored in the display tag is ignored,
     * unlike vanilla.
     */
    public Component m_41786_() { return m_41720_().m_7626_(this); }

    public InteractionResult m_41661_(UseOnContext ctx) {
        Level level = ctx.m_43725_();
        if (level.f_46443_) return item.m_6225_(ctx);
        // Only the clicked block and its neighbour on the hit face are checked for placement,
        // whereas Forge captures every block the use changes.
        BlockPos[] spots = {ctx.m_8083_(), ctx.m_8083_().m_121945_(ctx.m_43719_())};
        BlockState[] before = {level.m_8055_(spots[0]), level.m_8055_(spots[1])};
        int oldCount = count;
        CompoundTag oldTag = tag == null ? null : tag.m_6426_();
        InteractionResult result = item.m_6225_(ctx);
        for (int i = 0; i < 2; i++) {
            BlockState after = level.m_8055_(spots[i]);
            if (after == before[i] || after.m_60795_()) continue;
            if (MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(level, spots[i], after, ctx.m_43723_()))) {
                level.m_7731_(spots[i], before[i], 3);
                count = oldCount;
                tag = oldTag;
                return InteractionResult.FAIL;
            }
        }
        return result;
    }

    public boolean m_41640_(LivingEntity target, Player attacker) { return item.m_7579_(this, target, attacker); }

    @Override
    public String toString() { return m_41613_() + " " + net.minecraftforge.registries.ForgeRegistries.ITEMS.getKey(m_41720_()); }
}
