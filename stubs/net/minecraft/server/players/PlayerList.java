// Stand-in for Minecraft's PlayerList: the online players and the whitelist (kept in <game>/whitelist.txt).
// World helper: respawn(old) makes a new ServerPlayer for the same profile (same UUID and id, op level and game
// mode; a death leaves the inventory behind and invalidates the old player's capabilities), at the level's
// spawn; posts PlayerEvent.Clone, replaces the old player here (and tells StandinLauncher.playerReplaced), then
// posts PlayerRespawnEvent.
package net.minecraft.server.players;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.StandinLauncher;
import org.jetbrains.annotations.Nullable;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Set<String> whitelist = new LinkedHashSet<>();
    private final Path whitelistFile;

    public PlayerList(MinecraftServer server, Path whitelistFile) {
        this.server = server;
        this.whitelistFile = whitelistFile;
        try {
            // Reads one name per non-blank line of plain text, while the game keeps its whitelist
            // as JSON entries of player profiles.
            if (Files.exists(whitelistFile)) for (String n : Files.readAllLines(whitelistFile)) if (!n.isBlank()) whitelist.add(n.trim());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public List<ServerPlayer> m_11314_() { return players; }
    @Nullable public ServerPlayer m_11259_(UUID id) {
        for (ServerPlayer p : players) if (p.m_20148_().equals(id)) return p;
        return null;
    }
    @Nullable public ServerPlayer getPlayerByName(String name) {
        for (ServerPlayer p : players) if (p.m_36316_().getName().equalsIgnoreCase(name)) return p;
        return null;
    }

    public void add(ServerPlayer p) { players.add(p); }
    public void remove(ServerPlayer p) { players.remove(p); }

    public String[] m_11306_() { return whitelist.toArray(new String[0]); }
    public boolean isWhiteListed(String name) { return whitelist.stream().anyMatch(n -> n.equalsIgnoreCase(name)); }
    public boolean whitelistAdd(String name) {
        if (isWhiteListed(name)) return false;
        whitelist.add(name);
        saveWhitelist();
        return true;
    }
    public boolean whitelistRemove(String name) {
        boolean removed = whitelist.removeIf(n -> n.equalsIgnoreCase(name));
        if (removed) saveWhitelist();
        return removed;
    }
    private void saveWhitelist() {
        try {
            Files.createDirectories(whitelistFile.toAbsolutePath().getParent());
            Files.write(whitelistFile, whitelist);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public ServerPlayer respawn(ServerPlayer old) {
        boolean wasDeath = old.isDeadOrDying();
        ServerLevel level = old.m_284548_();
        ServerPlayer fresh = new ServerPlayer(server, level, old.m_36316_());
        fresh.m_20234_(old.m_19879_());
        fresh.setPermissionLevel(old.getPermissionLevel());
        fresh.setGameMode(old.getGameMode());
        // A death always leaves the inventory behind here, because the game's keepInventory rule
        // is never checked.
        if (!wasDeath) for (int i = 0; i < 41; i++) fresh.m_150109_().m_6836_(i, old.m_150109_().m_8020_(i));
        BlockPos spawn = level.getSharedSpawnPos();
        // The player always respawns at the level's shared spawn, unlike the game, which uses the
        // player's own respawn point such as a bed.
        fresh.setPos(spawn.getX() + 0.5, spawn.getY(), spawn.getZ() + 0.5);
        if (wasDeath) old.invalidateCaps();
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(fresh, old));
        int at = players.indexOf(old);
        remove(old);
        players.add(at < 0 ? players.size() : at, fresh);
        StandinLauncher.playerReplaced(old, fresh);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(fresh));
        return fresh;
    }
}
