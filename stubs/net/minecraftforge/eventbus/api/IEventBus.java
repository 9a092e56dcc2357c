// Stand-in for Forge's IEventBus: register subscribers, add lambda listeners, post events.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** Registers the class's static @SubscribeEvent methods. */
    void register(Class<?> cls);

    /** The event type is read from the lambda or method reference. */
    <T extends Event> void addListener(Consumer<T> listener);

    /** Calls the matching listeners in priority order; true when the event ended canceled. */
    boolean post(Event event);
}
