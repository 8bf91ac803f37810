// Stand-in for the host's AbstractWidget.
package net.minecraft.client.gui.components;

public abstract class AbstractWidget {}
