// Stand-in for the host's DistExecutor.
package net.minecraftforge.fml;

public class DistExecutor {}
