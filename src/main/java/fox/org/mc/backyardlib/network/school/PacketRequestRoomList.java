/*
 * An empty request from the client for the list of rooms. On the server, for senders where
 * m_20310_(2) holds, handle copies ScheduleManager's room ids into a new list and replies with a
 * PacketOpenRoomList. Other senders get no reply at all.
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

public class PacketRequestRoomList {
    
    // Constructor ว่างๆ
    public PacketRequestRoomList() {}

    /**
     * Writes nothing because the packet has no fields, and decode likewise reads no bytes and just
     * builds a new instance.
     */
    public static void encode(PacketRequestRoomList msg, FriendlyByteBuf buf) {
    }

    public static PacketRequestRoomList decode(FriendlyByteBuf buf) {
        return new PacketRequestRoomList();
    }

    public static void handle(final PacketRequestRoomList msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player != null && player.m_20310_(2)) {
                // ดึงข้อมูลทั้งหมด
                ScheduleManager manager = ScheduleManager.get(player.m_9236_());
                List<String> rooms = new ArrayList<String>(manager.getAllRoomIds());
                
                // ห่อ (Wrap) แล้วส่งกลับไป
                BackyardNetwork.sendToPlayer(new PacketOpenRoomList(rooms), player);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
