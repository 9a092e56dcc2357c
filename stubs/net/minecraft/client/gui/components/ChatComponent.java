// Stand-in for Minecraft's ChatComponent: the chat lines on the client, oldest first.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class ChatComponent {
    private final List<Component> messages = new ArrayList<>();

    /** addMessage */
    public void m_93785_(Component message) {
        messages.add(message);
        if (messages.size() > 100) messages.remove(0);
    }

    /** clearMessages */
    public void m_93795_(boolean clearSentHistory) { messages.clear(); }

    /** Plain: the lines, oldest first. */
    public List<Component> messages() { return messages; }
    public List<String> lines() { return messages.stream().map(Component::getString).toList(); }
}
