// Stand-in for Forge's IEventBus: register subscribers, add lambda listeners, post events.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** A Class registers its static @SubscribeEvent methods; an instance its non-static ones. */
    void register(Object target);

    /** The event type is read from the lambda or method reference. */
    <T extends Event> void addListener(Consumer<T> listener);

    <T extends Event> void addListener(EventPriority priority, Consumer<T> listener);

    /** Plain form with the event type given. */
    <T extends Event> void addListener(EventPriority priority, Class<T> type, Consumer<T> listener);

    /** Calls the matching listeners in priority order; true when the event ended canceled. */
    boolean post(Event event);
}
