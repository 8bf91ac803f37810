// Stand-in for the host's ForgeConfigSpec.
package net.minecraftforge.common;

public class ForgeConfigSpec {}
