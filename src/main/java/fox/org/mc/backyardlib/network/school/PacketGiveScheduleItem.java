/*
 * Hands a schedule paper item bound to a room id to senders where m_20310_(2) holds. The room id
 * travels as one string. The created stack carries the id under the tag key RoomID and gets a
 * display name built from it, and a toast then confirms the handout.
 */
package fox.org.mc.backyardlib.network.school;

import fox.org.mc.backyardlib.item.ModItems;
import fox.org.mc.backyardlib.network.BackyardNetwork;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class PacketGiveScheduleItem {
    private final String roomId;

    public PacketGiveScheduleItem(String roomId) { this.roomId = roomId; }
    public PacketGiveScheduleItem(FriendlyByteBuf buf) { this.roomId = buf.m_130277_(); }

    public void toBytes(FriendlyByteBuf buf) { buf.m_130070_(roomId); }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context ctx = supplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer p = ctx.getSender();
            if (p != null && p.m_20310_(2)) {
                ItemStack stack = new ItemStack(ModItems.STUDENT_SCHEDULE_PAPER.get());
                CompoundTag tag = stack.m_41784_();
                tag.m_128359_("RoomID", roomId);
                stack.m_41751_(tag);
                stack.m_41714_(Component.m_237113_("§eตารางเรียน: §f" + roomId));
                // If m_36054_ reports false, the same stack goes to m_36176_ with false as its
                // second argument. The toast below is sent in either case.
                if (!p.m_150109_().m_36054_(stack)) p.m_36176_(stack, false);
                BackyardNetwork.sendToast(p,"เสกไอเทม", "รับตารางเรียนห้อง " + roomId);
            }
        });
        return true;
    }
}
