// Stand-in for Minecraft's ResourceKey: a typed id (registry name + location).
package net.minecraft.resources;

import java.util.Objects;

import net.minecraft.core.Registry;

public class ResourceKey<T> {
    private static final ResourceLocation ROOT = new ResourceLocation("minecraft", "root");
    private final ResourceLocation registryName;
    private final ResourceLocation location;

    private ResourceKey(ResourceLocation registryName, ResourceLocation location) {
        this.registryName = registryName;
        this.location = location;
    }

    /** Plain: the key of a registry itself. */
    public static <T> ResourceKey<Registry<T>> createRegistryKey(ResourceLocation name) {
        // A new key is made on each call; Minecraft interns keys, so equal keys are the same
        // object.
        return new ResourceKey<>(ROOT, name);
    }

    public ResourceLocation location() { return location; }

    @Override public String toString() { return "ResourceKey[" + registryName + " / " + location + "]"; }
    @Override public boolean equals(Object o) {
        return o instanceof ResourceKey<?> k && k.registryName.equals(registryName) && k.location.equals(location);
    }
    @Override public int hashCode() { return Objects.hash(registryName, location); }
}
