/*
 * Ties a looping sound and a screen post effect to whether any living, focusing queen is near the
 * player. Each end-of-tick check starts the sound and loads the effect when needed, and removes
 * both once no queen is near. The sound also stops itself from its own tick, so it ends even
 * between those checks.
 */
package com.bravilia.deathangels.client;

import com.bravilia.deathangels.entity.DeathAngelQueenEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * While a focusing queen is near the player, plays a looping hum and applies
 * the queen-focus post effect; both are removed once no queen is focusing.
 */
@Mod.EventBusSubscriber(modid = "deathangels", value = Dist.CLIENT)
public final class QueenFocusEffects {
    /**
     * Post chain that is loaded onto the game renderer while a queen is focusing.
     */
    private static final ResourceLocation BLUR = new ResourceLocation("deathangels", "shaders/post/queen_focus.json");

    private static Buzz buzz;
    /**
     * The effect this class loaded, kept so that only this one is unloaded and any other effect is
     * left in place.
     */
    private static PostChain ownEffect;

    /** Whether a living, focusing queen is within 40 blocks of the player. */
    public static boolean focusingNearby() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91073_ == null) {
            return false;
        }
        // Searches the player's box grown by 40 blocks on each side, so the reach is measured per
        // axis, not as a sphere.
        return !mc.f_91073_.m_6443_(DeathAngelQueenEntity.class, mc.f_91074_.m_20191_().m_82400_(40.0D),
                q -> q.m_6084_() && q.isFocusing()).isEmpty();
    }

    @SubscribeEvent
    public static void tick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        Minecraft mc = Minecraft.m_91087_();
        boolean focusing = focusingNearby();

        if (focusing) {
            // A stopped sound, such as one that ended itself in its own tick, is replaced by a new
            // one.
            if (buzz == null || buzz.m_7801_()) {
                buzz = new Buzz();
                mc.m_91106_().m_120367_(buzz);
            }
            // Loads the effect only when no effect is active, so an existing one is never
            // replaced.
            if (mc.f_91063_.m_109149_() == null) {
                mc.f_91063_.m_109128_(BLUR);
                ownEffect = mc.f_91063_.m_109149_();
            }
        } else {
            if (buzz != null) {
                mc.m_91106_().m_120399_(buzz);
                buzz = null;
            }
            // Unloads only if the current effect is still the one loaded here; the reference is
            // cleared either way.
            if (ownEffect != null && mc.f_91063_.m_109149_() == ownEffect) {
                mc.f_91063_.m_109086_();
            }
            ownEffect = null;
        }
    }

    private static final class Buzz extends AbstractTickableSoundInstance {
        Buzz() {
            super(SoundEvents.f_11691_, SoundSource.HOSTILE, SoundInstance.m_235150_());
            // Loops with no delay, relative to the listener and without distance falloff, so it
            // plays at a steady level.
            this.f_119578_ = true;
            this.f_119579_ = 0;
            this.f_119582_ = true;
            this.f_119580_ = SoundInstance.Attenuation.NONE;
            this.f_119573_ = 0.55F;
            this.f_119574_ = 0.45F;
        }

        @Override
        public void m_7788_() {
            // Stops as soon as no queen is focusing, even between the outer tick checks.
            if (!QueenFocusEffects.focusingNearby()) {
                this.m_119609_();
            }
        }
    }
}
