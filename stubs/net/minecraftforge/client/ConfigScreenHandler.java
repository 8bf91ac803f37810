// Stand-in for the host's ConfigScreenHandler.
package net.minecraftforge.client;

public class ConfigScreenHandler {}
