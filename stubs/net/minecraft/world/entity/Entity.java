// Stand-in for Minecraft's Entity: id, UUID, position, movement flags, op level, sounds and capabilities.
// A new entity posts AttachCapabilitiesEvent<Entity> on the game bus (last thing its constructor does);
// getCapability asks the providers attached then, in order, and finds nothing while they are invalidated.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import org.jetbrains.annotations.Nullable;

public class Entity implements ICapabilityProvider {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final EntityType<?> type;
    protected Level level;
    private int id = NEXT_ID.getAndIncrement();
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    public double f_19854_, f_19855_, f_19856_;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float yRot, xRot;
    private boolean sprinting, inLava, invisible, removed, airborne;
    public int f_19797_;
    private int permissionLevel;
    /** Sounds this entity played (m_5496_), oldest first. */
    public final List<SoundEvent> soundsPlayed = new ArrayList<>();
    private final Map<ResourceLocation, ICapabilityProvider> capabilities = new LinkedHashMap<>();
    private boolean capsValid = true;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        MinecraftForge.EVENT_BUS.post(new AttachCapabilitiesEvent<Entity>(this, capabilities));
    }

    /** One tick: remembers the old position and counts the tick. */
    public void tick() {
        f_19854_ = x; f_19855_ = y; f_19856_ = z;
        f_19797_++;
    }

    public Level m_9236_() { return level; }
    @Nullable public MinecraftServer m_20194_() { return level == null ? null : level.m_7654_(); }
    public EntityType<?> m_6095_() { return type; }
    public int m_19879_() { return id; }
    public void m_20234_(int id) { this.id = id; }
    public UUID m_20148_() { return uuid; }
    public void setUUID(UUID uuid) { this.uuid = uuid; }
    public Component m_7755_() { return type.m_20676_(); }

    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    /**
     * Only the coordinates change, while the game also moves the bounding box and block position
     * with them.
     */
    public void m_6034_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void setPos(double x, double y, double z) { m_6034_(x, y, z); }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public BlockPos m_20183_() { return BlockPos.containing(x, y, z); }
    public Vec3 m_20184_() { return deltaMovement; }
    public void setDeltaMovement(Vec3 v) { deltaMovement = v; }
    public double m_20280_(Entity e) { return m_20182_().distanceToSqr(e.m_20182_()); }
    public float m_20205_() { return type.getWidth(); }
    public float m_20206_() { return type.getHeight(); }

    public float m_146908_() { return yRot; }
    public float getXRot() { return xRot; }
    public void m_146922_(float yRot) { this.yRot = yRot; }
    public void setXRot(float xRot) { this.xRot = xRot; }
    /** The unit look vector from pitch and yaw (yaw 0 looks toward +z, 90 toward -x). */
    public Vec3 m_20252_(float partialTick) {
        // partialTick is ignored, so the current rotation is always used, while the game blends
        // the previous and current rotation by it.
        double p = Math.toRadians(xRot), w = Math.toRadians(yRot);
        return new Vec3(-Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }

    public boolean m_20096_() { return !airborne; }
    public void setOnGround(boolean b) { airborne = !b; }
    public boolean m_20142_() { return sprinting; }
    public void m_6858_(boolean b) { sprinting = b; }
    public boolean m_6069_() { return false; }
    public boolean m_20159_() { return false; }
    public boolean m_20077_() { return inLava; }
    public void setInLava(boolean b) { inLava = b; }
    public boolean m_20145_() { return invisible; }
    public void m_6842_(boolean b) { invisible = b; }
    public void m_20340_(boolean b) {}

    /** Removes the entity from its level. */
    public void m_146870_() { removed = true; if (level != null) level.entities.remove(this); }
    public boolean isRemoved() { return removed; }

    /** Op level: m_20310_(n) holds when it is at least n (ops: 4). */
    public boolean m_20310_(int level) { return permissionLevel >= level; }
    public int getPermissionLevel() { return permissionLevel; }
    /**
     * The op level is a plain field set here, while in the game a server player's level comes from
     * the server's op list.
     */
    public void setPermissionLevel(int level) { permissionLevel = level; }

    /**
     * The sound is recorded on the entity and its level instead of being played, and whether the
     * entity is silent is never checked.
     */
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        soundsPlayed.add(sound);
        if (level != null) level.soundsPlayed.add(sound);
    }
    public void m_213846_(Component message) {}

    public Map<ResourceLocation, ICapabilityProvider> getCapabilityProviders() { return capabilities; }

    public void invalidateCaps() { capsValid = false; }
    public void reviveCaps() { capsValid = true; }

    @Override public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        if (!capsValid) return LazyOptional.empty();
        for (ICapabilityProvider p : capabilities.values()) {
            LazyOptional<T> found = p.getCapability(cap, side);
            if (found.isPresent()) return found;
        }
        return LazyOptional.empty();
    }

    @Override public String toString() { return getClass().getSimpleName() + "[" + m_7755_().getString() + " #" + id + "]"; }
}
