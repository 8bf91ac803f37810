// Stand-in for the host's AmbientCreature.
package net.minecraft.world.entity.ambient;

public class AmbientCreature extends net.minecraft.world.entity.Mob {}
