/*
 * Carries a room id and its ScheduleData to the client, where handle opens the editor through
 * SafePacketHandler.openScheduleEdit. It is the reply sent by PacketRequestScheduleData's handler.
 * On the wire it is the id string followed by the schedule saved into one CompoundTag.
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

public class PacketOpenScheduleEdit {
    private final String roomId;
    private final ScheduleData data;

    public PacketOpenScheduleEdit(String roomId, ScheduleData data) {
        this.roomId = roomId;
        this.data = data;
    }

    public static void encode(PacketOpenScheduleEdit msg, FriendlyByteBuf buf) {
        buf.m_130070_(msg.roomId);
        CompoundTag tag = new CompoundTag();
        msg.data.save(tag);
        buf.m_130079_(tag);
    }

    public static PacketOpenScheduleEdit decode(FriendlyByteBuf buf) {
        String roomId = buf.m_130277_();
        CompoundTag tag = buf.m_130260_();
        ScheduleData data = new ScheduleData();
        // When no tag is read, the packet still holds a new, unloaded ScheduleData, so the editor
        // never receives null.
        if (tag != null) data.load(tag);
        return new PacketOpenScheduleEdit(roomId, data);
    }

    public static void handle(final PacketOpenScheduleEdit msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> SafePacketHandler.openScheduleEdit(msg.roomId, msg.data)));
        ctx.get().setPacketHandled(true);
    }
}
