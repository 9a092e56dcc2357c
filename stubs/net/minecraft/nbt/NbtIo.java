// Stand-in for Minecraft's NbtIo: the one binary codec for tags (root: type 10, empty name, payload).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

public class NbtIo {
    public static void write(CompoundTag tag, DataOutput out) throws IOException {
        out.writeByte(Tag.TAG_COMPOUND);
        out.writeUTF("");
        tag.write(out);
    }

    public static CompoundTag read(DataInput in) throws IOException {
        if (in.readByte() != Tag.TAG_COMPOUND) throw new IOException("Root tag must be a named compound tag");
        in.readUTF();
        return (CompoundTag) readPayload(Tag.TAG_COMPOUND, in);
    }

    /**
     * Writes the file uncompressed; Minecraft keeps level and player files GZIP-compressed through
     * writeCompressed.
     */
    public static void writeFile(CompoundTag tag, Path file) throws IOException {
        if (file.getParent() != null) Files.createDirectories(file.getParent());
        try (OutputStream os = Files.newOutputStream(file); DataOutputStream out = new DataOutputStream(os)) {
            write(tag, out);
        }
    }

    /** null when the file is missing. */
    public static CompoundTag readFile(Path file) throws IOException {
        if (!Files.exists(file)) return null;
        try (InputStream is = Files.newInputStream(file); DataInputStream in = new DataInputStream(is)) {
            return read(in);
        }
    }

    private static Tag readPayload(byte type, DataInput in) throws IOException {
        switch (type) {
            case Tag.TAG_BYTE: return new NumericTag(type, in.readByte());
            case Tag.TAG_INT: return new NumericTag(type, in.readInt());
            case Tag.TAG_LONG: return new NumericTag(type, in.readLong());
            case Tag.TAG_FLOAT: return new NumericTag(type, in.readFloat());
            case Tag.TAG_DOUBLE: return new NumericTag(type, in.readDouble());
            case Tag.TAG_STRING: return StringTag.valueOf(in.readUTF());
            case Tag.TAG_LIST: {
                byte elem = in.readByte();
                int n = in.readInt();
                ListTag list = new ListTag();
                for (int i = 0; i < n; i++) list.add(readPayload(elem, in));
                return list;
            }
            case Tag.TAG_COMPOUND: {
                CompoundTag c = new CompoundTag();
                for (byte t; (t = in.readByte()) != Tag.TAG_END; ) {
                    String key = in.readUTF();
                    c.m_128365_(key, readPayload(t, in));
                }
                return c;
            }
            // Short and array tag types (2, 7, 11, 12), which Minecraft reads, reach this line and
            // throw.
            default: throw new IOException("Unknown NBT tag type " + type);
        }
    }
}
