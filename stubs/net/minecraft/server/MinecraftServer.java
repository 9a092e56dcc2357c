// Stand-in for Minecraft's MinecraftServer: one overworld under <game>/world, its players and commands.
// Plain API: joinPlayer / leavePlayer / tickServer / saveAll / stopServer / commandLog (see each method).
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.LogicalSide;

public class MinecraftServer {
    private final Path gameDir;
    private final ServerLevel overworld;
    private final PlayerList playerList;
    private final Commands commands = new Commands();
    private final List<String> commandLog = new ArrayList<>();

    public MinecraftServer(Path gameDir) {
        this.gameDir = gameDir;
        this.overworld = new ServerLevel(this, gameDir.resolve("world"));
        this.playerList = new PlayerList(this, gameDir.resolve("whitelist.txt"));
    }

    public ServerLevel m_129783_() { return overworld; }
    public PlayerList m_6846_() { return playerList; }
    public Commands m_129892_() { return commands; }
    public CommandSourceStack m_129893_() { return new CommandSourceStack(this, 4); }
    /** Every command line run so far (without a leading '/'). */
    public List<String> commandLog() { return commandLog; }

    public Path playerDataFile(UUID id) { return gameDir.resolve("world/playerdata/" + id + ".dat"); }

    /**
     * A player joins (or the one online under that name is returned): offline UUID from the name, op level 4
     * for op else 0, at the world spawn; its saved data (with capabilities) is read back when there is some.
     */
    public ServerPlayer joinPlayer(String name, boolean op) {
        ServerPlayer online = playerList.getPlayerByName(name);
        if (online != null) return online;
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        ServerPlayer p = new ServerPlayer(this, overworld, new GameProfile(id, name));
        BlockPos spawn = overworld.getSharedSpawnPos();
        p.setPos(spawn.getX() + 0.5, spawn.getY(), spawn.getZ() + 0.5);
        p.setPermissionLevel(op ? 4 : 0);
        try {
            CompoundTag saved = NbtIo.readFile(playerDataFile(id));
            if (saved != null) p.loadData(saved);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        playerList.add(p);
        return p;
    }

    /** Saves the player's data and takes it off the server. */
    public void leavePlayer(ServerPlayer p) {
        p.closeContainer();
        savePlayer(p);
        playerList.remove(p);
    }

    public void savePlayer(ServerPlayer p) {
        try {
            NbtIo.writeFile(p.saveData(), playerDataFile(p.m_20148_()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * One tick: the overworld's LevelTickEvent START, its time (and entities) tick, END; then per player
     * PlayerTickEvent START, the player's tick (item use countdown), END.
     */
    public void tickServer() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.SERVER, TickEvent.Phase.START, overworld));
        overworld.tickTime();
        overworld.tickEntities();
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.SERVER, TickEvent.Phase.END, overworld));
        for (ServerPlayer p : new ArrayList<>(playerList.m_11314_())) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, p));
            p.tick();
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, p));
        }
    }

    /** Saves the level (level.dat and dirty saved data) and every online player's data. */
    public void saveAll() {
        overworld.save();
        for (ServerPlayer p : playerList.m_11314_()) savePlayer(p);
    }

    /** Saves everything, then every player leaves. */
    public void stopServer() {
        saveAll();
        for (ServerPlayer p : new ArrayList<>(playerList.m_11314_())) leavePlayer(p);
    }
}
