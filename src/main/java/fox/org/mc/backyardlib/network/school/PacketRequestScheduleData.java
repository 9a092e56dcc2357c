/*
 * Asks the server for one room's schedule by id. For senders where m_20310_(2) holds, handle
 * fetches the ScheduleData from ScheduleManager.getSchedule and returns it inside a
 * PacketOpenScheduleEdit, which opens the editor on the client. Otherwise nothing is sent.
 */
package fox.org.mc.backyardlib.network.school;

import fox.org.mc.backyardlib.network.BackyardNetwork;
import fox.org.mc.backyardlib.school.ScheduleData;
import fox.org.mc.backyardlib.school.ScheduleManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class PacketRequestScheduleData {
    private final String roomId;

    public PacketRequestScheduleData(String roomId) {
        this.roomId = roomId;
    }

    public static void encode(PacketRequestScheduleData msg, FriendlyByteBuf buf) {
        buf.m_130070_(msg.roomId);
    }

    public static PacketRequestScheduleData decode(FriendlyByteBuf buf) {
        return new PacketRequestScheduleData(buf.m_130277_());
    }

    public static void handle(final PacketRequestScheduleData msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player != null && player.m_20310_(2)) {
                // ดึงข้อมูลตารางเรียนจาก Manager
                ScheduleManager manager = ScheduleManager.get(player.m_9236_());
                // This is the same getSchedule call that PacketCreateRoom makes. Its result is
                // passed on unchanged, and the reply's encode calls save on it, so it must not be
                // null.
                ScheduleData data = manager.getSchedule(msg.roomId);
                
                // ส่งกลับไปเปิดหน้าแก้ไขจัดตาราง
                BackyardNetwork.sendToPlayer(new PacketOpenScheduleEdit(msg.roomId, data), player);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
