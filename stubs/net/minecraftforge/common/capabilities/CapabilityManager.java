// Stand-in for Forge's CapabilityManager: one Capability per type named by a token.
package net.minecraftforge.common.capabilities;

import java.util.HashMap;
import java.util.Map;

public final class CapabilityManager {
    private static final Map<String, Capability<?>> CAPS = new HashMap<>();

    private CapabilityManager() {}

    @SuppressWarnings("unchecked")
    public static synchronized <T> Capability<T> get(CapabilityToken<T> token) {
        return (Capability<T>) CAPS.computeIfAbsent(token.getType(), Capability::new);
    }
}
