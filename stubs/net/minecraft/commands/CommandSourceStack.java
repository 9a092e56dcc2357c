// Stand-in for Minecraft's CommandSourceStack: who runs a command (on which server) and its op level.
package net.minecraft.commands;

import net.minecraft.server.MinecraftServer;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final int permissionLevel;

    public CommandSourceStack(MinecraftServer server, int permissionLevel) {
        this.server = server; this.permissionLevel = permissionLevel;
    }

    public MinecraftServer getServer() { return server; }
    public boolean hasPermission(int level) { return permissionLevel >= level; }
}
