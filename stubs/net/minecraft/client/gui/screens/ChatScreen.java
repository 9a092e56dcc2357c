// Stand-in for Minecraft's ChatScreen: the open chat (the mod draws its tabs over it).
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class ChatScreen extends Screen {
    public ChatScreen() { super(Component.m_237115_("chat_screen.title")); }
}
