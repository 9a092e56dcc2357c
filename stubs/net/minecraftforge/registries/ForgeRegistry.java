// Stand-in for Forge's ForgeRegistry: ordered entries; vanilla content is added on first use.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Unlike Forge, vanilla entries are added lazily, on the first register or lookup, from the
 * callback given to the constructor, and entries are known only by name, with no numeric ids and
 * no freezing after registration.
 */
public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceKey<Registry<V>> key;
    private final Map<ResourceLocation, V> byId = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> byValue = new IdentityHashMap<>();
    private Consumer<BiConsumer<String, V>> vanilla;

    /** vanilla (may be null) is called once, on first use, with a consumer taking ("zombie", value). */
    public ForgeRegistry(ResourceKey<Registry<V>> key, Consumer<BiConsumer<String, V>> vanilla) {
        this.key = key;
        this.vanilla = vanilla;
    }

    private synchronized void boot() {
        if (vanilla == null) return;
        Consumer<BiConsumer<String, V>> v = vanilla;
        vanilla = null;
        v.accept((path, value) -> register(new ResourceLocation("minecraft", path), value));
    }

    /** Plain: adds an entry; an id or value already present is an error. */
    public synchronized void register(ResourceLocation id, V value) {
        boot();
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id + " in " + key.location());
        if (byValue.containsKey(value)) throw new IllegalStateException("Value registered twice: " + id + " and " + byValue.get(value));
        byId.put(id, value);
        byValue.put(value, id);
    }

    public ResourceKey<Registry<V>> getRegistryKey() { return key; }
    @Override public synchronized ResourceLocation getKey(V value) { boot(); return byValue.get(value); }
    @Override public synchronized V getValue(ResourceLocation id) { boot(); return byId.get(id); }
    @Override public synchronized Collection<V> getValues() { boot(); return Collections.unmodifiableCollection(byId.values()); }
    @Override public synchronized Set<ResourceLocation> getKeys() { boot(); return Collections.unmodifiableSet(byId.keySet()); }
    @Override public String toString() { return "ForgeRegistry[" + key.location() + "]"; }
}
