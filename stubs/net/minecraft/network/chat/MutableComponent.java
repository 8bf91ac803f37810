// Stand-in for Minecraft's MutableComponent: text, translation key with arguments, style and siblings; en_us lang files resolve keys.
package net.minecraft.network.chat;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.ChatFormatting;

/**
 * Translation keys are resolved only when getString runs. The table starts with three fixed GUI
 * strings, adds every assets/<namespace>/lang/en_us.json found on the classpath, and is cached
 * after first use. Text therefore always comes out in US English, unlike Minecraft, which uses the
 * selected language. The table is read through a synchronized getter.
 */
public class MutableComponent implements Component {
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?([s%])");
    private static Map<String, String> lang;
    private final String text, key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.f_131099_;

    MutableComponent(String text, String key, Object[] args) { this.text = text; this.key = key; this.args = args; }

    @Override public Style m_7383_() { return style; }

    public MutableComponent m_130940_(ChatFormatting f) { style = style.m_131157_(f); return this; }
    public MutableComponent m_130944_(ChatFormatting... fs) {
        for (ChatFormatting f : fs) style = style.m_131157_(f);
        return this;
    }
    public MutableComponent m_7220_(Component c) { siblings.add(c); return this; }

    @Override public String getString() {
        StringBuilder sb = new StringBuilder(text != null ? text : translate());
        for (Component c : siblings) sb.append(c.getString());
        return sb.toString();
    }

    private String translate() {
        String pattern = translations().getOrDefault(key, key);
        Matcher m = ARG.matcher(pattern);
        StringBuilder sb = new StringBuilder();
        int next = 0;
        while (m.find()) {
            String rep = "%";
            if (m.group(2).equals("s")) {
                int i = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
                if (i >= args.length) return key;
                rep = args[i] instanceof Component c ? c.getString() : String.valueOf(args[i]);
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(rep));
        }
        return m.appendTail(sb).toString();
    }

    private static synchronized Map<String, String> translations() {
        if (lang != null) return lang;
        lang = new HashMap<>(Map.of("options.on", "ON", "options.off", "OFF", "gui.cancel", "Cancel"));
        try {
            for (String marker : new String[]{"assets", "pack.mcmeta"})
                for (URL url : Collections.list(MutableComponent.class.getClassLoader().getResources(marker))) {
                    Path root = url.getProtocol().equals("file") ? Path.of(url.toURI()).resolveSibling("assets") : null;
                    if (root != null && Files.isDirectory(root)) {
                        try (var dirs = Files.list(root)) {
                            for (Path f : dirs.map(d -> d.resolve("lang/en_us.json")).filter(Files::exists).toList())
                                load(Files.newInputStream(f));
                        }
                    } else if (url.openConnection() instanceof JarURLConnection jc) {
                        JarFile jar = jc.getJarFile();
                        for (var e : Collections.list(jar.entries()))
                            if (e.getName().matches("assets/[^/]+/lang/en_us\\.json")) load(jar.getInputStream(e));
                    }
                }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read lang files", e);
        }
        return lang;
    }

    private static void load(java.io.InputStream in) throws java.io.IOException {
        try (var r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonObject o = JsonParser.parseReader(r).getAsJsonObject();
            o.entrySet().forEach(e -> lang.put(e.getKey(), e.getValue().getAsString()));
        }
    }

    @Override public boolean equals(Object o) {
        return o instanceof MutableComponent c && java.util.Objects.equals(text, c.text) && java.util.Objects.equals(key, c.key)
                && java.util.Arrays.equals(args, c.args) && style.equals(c.style) && siblings.equals(c.siblings);
    }
    @Override public int hashCode() { return getString().hashCode(); }
    @Override public String toString() { return getString(); }
}
