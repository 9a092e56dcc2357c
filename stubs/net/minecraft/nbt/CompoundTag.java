// Stand-in for Minecraft's CompoundTag: named tags; getters answer 0 / "" / an empty tag when absent.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag implements Tag {
    /**
     * Keys keep insertion order here, both in getAllKeys and when written; Minecraft's CompoundTag
     * uses a HashMap, whose order is not fixed.
     */
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    private Number num(String key) {
        return tags.get(key) instanceof NumericTag n ? n.getAsNumber() : 0;
    }

    /** putString */
    public void m_128359_(String key, String value) { tags.put(key, StringTag.valueOf(value)); }
    /** getString */
    public String m_128461_(String key) { return tags.get(key) instanceof StringTag s ? s.getAsString() : ""; }
    /** putInt */
    public void m_128405_(String key, int value) { tags.put(key, new NumericTag(TAG_INT, value)); }
    /** getInt */
    public int m_128451_(String key) { return num(key).intValue(); }
    /** putFloat */
    public void m_128350_(String key, float value) { tags.put(key, new NumericTag(TAG_FLOAT, value)); }
    /** getFloat */
    public float m_128457_(String key) { return num(key).floatValue(); }
    /** put */
    public Tag m_128365_(String key, Tag value) { return tags.put(key, value); }
    /** getCompound */
    public CompoundTag m_128469_(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
    /** contains */
    public boolean m_128441_(String key) { return tags.containsKey(key); }
    /** getAllKeys */
    public Set<String> m_128431_() { return tags.keySet(); }
    /** getList: the list when its elements have the given type (or it is empty), else an empty list. */
    public ListTag m_128437_(String key, int elementType) {
        if (tags.get(key) instanceof ListTag l && (l.isEmpty() || l.getElementType() == elementType)) return l;
        return new ListTag();
    }

    // Plain members for the other stand-in parts.
    public void putLong(String key, long value) { tags.put(key, new NumericTag(TAG_LONG, value)); }
    public long getLong(String key) { return num(key).longValue(); }
    public void putDouble(String key, double value) { tags.put(key, new NumericTag(TAG_DOUBLE, value)); }
    public double getDouble(String key) { return num(key).doubleValue(); }
    public void putBoolean(String key, boolean value) { tags.put(key, new NumericTag(TAG_BYTE, (byte) (value ? 1 : 0))); }
    public boolean getBoolean(String key) { return num(key).byteValue() != 0; }
    public Tag get(String key) { return tags.get(key); }

    @Override public byte getId() { return TAG_COMPOUND; }

    @Override
    public CompoundTag copy() {
        CompoundTag c = new CompoundTag();
        tags.forEach((k, v) -> c.tags.put(k, v.copy()));
        return c;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        for (Map.Entry<String, Tag> e : tags.entrySet()) {
            out.writeByte(e.getValue().getId());
            out.writeUTF(e.getKey());
            e.getValue().write(out);
        }
        out.writeByte(TAG_END);
    }

    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }
    @Override public int hashCode() { return tags.hashCode(); }
    /**
     * Gives Java map text with key=value; Minecraft's CompoundTag gives SNBT text with key:value.
     */
    @Override public String toString() { return tags.toString(); }
}
