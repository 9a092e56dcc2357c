// Stand-in for Minecraft's Gui (the HUD): owns the chat and the action-bar message.
package net.minecraft.client.gui;

import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.network.chat.Component;

public class Gui {
    private final ChatComponent chat = new ChatComponent();
    /** Plain: the last action-bar message (displayClientMessage with actionBar = true). */
    public Component overlayMessage;

    /** getChat */
    public ChatComponent m_93076_() { return chat; }

    /** setOverlayMessage */
    public void m_93063_(Component message, boolean animate) { overlayMessage = message; }
}
