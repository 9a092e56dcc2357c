// Stand-in for Forge's PacketDistributor: who a server message goes to.
package net.minecraftforge.network;

import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>("PLAYER");
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>("ALL");

    private final String name;

    private PacketDistributor(String name) { this.name = name; }

    public PacketTarget with(Supplier<T> arg) { return new PacketTarget(this, arg.get()); }
    public PacketTarget noArg() { return new PacketTarget(this, null); }
    @Override public String toString() { return name; }

    public static class PacketTarget {
        private final PacketDistributor<?> kind;
        private final Object arg;

        PacketTarget(PacketDistributor<?> kind, Object arg) {
            this.kind = kind;
            this.arg = arg;
        }

        public PacketDistributor<?> kind() { return kind; }
        /** The player for PLAYER, else null. */
        public Object arg() { return arg; }
        /** True when the stand-in's one client gets the message. */
        public boolean reachesClient() {
            return kind == ALL || arg != null && arg == StandinLink.serverPlayer;
        }
        @Override public String toString() { return kind + (arg == null ? "" : "(" + arg + ")"); }
    }
}
