/*
 * Exposes one ThirstData through Forge's capability system and stores it as a compound tag.
 * serializeNBT and deserializeNBT pass the tag to the data's own saveNBT and loadNBT, so the tag
 * layout is defined there.
 */
package fox.org.mc.backyardlib.thirst;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.Nullable;

/**
 * Holds one ThirstData per player and saves it with the player's data.
 */
public class ThirstCapabilityProvider implements ICapabilitySerializable<CompoundTag> {
    public static Capability<ThirstData> PLAYER_THIRST = CapabilityManager.get(new CapabilityToken<ThirstData>() {});

    private final ThirstData thirst = new ThirstData();
    /**
     * One LazyOptional wraps the same ThirstData for the whole life of the provider, so every
     * lookup returns the same instance.
     */
    private final LazyOptional<ThirstData> optional = LazyOptional.of(() -> thirst);

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        // Only PLAYER_THIRST is answered, and the side is ignored; any other capability gets an
        // empty optional.
        return cap == PLAYER_THIRST ? optional.cast() : LazyOptional.empty();
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag nbt = new CompoundTag();
        thirst.saveNBT(nbt);
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        thirst.loadNBT(nbt);
    }
}
