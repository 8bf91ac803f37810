// Stand-in for Minecraft's DamageTypes: the vanilla damage kinds the host hands out.
package net.minecraft.world.damagesource;

public class DamageTypes {
    public static final DamageType GENERIC = new DamageType("generic", "generic");
    public static final DamageType DROWN = new DamageType("drown", "drown");
    public static final DamageType FALL = new DamageType("fall", "fall");
    public static final DamageType MOB_ATTACK = new DamageType("mob_attack", "mob");
    public static final DamageType PLAYER_ATTACK = new DamageType("player_attack", "player");
    public static final DamageType THROWN = new DamageType("thrown", "thrown");
}
