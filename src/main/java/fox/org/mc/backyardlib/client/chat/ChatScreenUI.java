/*
 * Draws two clickable tab buttons over the chat screen and routes clicks to ChatManager.switchTab.
 * The render handler stores the buttons' vertical position in btnY, and the click handler tests
 * against that stored value, so clicks line up only after a frame has been drawn; until then btnY
 * is 0. Each tab shows its unread count as a badge.
 */
package fox.org.mc.backyardlib.client.chat;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "backyardlib", value = Dist.CLIENT)
public class ChatScreenUI {
    private static final int BTN_W = 45;
    private static final int BTN_H = 15;
    private static int btnY = 0;
    private static int startX = 4;

    @SubscribeEvent
    public static void onRenderScreen(ScreenEvent.Render.Pre event) {
        if (event.getScreen() instanceof ChatScreen chatScreen) {
            // The buttons sit 35 pixels above the screen's f_96544_ value. The second tab starts
            // at 4 + 45 + 5 = 54, which leaves a 5-pixel gap.
            btnY = chatScreen.f_96544_ - 35;
            GuiGraphics g = event.getGuiGraphics();

            drawModernTab(g, startX, btnY, "ทั่วไป", ChatManager.currentTab == 0, ChatManager.playerUnread);
            drawModernTab(g, startX + BTN_W + 5, btnY, "ระบบ", ChatManager.currentTab == 1, ChatManager.systemUnread);
        }
    }

    private static void drawModernTab(GuiGraphics g, int x, int y, String text, boolean isActive, int unread) {
        int bgColor = isActive ? 0xAA2ECC71 : 0x66000000;
        g.m_280509_(x, y, x + BTN_W, y + BTN_H, bgColor);

        // A red border flags unread messages even while the tab is active.
        int borderColor = unread > 0 ? 0xFFFF4C3C : 0x44FFFFFF;
        g.m_280637_(x, y, BTN_W, BTN_H, borderColor);

        int textColor = isActive ? 0xFFFFFFFF : 0xCCFFFFFF;
        g.m_280137_(Minecraft.m_91087_().f_91062_, text, x + BTN_W / 2, y + 3, textColor);

        if (unread > 0) {
            drawNotificationCircle(g, x + BTN_W - 2, y + 2, unread);
        }
    }

    private static void drawNotificationCircle(GuiGraphics g, int x, int y, int count) {
        // Counts above 9 collapse to "9+", so a count of 12 shows "9+".
        String label = count > 9 ? "9+" : String.valueOf(count);
        int radius = 5;
        int color = 0xFFE74C3C; 

        g.m_280168_().m_85836_();
        // The outer push and the 600 depth shift keep the badge drawn in front; each push is
        // paired with a pop below.
        g.m_280168_().m_252880_(0.0F, 0.0F, 600.0F);

        // Two overlapping rectangles, 10x8 and 8x10 around the center, give the badge a rounded
        // shape.
        g.m_280509_(x - radius, y - radius + 1, x + radius, y + radius - 1, color);
        g.m_280509_(x - radius + 1, y - radius, x + radius - 1, y + radius, color);

        g.m_280168_().m_85836_();
        float scale = 0.6f;
        // Centers the scaled label by moving it left by half of its width times 0.6, and up by 3 *
        // 0.6 = 1.8.
        g.m_280168_().m_252880_(x - (Minecraft.m_91087_().f_91062_.m_92895_(label) * scale / 2), y - (3 * scale), 0.0F);
        g.m_280168_().m_85841_(scale, scale, 1.0F);
        g.m_280056_(Minecraft.m_91087_().f_91062_, label, 0, 0, 0xFFFFFFFF, false);
        g.m_280168_().m_85849_();

        g.m_280168_().m_85849_();
    }

    @SubscribeEvent
    public static void onMouseClick(ScreenEvent.MouseButtonPressed.Pre event) {
        if (event.getScreen() instanceof ChatScreen chatScreen) {
            double mx = event.getMouseX();
            double my = event.getMouseY();

            if (isMouseInBound(mx, my, startX, btnY)) {
                ChatManager.switchTab(0);
                // Cancelling keeps the chat screen from also handling the click.
                event.setCanceled(true);
            } else if (isMouseInBound(mx, my, startX + BTN_W + 5, btnY)) {
                ChatManager.switchTab(1);
                event.setCanceled(true);
            }
        }
    }

    private static boolean isMouseInBound(double mx, double my, int x, int y) {
        // Both edges are inclusive, so the hit area spans 46 by 16 pixels.
        return mx >= x && mx <= x + BTN_W && my >= y && my <= y + BTN_H;
    }
}
