// Stand-in for Minecraft's SoundEvents: the vanilla sounds the mod names, registered under their ids.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Holds only the sounds listed, each put in the Forge sound registry when created.
 */
public class SoundEvents {
    public static final SoundEvent f_271165_ = register("intentionally_empty");
    public static final SoundEvent f_11691_ = register("block.beacon.ambient");
    public static final SoundEvent f_11983_ = register("block.glass.break");
    public static final SoundEvent f_12389_ = register("block.slime_block.break");
    public static final SoundEvent f_12390_ = register("block.slime_block.fall");
    public static final SoundEvent f_12391_ = register("block.slime_block.hit");
    public static final SoundEvent f_12392_ = register("block.slime_block.place");
    public static final SoundEvent f_12393_ = register("block.slime_block.step");
    public static final SoundEvent f_12442_ = register("block.stone.break");
    public static final SoundEvent f_12630_ = register("block.wooden_trapdoor.close");
    public static final SoundEvent f_12634_ = register("block.wood.hit");
    public static final SoundEvent f_12635_ = register("block.wood.place");

    private static SoundEvent register(String path) {
        ResourceLocation id = new ResourceLocation("minecraft", path);
        SoundEvent event = SoundEvent.m_262824_(id);
        ForgeRegistries.SOUND_EVENTS.register(id, event);
        return event;
    }
}
