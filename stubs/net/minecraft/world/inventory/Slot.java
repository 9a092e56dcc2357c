// Stand-in for Minecraft's Slot: one container slot placed in a menu at (x, y); reads and writes the container.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Slot {
    public final Container container;
    private final int slot;
    public int f_40220_, f_40221_;

    public Slot(Container container, int slot, int x, int y) {
        this.container = container; this.slot = slot; this.f_40220_ = x; this.f_40221_ = y;
    }

    public ItemStack m_7993_() { return container.m_8020_(slot); }
    public boolean m_6657_() { return !m_7993_().m_41619_(); }
    public void m_5852_(ItemStack stack) { container.m_6836_(slot, stack); m_6654_(); }
    public void m_6654_() { container.m_6596_(); }
    public boolean mayPlace(ItemStack stack) { return true; }
    public int getMaxStackSize(ItemStack stack) { return Math.min(container.getMaxStackSize(), stack.getMaxStackSize()); }
}
