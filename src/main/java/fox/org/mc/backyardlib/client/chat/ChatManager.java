/*
 * Holds the two-tab chat state that ChatHandler and ChatScreenUI share: the selected tab, capped
 * histories, unread counters and a refresh flag. Switching tabs resets that tab's counter and
 * replays its history into the chat display.
 */
package fox.org.mc.backyardlib.client.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public class ChatManager {
    public static int currentTab = 0; //0=Player Talk, 1=System
    public static boolean isRefreshing = false;

    private static final List<Component> playerHistory = new ArrayList<>();
    private static final List<Component> systemHistory = new ArrayList<>();

    public static int playerUnread = 0;
    public static int systemUnread = 0;

    /**
     * Each history keeps at most 100 entries, so the 101st add drops the oldest at index 0. Unread
     * counts rise only for the tab not being shown.
     */
    public static void addMessage(Component message, boolean isSystem) {
        if (isSystem) {
            systemHistory.add(message);
            if (systemHistory.size() > 100) systemHistory.remove(0);
            if (currentTab != 1) systemUnread++;
        } else {
            playerHistory.add(message);  
            if (playerHistory.size() > 100) playerHistory.remove(0);
            if (currentTab != 0) playerUnread++;
        }
    }

    public static void switchTab(int tabIndex) {
        // Selecting the tab that is already open does nothing, so no replay happens.
        if (currentTab == tabIndex) return;
        currentTab = tabIndex;

        if (tabIndex == 0) playerUnread = 0;
        else if (tabIndex == 1) systemUnread = 0;

        refreshChatGui();
    }

    public static void refreshChatGui() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91065_ == null || mc.f_91065_.m_93076_() == null) return;

        // Re-adding history must not be caught again by ChatHandler
        isRefreshing = true;
        try {
            mc.f_91065_.m_93076_().m_93795_(false);
            // Replays in stored order, oldest first.
            List<Component> targetList = (currentTab == 0) ? playerHistory : systemHistory;
            for (Component msg : targetList) {
                mc.f_91065_.m_93076_().m_93785_(msg);
            }
        } finally {
            // Reset in finally so that a failure during the replay cannot leave ChatHandler
            // ignoring all later chat.
            isRefreshing = false;
        }
    }
}
