// Stand-in for Minecraft's Inventory: 41 slots (0-35 main, 0-8 being the hotbar; 36-39 armour; 40 offhand).
package net.minecraft.world.entity.player;

import java.util.Arrays;
import java.util.List;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final List<ItemStack> f_35974_ = slots(36);
    public final List<ItemStack> armor = slots(4);
    public final List<ItemStack> offhand = slots(1);
    public int f_35977_;
    public final Player f_35978_;

    public Inventory(Player player) { this.f_35978_ = player; }

    private static List<ItemStack> slots(int n) {
        ItemStack[] a = new ItemStack[n];
        Arrays.fill(a, ItemStack.f_41583_);
        return Arrays.asList(a);
    }

    @Override public int m_6643_() { return 41; }
    @Override public ItemStack m_8020_(int i) {
        if (i < 0 || i >= 41) return ItemStack.f_41583_;
        return i < 36 ? f_35974_.get(i) : i < 40 ? armor.get(i - 36) : offhand.get(0);
    }
    @Override public void m_6836_(int i, ItemStack s) {
        if (i < 36) f_35974_.set(i, s); else if (i < 40) armor.set(i - 36, s); else offhand.set(0, s);
    }
    /**
     * Does nothing here, where Minecraft's inventory counts each change.
     */
    @Override public void m_6596_() {}

    public ItemStack getSelected() { return f_35977_ >= 0 && f_35977_ < 9 ? f_35974_.get(f_35977_) : ItemStack.f_41583_; }

    public boolean contains(ItemStack stack) {
        for (int i = 0; i < 41; i++) if (!m_8020_(i).m_41619_() && ItemStack.isSameItemSameTags(m_8020_(i), stack)) return true;
        return false;
    }

    /**
     * Puts the stack in: first onto matching stacks (held slot, offhand, then main slots 0-35), then into
     * empty main slots. The stack passed in keeps what did not fit; true when it all went in.
     */
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) return false;
        int max = Math.min(stack.getMaxStackSize(), getMaxStackSize());
        int[] order = new int[38];
        order[0] = f_35977_; order[1] = 40;
        for (int i = 0; i < 36; i++) order[i + 2] = i;
        for (int i : order) {
            ItemStack cur = m_8020_(i);
            if (stack.m_41619_()) break;
            if (cur.m_41619_() || !ItemStack.isSameItemSameTags(cur, stack) || cur.m_41613_() >= max) continue;
            int n = Math.min(max - cur.m_41613_(), stack.m_41613_());
            cur.grow(n); stack.m_41774_(n);
        }
        for (int i = 0; i < 36 && !stack.m_41619_(); i++) {
            if (!f_35974_.get(i).m_41619_()) continue;
            int n = Math.min(max, stack.m_41613_());
            f_35974_.set(i, stack.copyWithCount(n));
            stack.m_41774_(n);
        }
        m_6596_();
        return stack.m_41619_();
    }

    /** Saves the non-empty slots under their slot numbers, plus the selected slot. */
    public CompoundTag save(CompoundTag out) {
        // Unlike Minecraft, which saves a list of stacks each tagged with a Slot byte and keeps
        // the selected slot with the player, this keys one compound by slot number and stores the
        // selected slot in it.
        for (int i = 0; i < 41; i++) if (!m_8020_(i).m_41619_()) out.m_128365_(String.valueOf(i), m_8020_(i).save(new CompoundTag()));
        out.m_128405_("Selected", f_35977_);
        return out;
    }

    public void load(CompoundTag in) {
        clearContent();
        for (int i = 0; i < 41; i++) if (in.m_128441_(String.valueOf(i))) m_6836_(i, ItemStack.of(in.m_128469_(String.valueOf(i))));
        f_35977_ = in.m_128451_("Selected");
    }
}
