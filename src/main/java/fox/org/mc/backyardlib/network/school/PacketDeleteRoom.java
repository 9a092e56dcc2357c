/*
 * Handles a client request to delete a room by id. For senders where m_20310_(2) holds, the server
 * calls ScheduleManager.deleteSchedule, then sends the remaining room ids back in a
 * PacketOpenRoomList and confirms with a toast. toBytes and the buffer constructor carry the id as
 * one string.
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

public class PacketDeleteRoom {
    private final String roomId;

    public PacketDeleteRoom(String roomId) {
        this.roomId = roomId;
    }

    public PacketDeleteRoom(FriendlyByteBuf buf) {
        this.roomId = buf.m_130277_();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130070_(roomId);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context ctx = supplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            if (player != null && player.m_20310_(2)) {
                ScheduleManager manager = ScheduleManager.get(player.m_9236_());
                manager.deleteSchedule(roomId);

                // ส่ง List ห้องใหม่กลับไปอัปเดต UI
                List<String> updatedRooms = new ArrayList<String>(manager.getAllRoomIds());
                BackyardNetwork.sendToPlayer(new PacketOpenRoomList(updatedRooms), player);
                BackyardNetwork.sendToast(player, "ระบบ", "ลบห้อง " + roomId + " สำเร็จ");
                
            }
        });
        return true;
    }
}
