// Stand-in for Minecraft's CommandSourceStack: who runs a command (the server, or an entity) and its op level.
package net.minecraft.commands;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import org.jetbrains.annotations.Nullable;

public class CommandSourceStack {
    private final MinecraftServer server;
    @Nullable private final Entity entity;
    private final int permissionLevel;

    public CommandSourceStack(MinecraftServer server, @Nullable Entity entity, int permissionLevel) {
        this.server = server; this.entity = entity; this.permissionLevel = permissionLevel;
    }

    public MinecraftServer getServer() { return server; }
    @Nullable public Entity getEntity() { return entity; }
    public boolean hasPermission(int level) { return permissionLevel >= level; }
}
