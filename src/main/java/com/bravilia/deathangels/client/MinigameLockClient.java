package com.bravilia.deathangels.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.player.Input;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

/**
 * Freezes the camera and movement while a QTE or plank minigame runs. Movement keys held at lock
 * start, or pressed during the lock, stay blocked until physically released, so the player does
 * not walk off when the lock ends.
 */
@Mod.EventBusSubscriber(modid = "deathangels", value = Dist.CLIENT)
public final class MinigameLockClient {
    private MinigameLockClient() {
    }

    private static boolean wasLocked = false;
    private static float lockedYaw;
    private static float lockedPitch;
    private static final Set<KeyMapping> blocked = new HashSet<>();

    /**
     * Does nothing while already locked, so yaw and pitch captured on the first call stand for the
     * whole lock.
     */
    public static void beginLock() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || wasLocked) {
            return;
        }
        lockedYaw = mc.f_91074_.m_146908_();
        lockedPitch = mc.f_91074_.m_146909_();
        wasLocked = true;
        rememberHeldKeys();
    }

    /** All rebindable movement keys we may need to swallow. */
    private static KeyMapping[] movementKeys() {
        Options o = Minecraft.m_91087_().f_91066_;
        return new KeyMapping[] {o.f_92085_, o.f_92087_, o.f_92086_, o.f_92088_, o.f_92089_, o.f_92090_, o.f_92091_};
    }

    /** Does the bound physical key/button currently read as physically held (GLFW). */
    private static boolean physicallyDown(KeyMapping m) {
        InputConstants.Key k = m.getKey();
        long window = Minecraft.m_91087_().m_91268_().m_85439_();
        if (k.m_84868_() == InputConstants.Type.MOUSE) {
            return GLFW.glfwGetMouseButton(window, k.m_84873_()) == GLFW.GLFW_PRESS;
        }
        // Unbound keys have a negative code and are treated as not held.
        return k.m_84873_() >= 0 && GLFW.glfwGetKey(window, k.m_84873_()) == GLFW.GLFW_PRESS;
    }

    /** Note every movement key held at lock start so it stays blocked until released. */
    private static void rememberHeldKeys() {
        for (KeyMapping m : movementKeys()) {
            if (physicallyDown(m)) {
                blocked.add(m);
            }
        }
    }

    private static void restoreLook() {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null) {
            return;
        }
        player.m_146922_(lockedYaw);
        player.m_146926_(lockedPitch);
        player.f_19859_ = lockedYaw;
        player.f_19860_ = lockedPitch;
        // Previous and current rotations, plus the paired head and body values, are all set to the
        // locked yaw. Frame interpolation then has no motion to show.
        player.f_20885_ = player.f_20886_ = lockedYaw;
        player.f_20883_ = player.f_20884_ = lockedYaw;
    }

    /**
     * Held keys are captured again before unlocking, so a key pressed during the lock stays
     * blocked afterwards.
     */
    public static void finishLock() {
        if (!wasLocked) {
            return;
        }
        rememberHeldKeys();
        restoreLook();
        LockedMouseInput.reset(Minecraft.m_91087_().f_91067_);
        wasLocked = false;
    }

    @SubscribeEvent
    public static void onTick(TickEvent.ClientTickEvent event) {
        Minecraft mc = Minecraft.m_91087_();
        // With no player or world, all lock state is dropped so it does not carry into the next
        // world.
        if (mc.f_91074_ == null || mc.f_91073_ == null) {
            wasLocked = false;
            blocked.clear();
            return;
        }

        // Runs every tick while locked, so keys pressed mid-lock join the blocked set and the look
        // is reasserted.
        if (isLockActive()) {
            beginLock();
            rememberHeldKeys();
            restoreLook();
            LockedMouseInput.consume(mc.f_91067_);
        } else if (wasLocked) {
            finishLock();
        }

        // Release tracking once the physical key is no longer held.
        blocked.removeIf(m -> !physicallyDown(m));
        // Keep client KeyMapping state false for held-at-lock keys so vanilla never ticks movement.
        for (KeyMapping m : blocked) {
            m.m_7249_(false);
        }
    }

    public static boolean isLockActive() {
        if (QteClientState.isActive()) {
            return true;
        }
        return PlankClientState.isActive();
    }

    @SubscribeEvent
    public static void onComputeCameraAngles(ViewportEvent.ComputeCameraAngles event) {
        // The camera event also checks the lock, so the angles hold in frames before the next
        // client tick notices it.
        boolean locked = isLockActive();
        if (locked) {
            beginLock();
            restoreLook();
        } else if (wasLocked) {
            finishLock();
        }
        if (locked) {
            event.setYaw(lockedYaw);
            event.setPitch(lockedPitch);
        }
    }

    @SubscribeEvent
    public static void onMovementInput(MovementInputUpdateEvent event) {
        // Enforce "blocked" at input-build time as a final backstop, so a held key can
        // never drive movement here.
        blocked.removeIf(m -> !physicallyDown(m));
        for (KeyMapping m : blocked) {
            m.m_7249_(false);
        }

        Input input = event.getInput();
        Options o = Minecraft.m_91087_().f_91066_;
        boolean locked = isLockActive();

        // Each direction flag is cleared while locked, or while its key is still blocked after
        // unlock.
        if (locked || blocked.contains(o.f_92085_)) {
            input.f_108568_ = false;
        }
        if (locked || blocked.contains(o.f_92087_)) {
            input.f_108569_ = false;
        }
        if (locked || blocked.contains(o.f_92086_)) {
            input.f_108570_ = false;
        }
        if (locked || blocked.contains(o.f_92088_)) {
            input.f_108571_ = false;
        }

        // While sneaking, holding sprint with a movement key speeds up the crouch walk
        // and sets the player sprinting; otherwise sneaking keeps vanilla's slow factor.
        boolean crouchSprint = !locked && input.f_108573_
                && physicallyDown(o.f_92091_) && !blocked.contains(o.f_92091_)
                && (input.f_108568_ || input.f_108569_ || input.f_108570_ || input.f_108571_);
        // Crouch sprint gives 0.8. Otherwise the factor vanilla already put on the impulses stays
        // (sneak, crawl, none while flying or swimming); with no impulse to read, sneaking gives 0.3.
        float vanilla = Math.max(Math.abs(input.f_108566_), Math.abs(input.f_108567_));
        float move = crouchSprint ? 0.8F : vanilla > 0 ? vanilla : input.f_108573_ ? 0.3F : 1.0F;
        input.f_108566_ = (input.f_108570_ ? 1f : 0f) - (input.f_108571_ ? 1f : 0f);
        input.f_108566_ *= move;
        input.f_108567_ = (input.f_108568_ ? 1f : 0f) - (input.f_108569_ ? 1f : 0f);
        input.f_108567_ *= move;
        // Sprinting is only set while sneaking; otherwise it is left as vanilla set it.
        if (Minecraft.m_91087_().f_91074_ != null && input.f_108573_) {
            Minecraft.m_91087_().f_91074_.m_6858_(crouchSprint);
        }
        // These two flags are cleared only after the impulses above, so f_108573_ as read above
        // still scaled this call's movement.
        if (locked || blocked.contains(o.f_92089_)) {
            input.f_108572_ = false;
        }
        if (locked || blocked.contains(o.f_92090_)) {
            input.f_108573_ = false;
        }
    }
}
