package fox.org.mc.backyardlib.server;

import fox.org.mc.backyardlib.Backyardlib;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * An admin's view of another player's inventory: the target's 41 slots on top, the admin's own
 * inventory below, laid out for AdminInventoryScreen's 200 x 222 panel.
 */
public class AdminInventoryMenu extends AbstractContainerMenu {
    private static final int TARGET_SLOTS = 41;
    private final UUID targetId;

    // Client side: the target's UUID comes from AdminOpenInvPacket's extra data, and the slots are
    // filled from the server.
    public AdminInventoryMenu(int id, Inventory adminInventory, FriendlyByteBuf buf) {
        this(id, adminInventory, new SimpleContainer(TARGET_SLOTS), buf.m_130259_());
    }

    public AdminInventoryMenu(int id, Inventory adminInventory, Inventory targetInventory) {
        this(id, adminInventory, targetInventory, targetInventory.f_35978_.m_20148_());
    }

    private AdminInventoryMenu(int id, Inventory adminInventory, Container target, UUID targetId) {
        super(Backyardlib.ADMIN_INV_MENU.get(), id);
        this.targetId = targetId;
        // Target: main 0-35, armour 36-39 and offhand 40, nine to a row from y 18.
        for (int i = 0; i < TARGET_SLOTS; i++) {
            this.m_38897_(new Slot(target, i, 8 + (i % 9) * 18, 18 + (i / 9) * 18));
        }
        // Admin: main inventory from y 140, hotbar at y 198.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                this.m_38897_(new Slot(adminInventory, 9 + row * 9 + col, 8 + col * 18, 140 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            this.m_38897_(new Slot(adminInventory, col, 8 + col * 18, 198));
        }
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = this.f_38839_.get(index);
        if (!slot.m_6657_()) return ItemStack.f_41583_;
        ItemStack stack = slot.m_7993_();
        ItemStack original = stack.m_41777_();
        // Target slots go to the admin's inventory, the admin's slots to the target's main slots.
        boolean moved = index < TARGET_SLOTS
                ? this.m_38903_(stack, TARGET_SLOTS, this.f_38839_.size(), true)
                : this.m_38903_(stack, 0, 36, false);
        if (!moved) return ItemStack.f_41583_;
        if (stack.m_41619_()) slot.m_5852_(ItemStack.f_41583_);
        else slot.m_6654_();
        return original;
    }

    @Override
    public boolean m_6875_(Player player) {
        // Only the server knows who is online; the client copy stays open until the server closes it.
        return player.m_20194_() == null || player.m_20194_().m_6846_().m_11259_(targetId) != null;
    }
}
