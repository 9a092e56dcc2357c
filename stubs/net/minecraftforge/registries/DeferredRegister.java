// Stand-in for Forge's DeferredRegister: entries are made and registered when RegisterEvent is posted.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

/**
 * Each supplier runs, and its handle receives the value directly, when a RegisterEvent with the
 * matching registry key reaches fill; create from an IForgeRegistry works only by casting to this
 * stub's ForgeRegistry, which Forge does not need.
 */
public class DeferredRegister<T> {
    private record Entry<T>(RegistryObject<T> handle, Supplier<? extends T> supplier) {}

    private final ResourceKey<? extends Registry<T>> key;
    private final String modId;
    private final List<Entry<T>> entries = new ArrayList<>();
    private boolean attached, filled;

    private DeferredRegister(ResourceKey<? extends Registry<T>> key, String modId) {
        this.key = key;
        this.modId = modId;
    }

    public static <T> DeferredRegister<T> create(IForgeRegistry<T> registry, String modId) {
        return new DeferredRegister<>(((ForgeRegistry<T>) registry).getRegistryKey(), modId);
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> key, String modId) {
        return new DeferredRegister<>(key, modId);
    }

    @SuppressWarnings("unchecked")
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        if (filled) throw new IllegalStateException("Cannot register new entries to DeferredRegister after RegisterEvent has been fired");
        RegistryObject<I> handle = new RegistryObject<>(new ResourceLocation(modId, name));
        entries.add(new Entry<>((RegistryObject<T>) handle, supplier));
        return handle;
    }

    public void register(IEventBus bus) {
        if (attached) throw new IllegalStateException("DeferredRegister attached twice");
        attached = true;
        bus.addListener(this::fill);
    }

    @SuppressWarnings("unchecked")
    private void fill(RegisterEvent event) {
        if (!event.getRegistryKey().equals(key)) return;
        filled = true;
        ForgeRegistry<T> registry = (ForgeRegistry<T>) event.getRegistry();
        for (Entry<T> e : entries) {
            T value = e.supplier().get();
            registry.register(e.handle().getId(), value);
            e.handle().fill(value);
        }
    }
}
