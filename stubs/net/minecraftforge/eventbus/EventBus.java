// Stand-in for Forge's EventBus: listeners by event type, kept in EventPriority order.
package net.minecraftforge.eventbus;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private record Listener(Class<?> type, EventPriority priority, Consumer<Event> call, String name) {}

    private final String name;
    private final List<Listener> listeners = new ArrayList<>();

    public EventBus(String name) { this.name = name; }

    @Override
    public void register(Class<?> cls) {
        for (Method m : cls.getDeclaredMethods()) {
            SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
            if (sub == null || !Modifier.isStatic(m.getModifiers())) continue;
            m.setAccessible(true);
            add(new Listener(m.getParameterTypes()[0], sub.priority(), e -> invoke(m, e), cls.getName() + "." + m.getName()));
        }
    }

    private static void invoke(Method m, Event e) {
        try {
            m.invoke(null, e);
        } catch (ReflectiveOperationException ex) {
            if (ex.getCause() instanceof RuntimeException r) throw r;
            if (ex.getCause() instanceof Error err) throw err;
            throw new IllegalStateException(ex);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, listener.getClass());
        if (type == TypeResolver.Unknown.class) throw new IllegalArgumentException("Cannot find the event type of listener " + listener);
        add(new Listener(type, EventPriority.NORMAL, e -> listener.accept((T) e), listener.toString()));
    }

    private void add(Listener l) {
        int i = 0;
        while (i < listeners.size() && listeners.get(i).priority().ordinal() <= l.priority().ordinal()) i++;
        listeners.add(i, l);
    }

    @Override
    public boolean post(Event event) {
        for (Listener l : listeners) {
            // The loop stops at the first cancel, so later listeners never see a canceled event;
            // Forge still calls listeners marked receiveCanceled.
            if (event.isCanceled()) break;
            if (l.type().isInstance(event)) l.call().accept(event);
        }
        return event.isCanceled();
    }

    /** Plain: the names of the listeners of an event type (for tests). */
    public List<String> listenerNames(Class<? extends Event> type) {
        List<String> out = new ArrayList<>();
        for (Listener l : listeners) if (l.type().isAssignableFrom(type)) out.add(l.name());
        return out;
    }

    @Override
    public String toString() { return "EventBus[" + name + "]"; }
}
