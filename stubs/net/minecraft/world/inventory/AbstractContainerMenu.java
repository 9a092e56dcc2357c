// Stand-in for Minecraft's AbstractContainerMenu: a menu's slots and the stack carried on the cursor.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractContainerMenu {
    public final List<Slot> f_38839_ = new ArrayList<>();
    @Nullable private final MenuType<?> menuType;
    private ItemStack carried = ItemStack.f_41583_;

    /**
     * containerId is dropped here, where Minecraft keeps it as the menu's id.
     */
    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
    }

    @Nullable public MenuType<?> m_6772_() { return menuType; }
    protected Slot m_38897_(Slot slot) { f_38839_.add(slot); return slot; }

    public ItemStack m_142621_() { return carried; }
    public void m_142503_(ItemStack stack) { carried = stack; }
    /**
     * Both do nothing here, unlike Minecraft, which sends changed slots and the carried stack to
     * the client.
     */
    public void m_38946_() {}
    public void m_150429_() {}

    public abstract ItemStack m_7648_(Player player, int index);
    public abstract boolean m_6875_(Player player);

    /** The menu closed: the carried stack goes back to the player (or is dropped). */
    public void removed(Player player) {
        if (carried.m_41619_()) return;
        if (!player.m_150109_().m_36054_(carried)) player.m_36176_(carried, false);
        carried = ItemStack.f_41583_;
    }

    /** Moves the stack into slots [start, end): onto matching stacks first, then into empty slots. */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++) {
            for (int k = 0; k < end - start && !stack.m_41619_(); k++) {
                Slot s = f_38839_.get(reverse ? end - 1 - k : start + k);
                ItemStack cur = s.m_7993_();
                int room = s.getMaxStackSize(stack) - cur.m_41613_();
                if (pass == 0 ? cur.m_41619_() || !ItemStack.isSameItemSameTags(cur, stack) : !cur.m_41619_() || !s.mayPlace(stack)) continue;
                int n = Math.min(room, stack.m_41613_());
                if (n <= 0) continue;
                if (pass == 0) { cur.grow(n); s.m_6654_(); } else s.m_5852_(stack.copyWithCount(n));
                stack.m_41774_(n);
                moved = true;
            }
        }
        return moved;
    }
}
