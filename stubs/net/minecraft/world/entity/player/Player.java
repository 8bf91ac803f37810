// Stand-in for Minecraft's Player: inventory, abilities and game mode, messages, stats, attack and the per-tick events.
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stat;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;

public abstract class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private GameMode gameMode = GameMode.SURVIVAL;
    public final List<Component> messages = new ArrayList<>();
    public final List<Stat<?>> stats = new ArrayList<>();

    protected Player(Level level, String name) {
        super(EntityType.f_20532_, level);
        this.name = name;
        // The UUID is always the offline-mode one made from the name, while Minecraft takes it
        // from the game profile.
        this.f_19820_ = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public static AttributeSupplier.Builder m_36340_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22281_, 1.0).m_22268_(Attributes.f_22279_, 0.1).m_22266_(Attributes.f_22283_);
    }

    public Component m_7755_() { return Component.m_237113_(name); }
    @Override public Component m_5446_() { return m_7770_() != null ? m_7770_() : m_7755_(); }
    /**
     * Eye height is 1.62 in every pose here; in Minecraft it drops when crouching, swimming or
     * gliding.
     */
    @Override protected float m_6431_(Pose pose, EntityDimensions dims) { return 1.62F; }
    @Override public SoundSource m_5720_() { return SoundSource.PLAYERS; }

    public Inventory m_150109_() { return inventory; }
    public Abilities m_150110_() { return abilities; }
    public boolean m_7500_() { return gameMode == GameMode.CREATIVE; }
    @Override public boolean m_5833_() { return gameMode == GameMode.SPECTATOR; }
    public GameMode getGameMode() { return gameMode; }

    public void setGameMode(GameMode mode) {
        gameMode = mode;
        abilities.f_35937_ = mode == GameMode.CREATIVE;
        abilities.f_35934_ = abilities.f_35936_ = mode == GameMode.CREATIVE || mode == GameMode.SPECTATOR;
        abilities.f_35935_ = mode == GameMode.SPECTATOR || abilities.f_35935_ && mode == GameMode.CREATIVE;
        abilities.f_35938_ = mode == GameMode.SURVIVAL || mode == GameMode.CREATIVE;
    }

    public void m_213846_(Component message) { messages.add(message); }
    public void m_5661_(Component message, boolean actionBar) { messages.add(message); }
    public void m_36246_(Stat<?> stat) { stats.add(stat); }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        if (slot == EquipmentSlot.MAINHAND) return inventory.m_36056_();
        return slot == EquipmentSlot.OFFHAND ? inventory.f_35976_.get(0) : inventory.f_35975_.get(slot.m_20749_());
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) inventory.f_35974_.set(inventory.f_35977_, stack);
        else if (slot == EquipmentSlot.OFFHAND) inventory.f_35976_.set(0, stack);
        else inventory.f_35975_.set(slot.m_20749_(), stack);
    }

    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        if (stack.m_41619_()) return null;
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3, m_20189_(), stack);
        item.m_20256_(m_20252_(1.0F).m_82490_(0.3));
        if (!m_9236_().f_46443_) m_9236_().m_7967_(item);
        return item;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Minecraft still lets damage that bypasses invulnerability, such as falling out of the
        // world, hurt an invulnerable player; here all of it is refused.
        return !abilities.f_35934_ && super.m_6469_(source, amount);
    }

    /**
     * This attack deals only the attack-damage attribute, with none of Minecraft's crits, sweeps,
     * knockback, cooldown scaling or enchantment bonus.
     */
    public void m_5706_(Entity target) {
        if (MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(this, target))) return;
        ItemStack held = m_21205_();
        if (target.m_6469_(m_269291_().m_269075_(this), (float) m_21133_(Attributes.f_22281_)) && target instanceof LivingEntity living)
            held.m_41640_(living, this);
        m_21335_(target);
    }

    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        inventory.m_36068_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    public enum GameMode { SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR }
}
