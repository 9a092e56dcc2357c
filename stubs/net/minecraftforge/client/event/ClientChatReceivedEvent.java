// Stand-in for Forge's ClientChatReceivedEvent: a chat line reaching the client; canceling keeps it out of the chat.
package net.minecraftforge.client.event;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraftforge.eventbus.api.Event;

public class ClientChatReceivedEvent extends Event {
    private final Component message;
    private final UUID sender;

    public ClientChatReceivedEvent(Component message, UUID sender) { this.message = message; this.sender = sender; }

    public Component getMessage() { return message; }
    /** The sending player's UUID; Util.NIL_UUID for system messages. */
    public UUID getSender() { return sender; }

    /** Chat said by a player. */
    public static class Player extends ClientChatReceivedEvent {
        public Player(Component message, UUID sender) { super(message, sender); }
    }
}
