// Stand-in for Minecraft's FloatTag: a float NBT value.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class FloatTag extends NumericTag {
    private final float value;

    private FloatTag(float value) { this.value = value; }

    public static FloatTag valueOf(float value) { return new FloatTag(value); }

    @Override public byte getId() { return 5; }
    @Override public Number getAsNumber() { return value; }
    @Override public void write(DataOutput out) throws IOException { out.writeFloat(value); }
}
