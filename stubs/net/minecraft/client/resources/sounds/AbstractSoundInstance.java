// Stand-in for Minecraft's AbstractSoundInstance: sound event, source, volume, pitch, looping and attenuation.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public abstract class AbstractSoundInstance implements SoundInstance {
    public final SoundEvent sound;
    protected final SoundSource f_119571_;
    protected float f_119573_ = 1.0F;
    protected float f_119574_ = 1.0F;
    protected boolean f_119578_;
    protected int f_119579_;
    protected SoundInstance.Attenuation f_119580_ = SoundInstance.Attenuation.LINEAR;
    protected boolean f_119582_;

    /**
     * The random source is dropped here, while Minecraft keeps it for choosing the sound variant.
     */
    protected AbstractSoundInstance(SoundEvent sound, SoundSource source, RandomSource random) {
        this.sound = sound;
        this.f_119571_ = source;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + sound + ", " + f_119571_ + ", volume " + f_119573_ + ", pitch "
                + f_119574_ + (f_119578_ ? ", looping" : "") + "]";
    }
}
