// Stand-in for Minecraft's ClientPacketListener: the player list and the command line to the server.
package net.minecraft.client.multiplayer;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;

public class ClientPacketListener {
    private final Minecraft mc;
    private final Map<UUID, PlayerInfo> infos = new LinkedHashMap<>();

    public ClientPacketListener(Minecraft mc) { this.mc = mc; }

    /** getOnlinePlayers */
    public Collection<PlayerInfo> m_105142_() { return infos.values(); }

    /** getPlayerInfo(name) */
    public PlayerInfo m_104938_(String name) {
        for (PlayerInfo i : infos.values()) if (i.m_105312_().getName().equals(name)) return i;
        return null;
    }

    /** sendCommand (no leading slash): runs as the local player's server twin */
    public void m_246979_(String command) { mc.runServerCommand(command); }

    /** Plain: the list now holds exactly these profiles (existing entries are kept). */
    public void setPlayers(Collection<GameProfile> profiles) {
        Map<UUID, PlayerInfo> next = new LinkedHashMap<>();
        for (GameProfile p : profiles) next.put(p.getId(), infos.getOrDefault(p.getId(), new PlayerInfo(p)));
        infos.clear();
        infos.putAll(next);
    }
}
