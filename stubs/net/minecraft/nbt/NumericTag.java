// Stand-in for Minecraft's NumericTag: an immutable number tag.
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
    public abstract Number getAsNumber();

    @Override public Tag copy() { return this; }
    @Override public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && ((NumericTag) o).getAsNumber().equals(getAsNumber());
    }
    @Override public int hashCode() { return getAsNumber().hashCode(); }
    @Override public String toString() { return String.valueOf(getAsNumber()); }
}
