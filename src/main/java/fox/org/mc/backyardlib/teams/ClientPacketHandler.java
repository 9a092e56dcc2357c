/*
 * Client-side reactions to server packets. A toast packet becomes both a BackyardToast and a
 * coloured line of text. Whitelist names reach only an AdminDashboardScreen that is already open.
 * Room lists either refresh an open ScheduleListScreen or open a new one.
 */
package fox.org.mc.backyardlib.teams;

import fox.org.mc.backyardlib.client.gui.AdminDashboardScreen;
import fox.org.mc.backyardlib.client.gui.ScheduleListScreen;
import fox.org.mc.backyardlib.network.player.ToastPacket;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ClientPacketHandler {
    public static void handleToastPacket(ToastPacket msg) {
        Minecraft mc = Minecraft.m_91087_();
        // Without f_91074_ neither the toast nor the text line is produced, so the packet is
        // dropped.
        if (mc.f_91074_ == null) return;
        mc.m_91300_().m_94922_(new BackyardToast(Component.m_237113_(msg.getTitle()), Component.m_237113_(msg.getMsg())));
        // §6 makes the bracketed title gold and §f makes the message white.
        mc.f_91074_.m_213846_(Component.m_237113_("§6[" + msg.getTitle() + "] §f" + msg.getMsg()));
    }

    public static void handleSyncWhitelist(List<String> names) {
        Minecraft mc = Minecraft.m_91087_();
        // If another screen is showing, the names are discarded and nothing is stored for later.
        if (mc.f_91080_ instanceof AdminDashboardScreen dashboard) {
            dashboard.updateWhitelistData(names);
        }
    }

    public static void handleRoomListUpdate(List<String> rooms) {
        Minecraft mc = Minecraft.m_91087_();

        // 情况 A: 如果 ScheduleListScreen 已经打开，刷新它
        if (mc.f_91080_ instanceof ScheduleListScreen listScreen) {
            listScreen.updateRooms(rooms);
        }

        // 情况 B: 否则直接打开 ScheduleListScreen
        else {
            // Any other current screen, or none, is replaced by a fresh list built from the
            // received rooms.
            mc.m_91152_(new ScheduleListScreen(rooms));
        }
    }
}
