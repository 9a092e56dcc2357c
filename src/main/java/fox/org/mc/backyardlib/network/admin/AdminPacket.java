/*
 * Carries the mod's admin settings in both directions and applies them to ModConfiguration. When
 * the server receives it from a sender passing m_20310_(2), it stores the values, saves the
 * config, sets the sender's m_6842_ and m_20340_ flags and rebroadcasts the same packet to every
 * client. On a client, handle takes the else branch and copies the values into the local config
 * without saving.
 */
package fox.org.mc.backyardlib.network.admin;

import fox.org.mc.backyardlib.config.ModConfiguration;
import fox.org.mc.backyardlib.network.BackyardNetwork;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class AdminPacket {
    private final boolean adminMode, lockInventory, enableTime, isWhitelistMode, enableThirst;
    private final double realStart, realEnd;
    private final List<String> spawnList;
    private final List<String> bannedItems;

    public AdminPacket(boolean adminMode, boolean lockInventory, boolean enableTime, double realStart, double realEnd, boolean isWhitelistMode, List<String> spawnList, List<String> bannedItems, boolean enableThirst) {
        this.adminMode = adminMode; this.lockInventory = lockInventory; this.enableTime = enableTime; this.realStart = realStart; this.realEnd = realEnd;
        this.isWhitelistMode = isWhitelistMode; this.spawnList = spawnList; this.bannedItems = bannedItems; this.enableThirst = enableThirst;
    }
    public AdminPacket(FriendlyByteBuf buf) {
        // Read order must mirror toBytes exactly: three booleans, two doubles, a boolean, the
        // spawn list, the banned-item list, then a final boolean. Moving any field on one side
        // misreads every field after it.
        this.adminMode = buf.readBoolean(); this.lockInventory = buf.readBoolean(); this.enableTime = buf.readBoolean();
        this.realStart = buf.readDouble(); this.realEnd = buf.readDouble(); this.isWhitelistMode = buf.readBoolean();
        this.spawnList = buf.m_236838_(ArrayList::new, FriendlyByteBuf::m_130277_); this.bannedItems = buf.m_236838_(ArrayList::new, FriendlyByteBuf::m_130277_);
        this.enableThirst = buf.readBoolean();
    }
    public void toBytes(FriendlyByteBuf buf) {
        buf.writeBoolean(adminMode); buf.writeBoolean(lockInventory); buf.writeBoolean(enableTime);
        buf.writeDouble(realStart); buf.writeDouble(realEnd); buf.writeBoolean(isWhitelistMode);
        buf.m_236828_(spawnList, FriendlyByteBuf::m_130070_); buf.m_236828_(bannedItems, FriendlyByteBuf::m_130070_);
        buf.writeBoolean(enableThirst);
    }

    public static void handle(AdminPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            // A non-null sender means this copy arrived on the server, and a null sender on a
            // client selects the else branch. A server sender failing the check changes nothing
            // and triggers no broadcast.
            if (player != null) {
                // Client -> Server : ตรวจสิทธิ์ Admin
                if (player.m_20310_(2)) {
                    ModConfiguration.ADMIN_MODE.set(msg.adminMode);
                    ModConfiguration.LOCK_INVENTORY.set(msg.lockInventory);
                    ModConfiguration.ENABLE_TIME_SYNC.set(msg.enableTime);
                    ModConfiguration.REAL_START.set(msg.realStart);
                    ModConfiguration.REAL_END.set(msg.realEnd);
                    ModConfiguration.IS_WHITELIST_MODE.set(msg.isWhitelistMode);
                    // The lists are copied into new ArrayLists, so the config does not keep the
                    // packet's own list objects.
                    ModConfiguration.SPAWN_LIST.set(new ArrayList<>(msg.spawnList));
                    ModConfiguration.BANNED_ITEMS.set(new ArrayList<>(msg.bannedItems));
                    ModConfiguration.ENABLE_THIRST.set(msg.enableThirst);
                    // Only this server branch saves the spec; the client branch below sets the
                    // values without saving.
                    ModConfiguration.SPEC.save();
                    // adminMode true gives m_6842_(true) and m_20340_(false), and false reverses
                    // both, so the two calls always receive opposite values.
                    if (msg.adminMode) { player.m_6842_(true); player.m_20340_(false); }
                    else { player.m_6842_(false); player.m_20340_(true); }
                    // Broadcast ให้คนอื่นเห็น
                    BackyardNetwork.sendToAll(msg);
                }
            } else {
                // Server -> Client : Sync Data เสมอ
                ModConfiguration.ADMIN_MODE.set(msg.adminMode);
                ModConfiguration.LOCK_INVENTORY.set(msg.lockInventory);
                ModConfiguration.ENABLE_TIME_SYNC.set(msg.enableTime);
                ModConfiguration.REAL_START.set(msg.realStart);
                ModConfiguration.REAL_END.set(msg.realEnd);
                ModConfiguration.IS_WHITELIST_MODE.set(msg.isWhitelistMode);
                ModConfiguration.SPAWN_LIST.set(new ArrayList<>(msg.spawnList));
                ModConfiguration.BANNED_ITEMS.set(new ArrayList<>(msg.bannedItems));
                ModConfiguration.ENABLE_THIRST.set(msg.enableThirst);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
