// Stand-in for Forge's EventBus: listeners by event type, kept in EventPriority order.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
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
    private volatile List<Listener> listeners = List.of();

    public EventBus(String name) { this.name = name; }

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class;
        Class<?> cls = isClass ? (Class<?>) target : target.getClass();
        for (Method m : cls.getDeclaredMethods()) {
            SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
            if (sub == null) continue;
            boolean isStatic = Modifier.isStatic(m.getModifiers());
            if (isStatic != isClass)
                throw new IllegalArgumentException("@SubscribeEvent method " + m + (isClass
                        ? " must be static: register() was given a class" : " must not be static: register() was given an instance"));
            if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
                throw new IllegalArgumentException("@SubscribeEvent method " + m + " must take exactly one Event");
            m.setAccessible(true);
            Object receiver = isClass ? null : target;
            add(new Listener(m.getParameterTypes()[0], sub.priority(), e -> invoke(m, receiver, e),
                    cls.getName() + "." + m.getName()));
        }
    }

    private static void invoke(Method m, Object receiver, Event e) {
        try {
            m.invoke(receiver, e);
        } catch (InvocationTargetException ex) {
            Throwable c = ex.getCause();
            if (c instanceof RuntimeException r) throw r;
            if (c instanceof Error err) throw err;
            throw new RuntimeException(c);
        } catch (IllegalAccessException ex) {
            throw new RuntimeException(ex);
        }
    }

    @Override
    public <T extends Event> void addListener(Consumer<T> listener) { addListener(EventPriority.NORMAL, listener); }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, Consumer<T> listener) {
        Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, listener.getClass());
        if (type == null || type == TypeResolver.Unknown.class || !Event.class.isAssignableFrom(type))
            throw new IllegalArgumentException("Cannot find the event type of listener " + listener);
        addListener(priority, (Class<T>) type, listener);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, Class<T> type, Consumer<T> listener) {
        add(new Listener(type, priority, e -> listener.accept((T) e), listener.toString()));
    }

    private synchronized void add(Listener l) {
        List<Listener> copy = new ArrayList<>(listeners);
        int i = 0;
        while (i < copy.size() && copy.get(i).priority().ordinal() <= l.priority().ordinal()) i++;
        copy.add(i, l);
        listeners = List.copyOf(copy);
    }

    @Override
    public boolean post(Event event) {
        for (Listener l : listeners) {
            if (event.isCanceled()) break;
            if (l.type().isInstance(event)) l.call().accept(event);
        }
        return event.isCanceled();
    }

    /** Plain: the names of the listeners of an event type (for the start's printout and tests). */
    public List<String> listenerNames(Class<? extends Event> type) {
        List<String> out = new ArrayList<>();
        for (Listener l : listeners) if (l.type().isAssignableFrom(type)) out.add(l.name());
        return out;
    }

    @Override
    public String toString() { return "EventBus[" + name + "]"; }
}
