// Stand-in for Minecraft's Container: numbered item slots (the helpers work through getItem/setItem).
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    int m_6643_();
    ItemStack m_8020_(int slot);
    void m_6836_(int slot, ItemStack stack);
    void m_6596_();

    default int getMaxStackSize() { return 64; }

    default ItemStack removeItemNoUpdate(int slot) {
        ItemStack cur = m_8020_(slot);
        m_6836_(slot, ItemStack.f_41583_);
        return cur;
    }

    default void clearContent() { for (int i = 0; i < m_6643_(); i++) m_6836_(i, ItemStack.f_41583_); }
}
