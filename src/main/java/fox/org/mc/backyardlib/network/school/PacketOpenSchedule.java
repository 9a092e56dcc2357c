/*
 * Carries a room id, an admin flag and a ScheduleData to the client, where handle opens the
 * schedule view through SafePacketHandler.openSchedule on the main thread. On the wire the order
 * is string, boolean, then the schedule saved into one CompoundTag. decode must read in exactly
 * that order, or the flag and tag would be misread.
 */
package fox.org.mc.backyardlib.network.school;

import fox.org.mc.backyardlib.school.ScheduleData;
import fox.org.mc.backyardlib.teams.SafePacketHandler;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class PacketOpenSchedule {
    private final String roomId;
    private final ScheduleData data;
    private final boolean isAdmin; // ตัวแปรเช็คสิทธิ์

    /**
     * The constructor takes id, flag and data, the same order the fields are written on the wire.
     * The data must not be null, because encode calls save on it.
     */
    public PacketOpenSchedule(String roomId, boolean isAdmin, ScheduleData data) {
        this.roomId = roomId;
        this.isAdmin = isAdmin;
        this.data = data;
    }

    public static void encode(PacketOpenSchedule msg, FriendlyByteBuf buf) {
        buf.m_130070_(msg.roomId);
        buf.writeBoolean(msg.isAdmin); // เขียน boolean
        CompoundTag tag = new CompoundTag();
        msg.data.save(tag);
        buf.m_130079_(tag);
    }

    public static PacketOpenSchedule decode(FriendlyByteBuf buf) {
        String roomId = buf.m_130277_();
        boolean isAdmin = buf.readBoolean(); // อ่าน boolean
        CompoundTag tag = buf.m_130260_();
        ScheduleData data = new ScheduleData();
        // A missing tag leaves a fresh, unloaded ScheduleData rather than null, so the client
        // still opens the view with an empty schedule.
        if (tag != null) data.load(tag);
        return new PacketOpenSchedule(roomId, isAdmin, data);
    }

    public static void handle(final PacketOpenSchedule msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> SafePacketHandler.openSchedule(msg.roomId, msg.isAdmin, msg.data)));
        ctx.get().setPacketHandled(true);
    }
}
