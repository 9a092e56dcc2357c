// Stand-in for Minecraft's StringTag: a string NBT value.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Objects;

public class StringTag implements Tag {
    private final String value;

    private StringTag(String value) { this.value = Objects.requireNonNull(value, "Null string not allowed"); }

    public static StringTag valueOf(String value) { return new StringTag(value); }

    public String getAsString() { return value; }
    @Override public byte getId() { return TAG_STRING; }
    @Override public Tag copy() { return this; }
    @Override public void write(DataOutput out) throws IOException { out.writeUTF(value); }
    @Override public boolean equals(Object o) { return o instanceof StringTag s && s.value.equals(value); }
    @Override public int hashCode() { return value.hashCode(); }
    /**
     * No escaping here; Minecraft's StringTag escapes quotes and backslashes when it quotes.
     */
    @Override public String toString() { return '"' + value + '"'; }
}
