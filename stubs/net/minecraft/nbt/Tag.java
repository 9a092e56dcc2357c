// Stand-in for Minecraft's Tag: an NBT value with a type id, written by one small binary codec (NbtIo).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public interface Tag {
    byte TAG_END = 0, TAG_BYTE = 1, TAG_INT = 3, TAG_LONG = 4, TAG_FLOAT = 5, TAG_DOUBLE = 6,
            TAG_STRING = 8, TAG_LIST = 9, TAG_COMPOUND = 10;

    byte getId();

    /** Deep copy (value tags are immutable and return themselves). */
    Tag copy();

    /** Writes the payload only (no type byte, no name). */
    void write(DataOutput out) throws IOException;
}
