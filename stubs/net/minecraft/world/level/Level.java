// Stand-in for Minecraft's Level: time, game rules, dimension type, per-position fluids, sounds and entities.
// World helpers: setFluid(pos, water?) sets the fluid at a block (default: none); setMayInteract(pos,
// false) forbids using that block (m_7966_); soundsPlayed / entities record what happened.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import org.jetbrains.annotations.Nullable;

public abstract class Level {
    public final boolean f_46443_;
    private long dayTime, gameTime;
    private final GameRules gameRules = new GameRules();
    private final DimensionType dimensionType = new DimensionType();
    private final Set<BlockPos> water = new HashSet<>();
    private final Set<BlockPos> forbidden = new HashSet<>();
    public final List<SoundEvent> soundsPlayed = new ArrayList<>();
    /** Entities other than players that are in the level. */
    public final List<Entity> entities = new ArrayList<>();

    protected Level(boolean clientSide) { this.f_46443_ = clientSide; }

    public boolean m_5776_() { return f_46443_; }
    @Nullable public MinecraftServer m_7654_() { return null; }

    public long m_46468_() { return dayTime; }
    public long m_46467_() { return gameTime; }
    public void m_8615_(long time) { dayTime = time; }
    public void setGameTime(long time) { gameTime = time; }
    /** One tick of time: game time always, day time while the daylight rule is on. */
    public void tickTime() {
        gameTime++;
        if (gameRules.getBoolean(GameRules.f_46140_)) dayTime++;
    }

    public GameRules m_46469_() { return gameRules; }
    public DimensionType m_6042_() { return dimensionType; }

    public FluidState m_6425_(BlockPos pos) { return (water.contains(pos) ? Fluids.WATER : Fluids.EMPTY).defaultFluidState(); }
    public void setFluid(BlockPos pos, boolean isWater) { if (isWater) water.add(pos); else water.remove(pos); }

    public boolean m_7966_(Player player, BlockPos pos) { return !forbidden.contains(pos); }
    public void setMayInteract(BlockPos pos, boolean may) { if (may) forbidden.remove(pos); else forbidden.add(pos); }

    public void m_6263_(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        soundsPlayed.add(sound);
    }
    public void m_142346_(@Nullable Entity entity, GameEvent event, BlockPos pos) {}

    public boolean addFreshEntity(Entity entity) { entities.add(entity); return true; }
}
