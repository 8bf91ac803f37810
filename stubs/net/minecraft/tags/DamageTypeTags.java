// Stand-in for the host's DamageTypeTags.
package net.minecraft.tags;

public class DamageTypeTags {}
