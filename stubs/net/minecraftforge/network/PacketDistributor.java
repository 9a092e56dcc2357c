// Stand-in for Forge's PacketDistributor: who a server message goes to.
package net.minecraftforge.network;

import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;

/**
 * Unlike Forge, only PLAYER and ALL exist here, and a target only tells whether the one local
 * client receives the message.
 */
public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>();
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>();

    private PacketDistributor() {}

    public PacketTarget with(Supplier<T> arg) { return new PacketTarget(this, arg.get()); }
    public PacketTarget noArg() { return new PacketTarget(this, null); }

    public static class PacketTarget {
        private final PacketDistributor<?> kind;
        private final Object arg;

        PacketTarget(PacketDistributor<?> kind, Object arg) {
            this.kind = kind;
            this.arg = arg;
        }

        /** True when the stand-in's one client gets the message. */
        public boolean reachesClient() {
            return kind == ALL || arg != null && arg == StandinLink.serverPlayer;
        }
    }
}
