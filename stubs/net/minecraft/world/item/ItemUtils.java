// Stand-in for Minecraft's ItemUtils: turning one item of a stack into a filled item.
package net.minecraft.world.item;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public final class ItemUtils {
    private ItemUtils() {}

    /**
     * Creative: the stack stays, and the player gets {@code filled} unless already carrying one.
     * Otherwise one item is used up: the filled item is returned when that emptied the stack, else it
     * goes to the inventory (or is dropped when full) and the shrunk stack is returned.
     */
    public static ItemStack m_41813_(ItemStack empty, Player player, ItemStack filled) {
        Inventory inv = player.m_150109_();
        if (player.m_150110_().f_35937_) {
            if (!inv.contains(filled)) inv.m_36054_(filled);
            return empty;
        }
        empty.m_41774_(1);
        if (empty.m_41619_()) return filled;
        if (!inv.m_36054_(filled)) player.m_36176_(filled, false);
        return empty;
    }
}
