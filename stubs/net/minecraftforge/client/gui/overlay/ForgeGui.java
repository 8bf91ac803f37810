// Stand-in for the host's ForgeGui.
package net.minecraftforge.client.gui.overlay;

public class ForgeGui {}
