// Stand-in for Minecraft's FormattedCharSequence: a run of text ready for drawing.
package net.minecraft.util;

public interface FormattedCharSequence {
    String text();
}
