// Stand-in for Forge's IForgeRegistry: id <-> value lookups of one registry.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
    ResourceLocation getKey(V value);
    V getValue(ResourceLocation key);
    Collection<V> getValues();
    Set<ResourceLocation> getKeys();
}
