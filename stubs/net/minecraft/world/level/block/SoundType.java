// Stand-in for Minecraft's SoundType: volume, pitch and the five block sounds, with the vanilla types.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class SoundType {
    public static final SoundType f_56736_ = of("wood", 1, 1);
    public static final SoundType f_56739_ = of("gravel", 1, 1);
    public static final SoundType f_56740_ = of("grass", 1, 1);
    public static final SoundType f_56742_ = of("stone", 1, 1);
    public static final SoundType f_56743_ = of("metal", 1, 1.5f);
    public static final SoundType f_56744_ = of("glass", 1, 1);
    public static final SoundType f_56745_ = of("wool", 1, 1);
    public static final SoundType f_56746_ = of("sand", 1, 1);
    public static final SoundType f_56747_ = of("snow", 1, 1);
    public static final SoundType f_56748_ = of("ladder", 1, 1);
    public static final SoundType f_56749_ = of("anvil", 0.3f, 1);
    public static final SoundType f_56750_ = of("slime_block", 1, 1);
    public static final SoundType f_56756_ = of("scaffolding", 1, 1);
    public static final SoundType f_56762_ = of("lantern", 1, 1);
    public static final SoundType f_56716_ = of("twisting_vines", 1, 1);
    public static final SoundType f_56718_ = of("soul_soil", 1, 1);
    public static final SoundType f_56723_ = of("nether_sprouts", 1, 1);
    public static final SoundType f_56725_ = of("bone_block", 1, 1);
    public static final SoundType f_56728_ = of("lodestone", 1, 1);
    public static final SoundType f_154653_ = of("candle", 1, 1);
    public static final SoundType f_154668_ = of("moss_carpet", 1, 1);
    public static final SoundType f_154669_ = of("moss", 1, 1);
    public static final SoundType f_154677_ = of("deepslate", 1, 1);
    public static final SoundType f_243772_ = of("cherry_wood", 1, 1);

    private final float volume, pitch;
    private final SoundEvent breakSound, stepSound, placeSound, hitSound, fallSound;

    public SoundType(float volume, float pitch, SoundEvent breakSound, SoundEvent stepSound, SoundEvent placeSound, SoundEvent hitSound, SoundEvent fallSound) {
        this.volume = volume; this.pitch = pitch;
        this.breakSound = breakSound; this.stepSound = stepSound; this.placeSound = placeSound; this.hitSound = hitSound; this.fallSound = fallSound;
    }

    private static SoundType of(String name, float volume, float pitch) {
        SoundEvent[] e = new SoundEvent[5];
        String[] kinds = {"break", "step", "place", "hit", "fall"};
        for (int i = 0; i < 5; i++) e[i] = SoundEvent.m_262824_(new ResourceLocation("minecraft", "block." + name + "." + kinds[i]));
        return new SoundType(volume, pitch, e[0], e[1], e[2], e[3], e[4]);
    }

    /**
     * Only volume, pitch and the place sound can be read here; Minecraft's SoundType also has
     * getters for the break, step, hit and fall sounds.
     */
    public float m_56773_() { return volume; }
    public float m_56774_() { return pitch; }
    public SoundEvent m_56777_() { return placeSound; }
}
