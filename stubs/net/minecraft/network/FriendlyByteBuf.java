// Stand-in for Minecraft's FriendlyByteBuf: game-type read/write helpers over a netty ByteBuf.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.IntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;

public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) { this.source = source; }

    // Plain delegates to the netty buffer.
    public FriendlyByteBuf writeInt(int v) { source.writeInt(v); return this; }
    public int readInt() { return source.readInt(); }
    public FriendlyByteBuf writeBoolean(boolean v) { source.writeBoolean(v); return this; }
    public boolean readBoolean() { return source.readBoolean(); }
    public FriendlyByteBuf writeFloat(float v) { source.writeFloat(v); return this; }
    public float readFloat() { return source.readFloat(); }
    public FriendlyByteBuf writeDouble(double v) { source.writeDouble(v); return this; }
    public double readDouble() { return source.readDouble(); }
    public FriendlyByteBuf writeByte(int v) { source.writeByte(v); return this; }
    public byte readByte() { return source.readByte(); }
    public FriendlyByteBuf readBytes(byte[] b) { source.readBytes(b); return this; }
    public int readableBytes() { return source.readableBytes(); }

    public FriendlyByteBuf writeVarInt(int v) {
        while ((v & ~0x7F) != 0) {
            source.writeByte((v & 0x7F) | 0x80);
            v >>>= 7;
        }
        source.writeByte(v);
        return this;
    }

    /**
     * There is no five-byte limit here, so this loop keeps reading; Minecraft's readVarInt throws
     * "VarInt too big" past five bytes.
     */
    public int readVarInt() {
        int v = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = source.readByte();
            v |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return v;
        }
    }

    /** writeUtf: byte length as VarInt, then UTF-8. */
    public FriendlyByteBuf m_130070_(String s) {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        writeVarInt(b.length);
        source.writeBytes(b);
        return this;
    }

    /** readUtf */
    public String m_130277_() {
        // There is no 32767-character cap here; Minecraft's readUtf rejects longer strings with a
        // DecoderException.
        int len = readVarInt();
        if (len > source.readableBytes()) throw new IllegalStateException("String of " + len + " bytes but only " + source.readableBytes() + " left");
        byte[] b = new byte[len];
        source.readBytes(b);
        return new String(b, StandardCharsets.UTF_8);
    }

    /** writeNbt: a single 0 byte for null, else the tag through NbtIo. */
    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        if (tag == null) return writeByte(0);
        try {
            NbtIo.write(tag, new ByteBufOutputStream(source));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    /** readNbt (null when a null was written) */
    public CompoundTag m_130260_() {
        // There is no size limit here; Minecraft's readNbt caps the tag at 2097152 bytes.
        if (source.getByte(source.readerIndex()) == 0) {
            source.readByte();
            return null;
        }
        try {
            return NbtIo.read(new ByteBufInputStream(source));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** writeUUID */
    public FriendlyByteBuf m_130077_(UUID id) {
        source.writeLong(id.getMostSignificantBits());
        source.writeLong(id.getLeastSignificantBits());
        return this;
    }

    /** readUUID */
    public UUID m_130259_() { return new UUID(source.readLong(), source.readLong()); }

    /** writeBlockPos */
    public FriendlyByteBuf m_130064_(BlockPos pos) {
        // Three ints here; Minecraft packs the position into one long.
        source.writeInt(pos.getX());
        source.writeInt(pos.getY());
        source.writeInt(pos.getZ());
        return this;
    }

    /** readBlockPos */
    public BlockPos m_130135_() { return new BlockPos(source.readInt(), source.readInt(), source.readInt()); }

    /** writeCollection: size as VarInt, then each element. */
    public <T> void m_236828_(Collection<T> items, BiConsumer<FriendlyByteBuf, T> writer) {
        writeVarInt(items.size());
        for (T t : items) writer.accept(this, t);
    }

    /** readCollection */
    public <T, C extends Collection<T>> C m_236838_(IntFunction<C> factory, Function<FriendlyByteBuf, T> reader) {
        int n = readVarInt();
        // Negative sizes throw here; Minecraft's readCollection has no such check.
        if (n < 0) throw new IllegalStateException("Bad collection size " + n);
        C c = factory.apply(n);
        for (int i = 0; i < n; i++) c.add(reader.apply(this));
        return c;
    }
}
