// Stand-in for Minecraft's Style: colour and text formats of a component, kept as data.
package net.minecraft.network.chat;

import java.util.EnumSet;
import java.util.Set;
import net.minecraft.ChatFormatting;

/**
 * Holds only a colour and formats; Minecraft's Style also carries click, hover, insertion and
 * font.
 */
public final class Style {
    public static final Style f_131099_ = new Style(null, EnumSet.noneOf(ChatFormatting.class));
    public final ChatFormatting color;
    public final Set<ChatFormatting> formats;

    private Style(ChatFormatting color, Set<ChatFormatting> formats) { this.color = color; this.formats = formats; }

    public Style m_131157_(ChatFormatting f) {
        if (f == ChatFormatting.RESET) return f_131099_;
        EnumSet<ChatFormatting> fs = EnumSet.noneOf(ChatFormatting.class);
        fs.addAll(formats);
        if (f.m_126664_()) return new Style(f, fs);
        fs.add(f);
        return new Style(color, fs);
    }

    @Override public boolean equals(Object o) { return o instanceof Style s && s.color == color && s.formats.equals(formats); }
    @Override public int hashCode() { return java.util.Objects.hash(color, formats); }
}
