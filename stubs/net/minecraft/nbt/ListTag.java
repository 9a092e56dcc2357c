// Stand-in for Minecraft's ListTag: a list of tags that all have one type.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * AbstractList's set and remove are not overridden, so both throw UnsupportedOperationException;
 * Minecraft's ListTag supports them.
 */
public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();
    private byte type = TAG_END;

    private void check(Tag t) {
        if (t.getId() == TAG_END) throw new UnsupportedOperationException("Cannot add an end tag to a list");
        if (type != TAG_END && t.getId() != type)
            throw new UnsupportedOperationException("Trying to add tag of type " + t.getId() + " to list of " + type);
    }

    /** Plain: the element type (0 when empty and untyped). */
    public byte getElementType() { return type; }

    @Override public Tag get(int i) { return list.get(i); }
    @Override public int size() { return list.size(); }
    @Override public void add(int i, Tag t) { check(t); type = t.getId(); list.add(i, t); }

    /** getList */
    public ListTag m_128744_(int i) { return i >= 0 && i < size() && get(i) instanceof ListTag l ? l : new ListTag(); }
    /** getCompound */
    public CompoundTag m_128728_(int i) { return i >= 0 && i < size() && get(i) instanceof CompoundTag c ? c : new CompoundTag(); }

    @Override public byte getId() { return TAG_LIST; }

    @Override
    public ListTag copy() {
        ListTag c = new ListTag();
        for (Tag t : list) c.add(t.copy());
        return c;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeByte(list.isEmpty() ? TAG_END : type);
        out.writeInt(list.size());
        for (Tag t : list) t.write(out);
    }
}
