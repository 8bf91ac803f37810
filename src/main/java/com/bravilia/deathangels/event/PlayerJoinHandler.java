package com.bravilia.deathangels.event;

import com.bravilia.deathangels.Config;
import com.bravilia.deathangels.registry.ModItems;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * - Gives each player a sound level meter on first join, if enabled in the config.
 * - Tracks "did we already hand this player a meter?" in their PERSISTENT data, so it only happens once.
 * - Clone copies the flag so it survives death and dimension changes.
 */
public class PlayerJoinHandler {

    private static final String TAG_ROOT = "deathangels";
    private static final String TAG_GIVEN = "MeterGiven";

    @SubscribeEvent
    public void onJoin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // When the option is off, the flag is never set, so turning it on later still gives
        // existing players a meter on their next login.
        if (!Config.C.giveMeterOnFirstJoin.get()) return;

        CompoundTag persisted = player.getPersistentData();
        CompoundTag modRoot = persisted.m_128469_(TAG_ROOT);
        if (modRoot.m_128471_(TAG_GIVEN)) return;

        ItemStack meter = new ItemStack(ModItems.SOUND_LEVEL_METER.get());
        // If the inventory add returns false, the meter goes to m_36176_ instead, so the flag is
        // set either way.
        if (!player.m_150109_().m_36054_(meter)) {
            player.m_36176_(meter, false);
        }
        modRoot.m_128379_(TAG_GIVEN, true);
        // modRoot is stored back under TAG_ROOT explicitly, so the flag lands in persisted data even
        // if modRoot was not yet attached.
        persisted.m_128365_(TAG_ROOT, modRoot);

        player.m_213846_(Component.m_237115_("message.deathangels.welcome")
                .m_130944_(ChatFormatting.DARK_RED, ChatFormatting.BOLD));
        player.m_213846_(Component.m_237115_("message.deathangels.welcome_hint")
                .m_130940_(ChatFormatting.GRAY));
        player.m_213846_(Component.m_237115_("message.deathangels.welcome_meter")
                .m_130940_(ChatFormatting.DARK_AQUA));
    }

    /** Carry the once-only flag across death and dimension changes. */
    @SubscribeEvent
    public void onClone(PlayerEvent.Clone event) {
        CompoundTag old = event.getOriginal().getPersistentData();
        // The tag is copied only when present. It replaces the new player's TAG_ROOT tag as a
        // whole.
        if (old.m_128441_(TAG_ROOT)) {
            event.getEntity().getPersistentData().m_128365_(TAG_ROOT, old.m_128469_(TAG_ROOT));
        }
    }
}
