/*
 * Registers the mod's sound events in the deathangels namespace through one Forge deferred
 * register. Each public constant is a handle returned by reg, which queues a supplier that builds
 * the SoundEvent from a ResourceLocation whose path equals the registry name. The handles resolve
 * only after SOUNDS has been attached to the mod event bus and registration has run.
 */
package com.bravilia.deathangels.registry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    /**
     * Must stay above every reg call, because static fields initialize in textual order. A
     * constant declared before SOUNDS would call register on a null field and fail class
     * initialization.
     */
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "deathangels");

    public static final RegistryObject<SoundEvent> ANGEL_IDLE = reg("angel_idle");
    public static final RegistryObject<SoundEvent> ANGEL_ROAR = reg("angel_roar");
    public static final RegistryObject<SoundEvent> ANGEL_SCREECH = reg("angel_screech");
    public static final RegistryObject<SoundEvent> ANGEL_CLICK = reg("angel_click");
    public static final RegistryObject<SoundEvent> ANGEL_ATTACK = reg("angel_attack");
    public static final RegistryObject<SoundEvent> ANGEL_HURT = reg("angel_hurt");
    public static final RegistryObject<SoundEvent> ANGEL_DEATH = reg("angel_death");
    public static final RegistryObject<SoundEvent> ANGEL_STEP = reg("angel_step");
    public static final RegistryObject<SoundEvent> ANGEL_STUNNED = reg("angel_stunned");
    public static final RegistryObject<SoundEvent> ANGEL_PLATES = reg("angel_plates");
    public static final RegistryObject<SoundEvent> QUEEN_ROAR = reg("queen_roar");
    public static final RegistryObject<SoundEvent> QUEEN_IDLE = reg("queen_idle");
    public static final RegistryObject<SoundEvent> QUEEN_DEATH = reg("queen_death");
    public static final RegistryObject<SoundEvent> BABY_CHIRP = reg("baby_chirp");
    public static final RegistryObject<SoundEvent> EGG_HATCH = reg("egg_hatch");
    public static final RegistryObject<SoundEvent> METEOR_FALL = reg("meteor_fall");
    public static final RegistryObject<SoundEvent> METEOR_IMPACT = reg("meteor_impact");
    public static final RegistryObject<SoundEvent> METEOR_WARNING = reg("meteor_warning");
    public static final RegistryObject<SoundEvent> HEARING_AID_PULSE = reg("hearing_aid_pulse");
    public static final RegistryObject<SoundEvent> METER_CLICK = reg("meter_click");
    public static final RegistryObject<SoundEvent> METER_ALARM = reg("meter_alarm");
    public static final RegistryObject<SoundEvent> SANDBAG_PLACE = reg("sandbag_place");
    public static final RegistryObject<SoundEvent> NEST_AMBIENT = reg("nest_ambient");
    public static final RegistryObject<SoundEvent> PLAYER_SCREAM = reg("player_scream");

    /**
     * The supplier is not run here; the SoundEvent is built when the deferred register fires. One
     * string serves as both the registry name and the event's location, so "angel_idle" yields
     * deathangels:angel_idle for both, and each name must be unique within SOUNDS.
     */
    private static RegistryObject<SoundEvent> reg(String name) {
        return SOUNDS.register(name, () -> SoundEvent.m_262824_(new ResourceLocation("deathangels", name)));
    }
}
