// Stand-in for Forge's AttachCapabilitiesEvent: lets listeners attach capability providers to a new object.
package net.minecraftforge.event;

import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.eventbus.api.Event;

public class AttachCapabilitiesEvent<T> extends Event {
    private final T object;
    private final Map<ResourceLocation, ICapabilityProvider> caps;

    /** Providers added go straight into {@code caps}, the object's own provider map. */
    public AttachCapabilitiesEvent(T object, Map<ResourceLocation, ICapabilityProvider> caps) {
        this.object = object; this.caps = caps;
    }

    public T getObject() { return object; }

    public void addCapability(ResourceLocation key, ICapabilityProvider provider) {
        if (caps.containsKey(key)) throw new IllegalStateException("Duplicate capability key: " + key + " " + provider);
        caps.put(key, provider);
    }
}
