// Stand-in for Minecraft's TagKey: a named set of registry ids, built in or read from data/<ns>/tags/<kind>/<path>.json.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.minecraft.resources.ResourceLocation;

/**
 * On the first contains call, the key works out its own members from fixed lists and from
 * data/<namespace>/tags JSON on the classpath, then caches them. Minecraft's TagKey is a record
 * that compares by value and holds no members; this class has no equals. Missing tag references
 * are skipped rather than failing the load, and the required flag is ignored.
 */
public final class TagKey<T> {
    private static final Map<String, List<String>> BUILT_IN = new HashMap<>();

    static {
        List<String> colours = List.of("white", "orange", "magenta", "light_blue", "yellow", "lime", "pink", "gray",
                "light_gray", "cyan", "purple", "blue", "brown", "green", "red", "black");
        BUILT_IN.put("blocks/minecraft:wool", colours.stream().map(c -> c + "_wool").toList());
        BUILT_IN.put("blocks/minecraft:wool_carpets", colours.stream().map(c -> c + "_carpet").toList());
    }

    private final String kind;
    private final String id;
    private Set<String> ids;

    private TagKey(String kind, ResourceLocation location) {
        this.kind = kind;
        this.id = location.m_135827_() + ":" + location.m_135815_();
    }

    static <T> TagKey<T> of(String kind, ResourceLocation location, String... builtIn) {
        TagKey<T> key = new TagKey<>(kind, location);
        if (builtIn.length > 0) BUILT_IN.put(kind + "/" + key.id, List.of(builtIn));
        return key;
    }

    public boolean contains(ResourceLocation value) {
        if (ids == null) ids = resolve(kind, id, new HashSet<>());
        return value != null && ids.contains(value.m_135827_() + ":" + value.m_135815_());
    }

    private static Set<String> resolve(String kind, String tag, Set<String> visited) {
        if (!visited.add(tag)) return Collections.emptySet();
        Set<String> out = new HashSet<>();
        for (String v : BUILT_IN.getOrDefault(kind + "/" + tag, List.of())) out.add(qualify(v));
        int colon = tag.indexOf(':');
        String path = "data/" + tag.substring(0, colon) + "/tags/" + kind + "/" + tag.substring(colon + 1) + ".json";
        try {
            for (URL url : Collections.list(TagKey.class.getClassLoader().getResources(path))) {
                try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject json = JsonParser.parseReader(r).getAsJsonObject();
                    if (json.has("replace") && json.get("replace").getAsBoolean()) out.clear();
                    for (JsonElement e : json.getAsJsonArray("values")) {
                        String v = e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString();
                        if (v.startsWith("#")) out.addAll(resolve(kind, qualify(v.substring(1)), visited));
                        else out.add(qualify(v));
                    }
                }
            }
        } catch (IOException e) {
            throw new RuntimeException("Cannot read tag " + path, e);
        }
        return out;
    }

    private static String qualify(String id) { return id.contains(":") ? id : "minecraft:" + id; }

    @Override
    public String toString() { return "TagKey[" + kind + " / " + id + "]"; }
}
