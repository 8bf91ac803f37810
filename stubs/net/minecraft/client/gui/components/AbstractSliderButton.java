// Stand-in for the host's AbstractSliderButton.
package net.minecraft.client.gui.components;

public abstract class AbstractSliderButton extends net.minecraft.client.gui.components.AbstractWidget {}
