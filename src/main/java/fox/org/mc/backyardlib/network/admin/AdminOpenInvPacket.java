/*
 * Asks the server to open, for the sender, a menu showing the inventory of another player found by
 * UUID. toBytes writes the UUID and the buffer constructor reads it back. handle then checks the
 * sender and looks up the target before opening the screen.
 */
package fox.org.mc.backyardlib.network.admin;

import fox.org.mc.backyardlib.server.AdminInventoryMenu;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkHooks;

public class AdminOpenInvPacket {
    private final UUID targetId;

    public AdminOpenInvPacket(UUID targetId) {
        this.targetId = targetId;
    }

    public AdminOpenInvPacket(FriendlyByteBuf buf) {
        this.targetId = buf.m_130259_();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130077_(targetId);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            ServerPlayer admin = context.getSender();
            // ตรวจสอบสิทธิ์ Server-side
            if (admin != null && admin.m_20310_(2)) {
                ServerPlayer target = admin.f_8924_.m_6846_().m_11259_(targetId);
                // If no player with targetId is found, no screen opens and nothing is sent back.
                if (target != null) {
                    // The menu wraps the target's m_150109_() directly, and targetId is written as
                    // extra screen data so the client side receives it as well.
                    NetworkHooks.openScreen(admin, new SimpleMenuProvider(
                            (id, inv, p) -> new AdminInventoryMenu(id, inv, target.m_150109_()),
                            Component.m_237113_("Inventory: " + target.m_7755_().getString())
                    ), buf -> buf.m_130077_(targetId));
                }
            }
        });
        context.setPacketHandled(true);
        return true;
    }
}
