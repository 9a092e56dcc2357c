// Stand-in for Minecraft's InventoryMenu: the player's own menu, one slot per inventory slot (menu slot i is inventory slot i).
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class InventoryMenu extends AbstractContainerMenu {
    public InventoryMenu(Inventory inv) {
        super(null, 0);
        for (int i = 0; i < 9; i++) m_38897_(new Slot(inv, i, 8 + i * 18, 142));
        for (int i = 9; i < 36; i++) m_38897_(new Slot(inv, i, 8 + (i % 9) * 18, 84 + (i / 9 - 1) * 18));
        for (int i = 36; i < 40; i++) m_38897_(new Slot(inv, i, 8, 8 + (39 - i) * 18));
        m_38897_(new Slot(inv, 40, 77, 62));
    }

    /** Hotbar to main slots, main slots to hotbar, armour and offhand to either. */
    @Override public ItemStack m_7648_(Player player, int index) {
        Slot slot = f_38839_.get(index);
        if (!slot.m_6657_()) return ItemStack.f_41583_;
        ItemStack stack = slot.m_7993_(), original = stack.m_41777_();
        boolean moved = index < 9 ? m_38903_(stack, 9, 36, false) : index < 36 ? m_38903_(stack, 0, 9, false) : m_38903_(stack, 0, 36, false);
        if (!moved) return ItemStack.f_41583_;
        if (stack.m_41619_()) slot.m_5852_(ItemStack.f_41583_); else slot.m_6654_();
        return original;
    }

    @Override public boolean m_6875_(Player player) { return true; }
}
