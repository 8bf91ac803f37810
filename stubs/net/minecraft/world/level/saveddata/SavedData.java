// Stand-in for the host's SavedData.
package net.minecraft.world.level.saveddata;

public abstract class SavedData {}
