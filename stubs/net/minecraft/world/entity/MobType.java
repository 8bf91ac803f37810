// Stand-in for the host's MobType.
package net.minecraft.world.entity;

public class MobType {}
