// Stand-in for Minecraft's CompoundTag: a keyed map of typed NBT values and nested tags.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Values are kept as raw Java objects, not tag objects. In this stub, int arrays are copied when
 * put and when read, while Minecraft's int array tags share the array. hashCode here looks only at
 * the keys.
 */
public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    @Override public byte m_7060_() { return 10; }

    @Override public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        values.forEach((k, v) -> copy.values.put(k, v instanceof Tag t ? t.m_6426_() : v instanceof int[] a ? a.clone() : v));
        return copy;
    }

    private static byte typeOf(Object v) {
        if (v instanceof Byte) return 1;
        if (v instanceof Integer) return 3;
        if (v instanceof Long) return 4;
        if (v instanceof int[]) return 11;
        return v instanceof Tag t ? t.m_7060_() : 0;
    }

    private Number num(String key) { return values.get(key) instanceof Number n ? n : 0; }

    public boolean m_128456_() { return values.isEmpty(); }
    public boolean m_128441_(String key) { return values.containsKey(key); }
    public boolean m_128425_(String key, int type) {
        byte t = typeOf(values.get(key));
        return t == type || type == 99 && t >= 1 && t <= 4;
    }

    public Tag m_128365_(String key, Tag tag) { values.put(key, tag); return tag; }
    public CompoundTag m_128469_(String key) { return values.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }

    public void m_128379_(String key, boolean v) { values.put(key, (byte) (v ? 1 : 0)); }
    public void m_128405_(String key, int v) { values.put(key, v); }
    public void m_128356_(String key, long v) { values.put(key, v); }
    public void m_128385_(String key, int[] v) { values.put(key, v.clone()); }

    public boolean m_128471_(String key) { return num(key).byteValue() != 0; }
    public int m_128451_(String key) { return num(key).intValue(); }
    public long m_128454_(String key) { return num(key).longValue(); }
    public int[] m_128465_(String key) { return values.get(key) instanceof int[] a ? a.clone() : new int[0]; }

    @Override public boolean equals(Object o) {
        if (!(o instanceof CompoundTag c) || !c.values.keySet().equals(values.keySet())) return false;
        for (Map.Entry<String, Object> e : values.entrySet()) {
            Object a = e.getValue(), b = c.values.get(e.getKey());
            if (a instanceof int[] x ? !(b instanceof int[] y && java.util.Arrays.equals(x, y)) : !a.equals(b)) return false;
        }
        return true;
    }
    @Override public int hashCode() { return values.keySet().hashCode(); }
    @Override public String toString() {
        StringBuilder sb = new StringBuilder("{");
        values.forEach((k, v) -> sb.append(sb.length() > 1 ? "," : "").append(k).append(':')
                .append(v instanceof int[] a ? java.util.Arrays.toString(a) : v));
        return sb.append('}').toString();
    }
}
