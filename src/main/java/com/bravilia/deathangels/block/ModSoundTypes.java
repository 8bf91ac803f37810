package com.bravilia.deathangels.block;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.block.SoundType;

/** Shared {@link SoundType}s for custom blocks. */
public final class ModSoundTypes {

    /** Makes no sound (zero volume). */
    public static final SoundType SILENT = new SoundType(
            0f, 1f,
            SoundEvents.f_271165_, SoundEvents.f_271165_, SoundEvents.f_271165_,
            SoundEvents.f_271165_, SoundEvents.f_271165_);

    /** Soft webbing nest sound. */
    public static final SoundType NEST = new SoundType(
            0.7f, 0.6f,
            SoundEvents.f_12389_,   // break
            SoundEvents.f_12393_,   // step
            SoundEvents.f_12392_,   // place
            SoundEvents.f_12391_,   // hit
            SoundEvents.f_12390_);  // fall

    /**
     * This class only holds constants and is never instantiated.
     */
    private ModSoundTypes() {}
}
