// Stand-in for the host's IClientItemExtensions.
package net.minecraftforge.client.extensions.common;

public interface IClientItemExtensions {}
