// Stand-in for Minecraft's ItemStack: an item, a count, an optional tag and an optional custom name.
package net.minecraft.world.item;

import java.util.Objects;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import org.jetbrains.annotations.Nullable;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((Item) null, 0);

    private final Item item;
    private int count;
    private CompoundTag tag;
    private Component hoverName;

    public ItemStack(Item item) { this(item, 1); }
    public ItemStack(Item item, int count) { this.item = item; this.count = count; }

    public Item m_41720_() { return m_41619_() ? Items.AIR : item; }
    public boolean m_41619_() { return item == null || item == Items.AIR || count <= 0; }
    public int m_41613_() { return m_41619_() ? 0 : count; }
    public void setCount(int count) { if (this != f_41583_) this.count = count; }
    public void grow(int n) { setCount(count + n); }
    public void m_41774_(int n) { setCount(count - n); }
    public int getMaxStackSize() { return m_41720_().getMaxStackSize(); }

    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        copy.tag = tag == null ? null : tag.copy();
        copy.hoverName = hoverName;
        return copy;
    }
    public ItemStack copyWithCount(int n) { ItemStack c = m_41777_(); c.setCount(n); return c; }

    public CompoundTag m_41784_() { if (tag == null) tag = new CompoundTag(); return tag; }
    @Nullable public CompoundTag getTag() { return tag; }
    public void m_41751_(@Nullable CompoundTag tag) { this.tag = tag; }

    public ItemStack m_41714_(@Nullable Component name) { hoverName = name; return this; }
    public Component m_41786_() { return hoverName != null ? hoverName : m_41720_().m_41466_(); }

    /** Same item, same tag and same custom name (so the two may share one slot). */
    public static boolean isSameItemSameTags(ItemStack a, ItemStack b) {
        // Minecraft keeps a custom name inside the tag, so comparing tags covers it; here the name
        // is a separate field compared by its text.
        return a.m_41720_() == b.m_41720_() && Objects.equals(a.tag, b.tag)
                && Objects.equals(a.hoverName == null ? null : a.hoverName.getString(), b.hoverName == null ? null : b.hoverName.getString());
    }

    public CompoundTag save(CompoundTag out) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(m_41720_());
        out.m_128359_("id", id == null ? "minecraft:air" : id.toString());
        // Minecraft writes Count as a byte and a custom name under the tag's display compound;
        // this writes an int and a top-level Name string.
        out.m_128405_("Count", m_41613_());
        if (tag != null) out.m_128365_("tag", tag.copy());
        if (hoverName != null) out.m_128359_("Name", hoverName.getString());
        return out;
    }

    public static ItemStack of(CompoundTag in) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(in.m_128461_("id")));
        if (item == null) return f_41583_;
        ItemStack s = new ItemStack(item, in.m_128451_("Count"));
        if (in.m_128441_("tag")) s.tag = in.m_128469_("tag").copy();
        if (in.m_128441_("Name")) s.hoverName = Component.m_237113_(in.m_128461_("Name"));
        return s;
    }

    @Override public String toString() { return m_41613_() + " " + m_41720_(); }
}
