/*
 * Static entry points for client-side packet handling. The first three forward data to
 * ClientPacketHandler, and the last two open schedule screens directly.
 */
package fox.org.mc.backyardlib.teams;

import fox.org.mc.backyardlib.client.gui.ScheduleEditScreen;
import fox.org.mc.backyardlib.client.gui.ScheduleScreen;
import fox.org.mc.backyardlib.network.player.ToastPacket;
import fox.org.mc.backyardlib.school.ScheduleData;

import java.util.List;

import net.minecraft.client.Minecraft;

public class SafePacketHandler {
    /**
     * The two strings are wrapped in a new ToastPacket so that the single packet-based handler can
     * be reused.
     */
    public static void handleToast(String title, String msg) { ClientPacketHandler.handleToastPacket(new ToastPacket(title, msg)); }
    public static void handleWhitelist(List<String> names) { ClientPacketHandler.handleSyncWhitelist(names); }

    public static void handleRoomListUpdate(List<String> rooms) {
        ClientPacketHandler.handleRoomListUpdate(rooms);
    }

    // 客户端打开查看/编辑界面
    public static void openSchedule(String roomId, boolean isAdmin, ScheduleData data) {
        // A new screen is built from the data every time and handed to m_91152_, whatever screen
        // is currently open.
        Minecraft.m_91087_().m_91152_(new ScheduleScreen(roomId, isAdmin, data));
    }

    public static void openScheduleEdit(String roomId, ScheduleData data) {
        Minecraft.m_91087_().m_91152_(new ScheduleEditScreen(roomId, data));
    }
}
