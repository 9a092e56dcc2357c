/*
 * Carries a list of room strings to the client. encode writes the list, decode reads it back into
 * a new ArrayList using the matching element reader, and handle queues the update to run on the
 * main thread.
 */
package fox.org.mc.backyardlib.network.school;

import fox.org.mc.backyardlib.teams.SafePacketHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class PacketOpenRoomList {
    private final List<String> rooms;

    public PacketOpenRoomList(List<String> rooms) {
        this.rooms = rooms;
    }

    public static void encode(PacketOpenRoomList msg, FriendlyByteBuf buf) {
        buf.m_236828_(msg.rooms, FriendlyByteBuf::m_130070_);
    }

    public static PacketOpenRoomList decode(FriendlyByteBuf buf) {
        return new PacketOpenRoomList(buf.m_236838_(ArrayList::new, FriendlyByteBuf::m_130277_));
    }

    public static void handle(final PacketOpenRoomList msg, Supplier<NetworkEvent.Context> ctx) {
        // unsafeRunWhenOn calls SafePacketHandler only on the client. The packet is marked handled
        // right away, before the queued work runs.
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> SafePacketHandler.handleRoomListUpdate(msg.rooms)));
        ctx.get().setPacketHandled(true);
    }
}
