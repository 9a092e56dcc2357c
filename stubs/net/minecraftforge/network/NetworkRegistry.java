// Stand-in for Forge's NetworkRegistry: makes named channels after checking protocol versions.
package net.minecraftforge.network;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    private static final Map<ResourceLocation, SimpleChannel> CHANNELS = new LinkedHashMap<>();

    /** Client and server run the same code here, so each side must accept the version the other announces. */
    public static synchronized SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> version,
            Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        String v = version.get();
        if (!clientAcceptedVersions.test(v))
            throw new IllegalStateException("Channel " + name + ": the client refuses the server's protocol version " + v);
        if (!serverAcceptedVersions.test(v))
            throw new IllegalStateException("Channel " + name + ": the server refuses the client's protocol version " + v);
        SimpleChannel channel = new SimpleChannel(name, v);
        CHANNELS.put(name, channel);
        return channel;
    }

    /** Plain: every channel made, by name. */
    public static synchronized Map<ResourceLocation, SimpleChannel> channels() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(CHANNELS));
    }
}
