// Stand-in for Forge's RegisterEvent: posted on mod buses once per registry; DeferredRegisters fill on it.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
    private final ForgeRegistry<?> registry;

    public RegisterEvent(ForgeRegistry<?> registry) { this.registry = registry; }

    public ResourceKey<? extends Registry<?>> getRegistryKey() { return registry.getRegistryKey(); }
    /** Plain: the registry being filled. */
    public ForgeRegistry<?> getRegistry() { return registry; }
}
