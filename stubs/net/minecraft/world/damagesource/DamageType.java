// Stand-in for Minecraft's DamageType: a damage kind's registry path and death-message id.
package net.minecraft.world.damagesource;

public record DamageType(String id, String msgId) {}
