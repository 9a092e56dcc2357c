// Stand-in for Minecraft's Commands: records every command line in the server's commandLog() and carries out
// `whitelist add NAME` / `whitelist remove NAME` (op level 3) on the player list's whitelist.
package net.minecraft.commands;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.players.PlayerList;

public class Commands {
    /** Runs one line (a leading '/' is dropped); 1 when it did something, else 0. */
    public int m_230957_(CommandSourceStack source, String line) {
        String cmd = line.startsWith("/") ? line.substring(1) : line;
        MinecraftServer server = source.getServer();
        server.commandLog().add(cmd);
        String[] a = cmd.trim().split("\\s+");
        if (a.length == 3 && a[0].equals("whitelist") && source.hasPermission(3)) {
            PlayerList list = server.m_6846_();
            if (a[1].equals("add")) return list.whitelistAdd(a[2]) ? 1 : 0;
            if (a[1].equals("remove")) return list.whitelistRemove(a[2]) ? 1 : 0;
        }
        return 0;
    }
}
