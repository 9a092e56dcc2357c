// Stand-in for Minecraft's NumericTag: an immutable number tag (byte, int, long, float or double, by its type id).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public final class NumericTag implements Tag {
    private final byte id;
    private final Number value;

    NumericTag(byte id, Number value) { this.id = id; this.value = value; }

    public Number getAsNumber() { return value; }
    @Override public byte getId() { return id; }
    @Override public Tag copy() { return this; }

    @Override
    public void write(DataOutput out) throws IOException {
        switch (id) {
            case TAG_BYTE -> out.writeByte(value.byteValue());
            case TAG_INT -> out.writeInt(value.intValue());
            case TAG_LONG -> out.writeLong(value.longValue());
            case TAG_FLOAT -> out.writeFloat(value.floatValue());
            default -> out.writeDouble(value.doubleValue());
        }
    }

    /**
     * Floats and doubles compare by bits here, so NaN equals NaN; Minecraft's FloatTag and
     * DoubleTag compare with ==.
     */
    @Override public boolean equals(Object o) { return o instanceof NumericTag n && n.id == id && n.value.equals(value); }
    @Override public int hashCode() { return value.hashCode(); }
    @Override public String toString() { return String.valueOf(value); }
}
