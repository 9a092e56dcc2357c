// Stand-in for Forge's NetworkEvent: holds the Context handed to message handlers.
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;

public class NetworkEvent extends Event {
    public static class Context {
        private final ServerPlayer sender;

        public Context(ServerPlayer sender) { this.sender = sender; }

        /** The sending player on the server; null on the client. */
        public ServerPlayer getSender() { return sender; }
        /** The stand-in has one thread: the work runs at once. */
        public CompletableFuture<Void> enqueueWork(Runnable work) {
            work.run();
            return CompletableFuture.completedFuture(null);
        }
        public void setPacketHandled(boolean value) {}
    }
}
