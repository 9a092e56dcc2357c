// Stand-in for Minecraft's Container: numbered item slots (the removal helpers work through getItem/setItem).
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface Container {
    int m_6643_();
    ItemStack m_8020_(int slot);
    void m_6836_(int slot, ItemStack stack);
    void m_6596_();

    default int getMaxStackSize() { return 64; }
    default boolean stillValid(Player player) { return true; }

    default boolean isEmpty() {
        for (int i = 0; i < m_6643_(); i++) if (!m_8020_(i).m_41619_()) return false;
        return true;
    }

    /** Takes up to n items out of a slot. */
    default ItemStack removeItem(int slot, int n) {
        ItemStack cur = m_8020_(slot);
        if (cur.m_41619_() || n <= 0) return ItemStack.f_41583_;
        ItemStack out = cur.copyWithCount(Math.min(n, cur.m_41613_()));
        cur.m_41774_(out.m_41613_());
        if (cur.m_41619_()) m_6836_(slot, ItemStack.f_41583_);
        m_6596_();
        return out;
    }

    default ItemStack removeItemNoUpdate(int slot) {
        ItemStack cur = m_8020_(slot);
        m_6836_(slot, ItemStack.f_41583_);
        return cur;
    }

    default void clearContent() { for (int i = 0; i < m_6643_(); i++) m_6836_(i, ItemStack.f_41583_); }
}
