/*
 * Drives the chat screen's two tabs and the toast packet through the shared client the way a
 * player would, with key presses and clicks on drawn text. tab opens the chat, clicks a label and
 * closes it. Visiting ระบบ and then ทั่วไป before each test clears both unread counters and leaves
 * ทั่วไป selected, which is the state every test starts from and returns to.
 */
package fox.org.mc.backyardlib.client;

import static org.junit.jupiter.api.Assertions.*;

import fox.org.mc.backyardlib.TestGame;
import fox.org.mc.backyardlib.client.chat.ChatManager;
import fox.org.mc.backyardlib.network.BackyardNetwork;
import fox.org.mc.backyardlib.teams.BackyardToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.toasts.Toast;
import net.minecraft.network.chat.Component;
import net.minecraftforge.fml.StandinLauncher;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ChatAndToastTest {
    final Minecraft mc = TestGame.boot();
    final UUID ann = UUID.randomUUID();

    /** Opens the chat screen, clicks the tab's label and closes the chat. */
    void tab(String label) {
        mc.m_91152_(null);
        mc.keyPress(84);
        ClientPlay.click(label);
        mc.m_91152_(null);
    }

    List<String> chat() { return mc.f_91065_.m_93076_().lines(); }

    @BeforeEach
    void noUnread() {
        tab("ระบบ");
        tab("ทั่วไป");
    }

    @AfterEach
    void restore() { tab("ทั่วไป"); }

    @Test
    void chatTabsKeepPlayerAndSystemLinesApartAndAClickedTabReplaysItsHistory() {
        // A line with a sender UUID and a whisper line stay in the ทั่วไป tab. The other system
        // line only raises the ระบบ tab's unread badge to 1.
        mc.receiveChat(Component.m_237113_("<Ann> hi"), ann);
        mc.receiveChat(Component.m_237113_("Server restarts soon"), false);
        mc.receiveChat(Component.m_237113_("Bob whispers to you: psst"), false);
        assertTrue(chat().containsAll(List.of("<Ann> hi", "Bob whispers to you: psst")));
        assertFalse(chat().contains("Server restarts soon"));
        mc.keyPress(84);
        assertTrue(mc.renderFrame().texts().contains("1"), "unread badge on the system tab");
        ClientPlay.click("ระบบ");
        assertFalse(mc.renderFrame().texts().contains("1"));
        assertTrue(chat().contains("Server restarts soon"));
        assertFalse(chat().contains("<Ann> hi"));
        // While ระบบ is shown, a new player line is hidden and counted as unread instead.
        mc.receiveChat(Component.m_237113_("<Ann> again"), ann);
        assertFalse(chat().contains("<Ann> again"));
        assertEquals(1, ChatManager.playerUnread);
        ClientPlay.click("ทั่วไป");
        assertEquals(0, ChatManager.playerUnread);
        assertTrue(chat().containsAll(List.of("<Ann> hi", "Bob whispers to you: psst", "<Ann> again")));
        assertFalse(chat().contains("Server restarts soon"));
    }

    @Test
    void historyKeepsTheLastHundredAndUnreadCountsOnlyTheOtherTab() throws Exception {
        // With 105 system lines the counter holds 105 but the badge shows 9+. The history keeps
        // only the last 100, sys 5 through sys 104.
        for (int i = 0; i < 105; i++) mc.receiveChat(Component.m_237113_("sys " + i), false);
        mc.receiveChat(Component.m_237113_("<Ann> here"), ann);
        assertEquals(105, ChatManager.systemUnread);
        assertEquals(0, ChatManager.playerUnread);
        mc.keyPress(84);
        assertTrue(mc.renderFrame().texts().contains("9+"));
        ClientPlay.click("ระบบ");
        assertEquals(0, ChatManager.systemUnread);
        Field history = ChatManager.class.getDeclaredField("systemHistory");
        history.setAccessible(true);
        assertEquals(100, ((List<?>) history.get(null)).size());
        assertEquals("sys 5", chat().get(0));
        assertEquals("sys 104", chat().get(99));
        // A line for the tab currently shown does not count as unread.
        mc.receiveChat(Component.m_237113_("sys more"), false);
        assertEquals(0, ChatManager.systemUnread);
    }

    @Test
    void toastPacketShowsAToastAndAChatLineUntilFiveSeconds() {
        BackyardNetwork.sendToast(StandinLauncher.player(), "Hello", "World");
        List<Toast> all = mc.m_91300_().history;
        Toast toast = all.get(all.size() - 1);
        assertInstanceOf(BackyardToast.class, toast);
        assertTrue(chat().contains("§6[Hello] §fWorld"));
        // The toast title is drawn in this colour. The toast is still listed after 4999 ms of the
        // client clock and is gone at exactly 5000.
        assertEquals(0xFF55FF55, ClientPlay.shown("Hello").color());
        mc.clockMillis += 4999;
        mc.renderFrame();
        assertTrue(mc.m_91300_().toasts().contains(toast));
        mc.clockMillis += 1;
        mc.renderFrame();
        assertFalse(mc.m_91300_().toasts().contains(toast));
    }
}
