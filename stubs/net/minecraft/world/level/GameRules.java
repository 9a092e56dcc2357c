// Stand-in for Minecraft's GameRules: rule values by key (only the daylight rule is used).
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

public class GameRules {
    public static final Key<BooleanValue> f_46140_ = new Key<>(() -> new BooleanValue(true));
    public static final Key<BooleanValue> KEEP_INVENTORY = new Key<>(() -> new BooleanValue(false));

    private final Map<Key<?>, Value<?>> rules = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends Value<T>> T m_46170_(Key<T> key) { return (T) rules.computeIfAbsent(key, k -> k.factory.get()); }
    public boolean getBoolean(Key<BooleanValue> key) { return m_46170_(key).get(); }

    public static final class Key<T extends Value<T>> {
        private final Supplier<T> factory;

        public Key(Supplier<T> factory) { this.factory = factory; }
    }

    public abstract static class Value<T extends Value<T>> {}

    public static class BooleanValue extends Value<BooleanValue> {
        private boolean value;

        public BooleanValue(boolean value) { this.value = value; }

        public boolean get() { return value; }
        /**
         * The server argument is ignored here; Minecraft's setter also runs the rule's change
         * callback with it.
         */
        public void m_46246_(boolean value, MinecraftServer server) { this.value = value; }
    }
}
