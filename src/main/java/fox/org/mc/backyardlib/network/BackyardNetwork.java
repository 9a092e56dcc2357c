/*
 * Sets up one Forge SimpleChannel for the mod, registers every message type on it, and offers
 * helpers to send to all clients, to the server or to one player. register() must run before any
 * send helper, because CHANNEL stays null until it is assigned there. The two nested messages form
 * a request and reply pair. A client sends RequestWhitelistPacket, the server answers that sender
 * with a SyncWhitelistPacket holding a list of names, and the client passes the list to
 * SafePacketHandler.
 */
package fox.org.mc.backyardlib.network;

import fox.org.mc.backyardlib.network.admin.AdminOpenInvPacket;
import fox.org.mc.backyardlib.network.admin.AdminPacket;
import fox.org.mc.backyardlib.network.admin.GlobalSpawnPacket;
import fox.org.mc.backyardlib.network.player.PlayerPacket;
import fox.org.mc.backyardlib.network.player.ScalePacket;
import fox.org.mc.backyardlib.network.player.ThirstSyncPacket;
import fox.org.mc.backyardlib.network.player.ToastPacket;
import fox.org.mc.backyardlib.network.school.PacketCreateRoom;
import fox.org.mc.backyardlib.network.school.PacketDeleteRoom;
import fox.org.mc.backyardlib.network.school.PacketGiveScheduleItem;
import fox.org.mc.backyardlib.network.school.PacketOpenRoomList;
import fox.org.mc.backyardlib.network.school.PacketOpenSchedule;
import fox.org.mc.backyardlib.network.school.PacketOpenScheduleEdit;
import fox.org.mc.backyardlib.network.school.PacketRequestRoomList;
import fox.org.mc.backyardlib.network.school.PacketRequestScheduleData;
import fox.org.mc.backyardlib.network.school.PacketSaveSchedule;
import fox.org.mc.backyardlib.teams.SafePacketHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class BackyardNetwork {
    /**
     * Both sides advertise this string and accept a peer only if the peer's string equals it
     * exactly, so changing it stops older peers from connecting on this channel.
     */
    private static final String PROTOCOL_VERSION = "1";
    public static SimpleChannel CHANNEL;
    /**
     * Every registration below shares this counter and takes its current value before incrementing
     * it, so ids follow registration order starting at 0.
     */
    private static int packetId = 0;

    public static void register() {
        CHANNEL = NetworkRegistry.newSimpleChannel(
                ResourceLocation.fromNamespaceAndPath("backyardlib", "main_channel"),
                () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals
        );

        // Ids depend only on order: this message gets 0, ToastPacket gets 9 and
        // SyncWhitelistPacket gets 17. Client and server must run the same sequence, so inserting
        // a message anywhere but the end shifts every later id.
        CHANNEL.registerMessage(packetId++, PacketRequestRoomList.class, PacketRequestRoomList::encode, PacketRequestRoomList::decode, PacketRequestRoomList::handle);
        CHANNEL.registerMessage(packetId++, PacketOpenRoomList.class, PacketOpenRoomList::encode, PacketOpenRoomList::decode, PacketOpenRoomList::handle);
        CHANNEL.registerMessage(packetId++, PacketCreateRoom.class, PacketCreateRoom::encode, PacketCreateRoom::decode, PacketCreateRoom::handle);
        // Messages registered with toBytes and ::new decode through a constructor that reads the
        // buffer, rather than a static decode method. Either way, the reader must take fields in
        // the order the writer puts them.
        CHANNEL.registerMessage(packetId++, PacketDeleteRoom.class, PacketDeleteRoom::toBytes, PacketDeleteRoom::new, PacketDeleteRoom::handle);
        CHANNEL.registerMessage(packetId++, PacketGiveScheduleItem.class, PacketGiveScheduleItem::toBytes, PacketGiveScheduleItem::new, PacketGiveScheduleItem::handle);
        CHANNEL.registerMessage(packetId++, PacketRequestScheduleData.class, PacketRequestScheduleData::encode, PacketRequestScheduleData::decode, PacketRequestScheduleData::handle);
        CHANNEL.registerMessage(packetId++, PacketOpenScheduleEdit.class, PacketOpenScheduleEdit::encode, PacketOpenScheduleEdit::decode, PacketOpenScheduleEdit::handle);
        CHANNEL.registerMessage(packetId++, PacketSaveSchedule.class, PacketSaveSchedule::encode, PacketSaveSchedule::decode, PacketSaveSchedule::handle);
        CHANNEL.registerMessage(packetId++, PacketOpenSchedule.class, PacketOpenSchedule::encode, PacketOpenSchedule::decode, PacketOpenSchedule::handle);

        CHANNEL.registerMessage(packetId++, ToastPacket.class, ToastPacket::encode, ToastPacket::decode, ToastPacket::handle);
        CHANNEL.registerMessage(packetId++, ScalePacket.class, ScalePacket::encode, ScalePacket::decode, ScalePacket::handle);
        CHANNEL.registerMessage(packetId++, PlayerPacket.class, PlayerPacket::toBytes, PlayerPacket::new, PlayerPacket::handle);
        CHANNEL.registerMessage(packetId++, AdminPacket.class, AdminPacket::toBytes, AdminPacket::new, AdminPacket::handle);
        CHANNEL.registerMessage(packetId++, AdminOpenInvPacket.class, AdminOpenInvPacket::toBytes, AdminOpenInvPacket::new, AdminOpenInvPacket::handle);
        CHANNEL.registerMessage(packetId++, ThirstSyncPacket.class, ThirstSyncPacket::toBytes, ThirstSyncPacket::new, ThirstSyncPacket::handle);
        CHANNEL.registerMessage(packetId++, GlobalSpawnPacket.class, GlobalSpawnPacket::toBytes, GlobalSpawnPacket::new, GlobalSpawnPacket::handle);

        // Custom Whitelist Management Packets
        CHANNEL.registerMessage(packetId++, RequestWhitelistPacket.class, RequestWhitelistPacket::encode, RequestWhitelistPacket::decode, RequestWhitelistPacket::handle);
        CHANNEL.registerMessage(packetId++, SyncWhitelistPacket.class, SyncWhitelistPacket::encode, SyncWhitelistPacket::decode, SyncWhitelistPacket::handle);
    }

    /**
     * PacketDistributor.ALL and PLAYER send from the server to clients, while sendToServer sends
     * from a client to the server.
     */
    public static void sendToAll(Object msg) { CHANNEL.send(PacketDistributor.ALL.noArg(), msg); }
    public static void sendToServer(Object msg) { CHANNEL.sendToServer(msg); }
    public static void sendToPlayer(Object msg, ServerPlayer player) { CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), msg); }

    /**
     * A null player is skipped, so nothing reaches the distributor.
     */
    public static void sendToast(ServerPlayer player, String title, String msg) {
        if (player != null) sendToPlayer(new ToastPacket(title, msg), player);
    }

    /**
     * Carries no data: encode writes nothing, and decode just builds a new instance.
     */
    public static class RequestWhitelistPacket {
        public static void encode(RequestWhitelistPacket msg, FriendlyByteBuf buf) {}
        public static RequestWhitelistPacket decode(FriendlyByteBuf buf) { return new RequestWhitelistPacket(); }
        public static void handle(RequestWhitelistPacket msg, Supplier<NetworkEvent.Context> ctx) {
            // The lambda runs later on the main thread, while setPacketHandled below runs at once
            // so the message counts as handled.
            ctx.get().enqueueWork(() -> {
                ServerPlayer player = ctx.get().getSender();
                // getSender() is null when the message arrives on a client, so a reply goes out
                // only when the server receives it from a sender passing m_20310_(2). Any other
                // case is dropped without a reply.
                if (player != null && player.m_20310_(2)) {
                    // Get whitelist names from the server's player list
                    String[] whitelistNames = player.m_20194_().m_6846_().m_11306_();
                    // The array is copied into an ArrayList, and the reply goes only to the player
                    // who asked.
                    List<String> names = new ArrayList<>(Arrays.asList(whitelistNames));
                    sendToPlayer(new SyncWhitelistPacket(names), player);
                }
            });
            ctx.get().setPacketHandled(true);
        }
    }

    public static class SyncWhitelistPacket {
        private final List<String> names;
        public SyncWhitelistPacket(List<String> names) { this.names = names; }
        /**
         * The wire format is an int count followed by that many strings. For example, ["a","b"]
         * becomes 2, "a", "b", and an empty list is just 0.
         */
        public static void encode(SyncWhitelistPacket msg, FriendlyByteBuf buf) {
            buf.writeInt(msg.names.size());
            for (String name : msg.names) buf.m_130070_(name);
        }
        public static SyncWhitelistPacket decode(FriendlyByteBuf buf) {
            int size = buf.readInt();
            List<String> names = new ArrayList<>();
            for (int i = 0; i < size; i++) names.add(buf.m_130277_());
            return new SyncWhitelistPacket(names);
        }
        public static void handle(SyncWhitelistPacket msg, Supplier<NetworkEvent.Context> ctx) {
            // DistExecutor runs the inner supplier only on the client dist, so on a dedicated
            // server this does nothing.
            ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                    () -> () -> SafePacketHandler.handleWhitelist(msg.names)));
            ctx.get().setPacketHandled(true);
        }
    }
}
