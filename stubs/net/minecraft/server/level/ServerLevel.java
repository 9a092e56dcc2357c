// Stand-in for Minecraft's ServerLevel: the server's level with its spawn point and saved data.
// Its time, spawn and daylight rule are kept in <world>/level.dat; saved data under <world>/data.
// World helper: spawnMob(type, x, y, z) makes a mob, posts MobSpawnEvent.FinalizeSpawn and adds it to the
// level unless isSpawnCancelled() (then returns null).
package net.minecraft.server.level;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.util.ArrayList;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import org.jetbrains.annotations.Nullable;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final Path levelFile;
    private final DimensionDataStorage dataStorage;
    private BlockPos spawnPos = BlockPos.ZERO;

    public ServerLevel(MinecraftServer server, Path worldDir) {
        super(false);
        this.server = server;
        this.levelFile = worldDir.resolve("level.dat");
        this.dataStorage = new DimensionDataStorage(worldDir.resolve("data"));
        try {
            // Minecraft's ServerLevel does not read level.dat itself; world storage loads it
            // GZIP-compressed with values under a Data compound, unlike this uncompressed file
            // with keys at the root.
            CompoundTag t = NbtIo.readFile(levelFile);
            if (t != null) {
                m_8615_(t.getLong("DayTime"));
                setGameTime(t.getLong("Time"));
                spawnPos = new BlockPos(t.m_128451_("SpawnX"), t.m_128451_("SpawnY"), t.m_128451_("SpawnZ"));
                m_46469_().m_46170_(GameRules.f_46140_).m_46246_(t.getBoolean("DoDaylightCycle"), server);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override public MinecraftServer m_7654_() { return server; }

    public DimensionDataStorage m_8895_() { return dataStorage; }
    /**
     * Only the position is kept here; Minecraft also stores the angle, moves the spawn chunk
     * ticket and tells every player.
     */
    public void m_8733_(BlockPos pos, float angle) { spawnPos = pos; }
    public BlockPos getSharedSpawnPos() { return spawnPos; }

    @Nullable public Mob spawnMob(EntityType<?> type, double x, double y, double z) {
        if (!(type.create(this) instanceof Mob mob)) throw new IllegalArgumentException(type + " is not a mob");
        mob.setPos(x, y, z);
        MobSpawnEvent.FinalizeSpawn event = new MobSpawnEvent.FinalizeSpawn(mob);
        MinecraftForge.EVENT_BUS.post(event);
        if (event.isSpawnCancelled()) return null;
        addFreshEntity(mob);
        return mob;
    }

    /** Ticks the non-player entities. */
    public void tickEntities() { for (Entity e : new ArrayList<>(entities)) if (!e.isRemoved()) e.tick(); }

    /** Writes level.dat and the dirty saved data. */
    public void save() {
        CompoundTag t = new CompoundTag();
        t.putLong("DayTime", m_46468_());
        t.putLong("Time", m_46467_());
        t.m_128405_("SpawnX", spawnPos.getX()); t.m_128405_("SpawnY", spawnPos.getY()); t.m_128405_("SpawnZ", spawnPos.getZ());
        t.putBoolean("DoDaylightCycle", m_46469_().getBoolean(GameRules.f_46140_));
        try {
            NbtIo.writeFile(t, levelFile);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        dataStorage.save();
    }
}
