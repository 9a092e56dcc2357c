/*
 * Carries an edited schedule from the client to the server and stores it under its room id. On the
 * wire it is the id string followed by the ScheduleData as a CompoundTag, and a missing tag
 * decodes as an empty ScheduleData. For senders where m_20310_(2) holds, handle passes the data to
 * ScheduleManager.updateSchedule and gives the sender a schedule paper bound to the room. It then
 * confirms with a green chat line and a toast.
 */
package fox.org.mc.backyardlib.network.school;

import fox.org.mc.backyardlib.item.ModItems;
import fox.org.mc.backyardlib.network.BackyardNetwork;
import fox.org.mc.backyardlib.school.ScheduleData;
import fox.org.mc.backyardlib.school.ScheduleManager;

import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class PacketSaveSchedule {
    private final String roomId;
    private final ScheduleData scheduleData;

    public PacketSaveSchedule(String roomId, ScheduleData scheduleData) {
        this.roomId = roomId;
        this.scheduleData = scheduleData;
    }

    public static void encode(PacketSaveSchedule msg, FriendlyByteBuf buf) {
        buf.m_130070_(msg.roomId);
        CompoundTag tag = new CompoundTag();
        msg.scheduleData.save(tag);
        buf.m_130079_(tag);
    }

    public static PacketSaveSchedule decode(FriendlyByteBuf buf) {
        String roomId = buf.m_130277_();
        CompoundTag tag = buf.m_130260_();
        ScheduleData data = new ScheduleData();
        if (tag != null) {
            data.load(tag);
        }
        return new PacketSaveSchedule(roomId, data);
    }

    public static void handle(final PacketSaveSchedule msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player != null && player.m_20310_(2)) { // เช็คสิทธิ์ Admin

                ScheduleManager manager = ScheduleManager.get(player.m_9236_());
                manager.updateSchedule(msg.roomId, msg.scheduleData);

                ItemStack paper = new ItemStack(ModItems.STUDENT_SCHEDULE_PAPER.get());
                // RoomID is the same tag key PacketGiveScheduleItem writes, so papers from either
                // path carry the room id under one key. Only their display names differ in
                // wording.
                paper.m_41784_().m_128359_("RoomID", msg.roomId); // ผูก ID ห้อง
                paper.m_41714_(Component.m_237113_("§eตารางเรียนห้อง: §f" + msg.roomId));

                // If m_36054_ reports false, the paper goes to m_36176_ instead. The chat line and
                // toast below follow either way.
                if (!player.m_150109_().m_36054_(paper)) {
                    player.m_36176_(paper, false);
                }

                player.m_213846_(Component.m_237113_("บันทึกตารางเรียนห้อง " + msg.roomId + " สำเร็จ").m_130940_(ChatFormatting.GREEN));
                BackyardNetwork.sendToast(player, "บันทึกสำเร็จ", "รับไอเท็มตารางเรียนแล้ว");

                
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
