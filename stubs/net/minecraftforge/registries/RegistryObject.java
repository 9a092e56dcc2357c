// Stand-in for Forge's RegistryObject: a handle that holds its value once the registry is filled.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation id;
    private T value;

    RegistryObject(ResourceLocation id) { this.id = id; }

    void fill(T v) { value = v; }

    @Override
    public T get() {
        if (value == null) throw new NullPointerException("Registry Object not present: " + id);
        return value;
    }

    public boolean isPresent() { return value != null; }
    public ResourceLocation getId() { return id; }
    @Override public String toString() { return "RegistryObject[" + id + "]"; }
}
