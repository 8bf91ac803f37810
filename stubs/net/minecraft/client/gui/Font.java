// Stand-in for Minecraft's Font: fixed 6 px glyphs, 9 px lines, word wrapping.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    private static final int GLYPH_WIDTH = 6;
    public final int f_92710_ = 9;

    public int m_92895_(String text) {
        // Formatting codes such as the section sign and its letter count as two glyphs here, while
        // Minecraft skips them when measuring.
        return text.codePointCount(0, text.length()) * GLYPH_WIDTH;
    }

    public int m_92852_(Component text) {
        return m_92895_(text.getString());
    }

    public List<FormattedCharSequence> m_92923_(Component text, int maxWidth) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        for (String paragraph : text.getString().split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.split(" ")) {
                String candidate = line.length() == 0 ? word : line + " " + word;
                if (m_92895_(candidate) <= maxWidth) {
                    line.setLength(0);
                    line.append(candidate);
                    continue;
                }
                if (line.length() > 0) {
                    lines.add(seq(line.toString()));
                    line.setLength(0);
                }
                while (m_92895_(word) > maxWidth && maxWidth >= GLYPH_WIDTH) {
                    int cut = word.offsetByCodePoints(0, maxWidth / GLYPH_WIDTH);
                    lines.add(seq(word.substring(0, cut)));
                    word = word.substring(cut);
                }
                line.append(word);
            }
            lines.add(seq(line.toString()));
        }
        return lines;
    }

    private static FormattedCharSequence seq(String text) {
        return () -> text;
    }
}
