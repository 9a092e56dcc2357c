/*
 * Handles a client request to add a room by name, with the name as the only field sent as one
 * string. For senders where m_20310_(2) holds, the server asks ScheduleManager for that name's
 * schedule and calls m_77762_. It then replies with every room id in a PacketOpenRoomList,
 * followed by a toast.
 */
package fox.org.mc.backyardlib.network.school;

import fox.org.mc.backyardlib.network.BackyardNetwork;
import fox.org.mc.backyardlib.school.ScheduleManager;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class PacketCreateRoom {
    private final String name;

    public PacketCreateRoom(String name) {
        this.name = name;
    }

    public static void encode(PacketCreateRoom msg, FriendlyByteBuf buf) {
        buf.m_130070_(msg.name);
    }

    public static PacketCreateRoom decode(FriendlyByteBuf buf) {
        return new PacketCreateRoom(buf.m_130277_());
    }

    public static void handle(final PacketCreateRoom msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player != null && player.m_20310_(2)) {
                ScheduleManager manager = ScheduleManager.get(player.m_9236_());

                // The returned ScheduleData is not kept. The room list below is read after this
                // call, so it reflects the manager as it stands once getSchedule returns.
                manager.getSchedule(msg.name);

                manager.m_77762_(); // สั่งบันทึก

                // ส่ง List ห้องใหม่กลับไป
                List<String> rooms = new ArrayList<String>(manager.getAllRoomIds());
                BackyardNetwork.sendToPlayer(new PacketOpenRoomList(rooms), player);
                BackyardNetwork.sendToast(player, "สำเร็จ", "สร้างห้อง " + msg.name + " แล้ว");
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
