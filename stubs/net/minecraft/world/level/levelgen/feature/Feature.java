// Stand-in for the host's Feature.
package net.minecraft.world.level.levelgen.feature;

public abstract class Feature<FC> {}
