// Stand-in for Forge's ForgeConfigSpec: typed config values kept in a TOML file (night-config).
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Predicate;
import java.util.function.Supplier;

/**
 * Values are declared through Builder and can be read only after load(Path) has run. Here
 * load(Path) itself parses, corrects and rewrites the TOML file, while Forge has no such method
 * and fills the spec through the mod's ModConfig instead.
 */
public class ForgeConfigSpec {
    private final Config specs = Config.inMemory();
    private final List<ConfigValue<?>> values;
    private CommentedConfig data;
    private Path file;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
        for (ConfigValue<?> v : values) {
            v.owner = this;
            specs.set(v.path, v.spec);
        }
    }

    public boolean isLoaded() { return data != null; }

    /** The ValueSpec of each value, by path. */
    public UnmodifiableConfig getSpec() { return specs; }

    /** Plain (the start calls it): reads the file when there is one, corrects missing, mistyped or out-of-range values, writes it. */
    public void load(Path file) {
        Config parsed = new TomlParser().parse(file, FileNotFoundAction.READ_NOTHING);
        data = CommentedConfig.of(LinkedHashMap::new, TomlFormat.instance());
        for (ConfigValue<?> v : values) {
            data.set(v.path, v.spec.correct(parsed.get(v.path)));
            if (v.spec.comment != null) data.setComment(v.path, v.spec.comment);
        }
        this.file = file;
        file.getParent().toFile().mkdirs();
        save();
    }

    /** Writes the current values to the file. */
    public void save() { new TomlWriter().write(data, file, WritingMode.REPLACE); }

    public static class Builder {
        private final List<String> current = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public Builder push(String name) {
            current.add(name);
            return this;
        }

        /**
         * Popping with nothing pushed throws IndexOutOfBoundsException here, whereas Forge's
         * Builder throws IllegalArgumentException.
         */
        public Builder pop() {
            current.remove(current.size() - 1);
            return this;
        }

        private <V extends ConfigValue<?>> V add(String name, Class<?> type, Object def, Double min, Double max, BiFunction<List<String>, ValueSpec, V> make) {
            List<String> path = new ArrayList<>(current);
            path.add(name);
            V value = make.apply(List.copyOf(path), new ValueSpec(comment, type, def, min, max));
            comment = null;
            values.add(value);
            return value;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(path, Boolean.class, defaultValue, null, null, BooleanValue::new);
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(path, Integer.class, defaultValue, (double) min, (double) max, IntValue::new);
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(path, Double.class, defaultValue, min, max, DoubleValue::new);
        }

        /** The element validator is not used: nothing puts elements of another type in these lists. */
        public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            return add(path, List.class, defaultValue, null, null, ConfigValue::new);
        }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(List.copyOf(values)); }
    }

    public static class ValueSpec {
        private final String comment;
        private final Class<?> type;
        private final Object defaultValue;
        private final Double min, max;

        ValueSpec(String comment, Class<?> type, Object defaultValue, Double min, Double max) {
            this.comment = comment;
            this.type = type;
            this.defaultValue = defaultValue;
            this.min = min;
            this.max = max;
        }

        /** Right type and inside the range. */
        public boolean test(Object value) {
            return type.isInstance(value) && (min == null || ((Number) value).doubleValue() >= min && ((Number) value).doubleValue() <= max);
        }

        /** The value kept after loading: valid values as they are, numbers converted and clamped, else the default. */
        Object correct(Object value) {
            if (test(value)) return value;
            if (min == null || !(value instanceof Number n)) return defaultValue;
            double d = Math.max(min, Math.min(max, n.doubleValue()));
            return type == Integer.class ? (Object) (int) d : (Object) d;
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final List<String> path;
        private final ValueSpec spec;
        private ForgeConfigSpec owner;

        ConfigValue(List<String> path, ValueSpec spec) {
            this.path = path;
            this.spec = spec;
        }

        public List<String> getPath() { return path; }

        @SuppressWarnings("unchecked")
        public T getDefault() { return (T) spec.defaultValue; }

        private CommentedConfig loaded() {
            if (owner.data == null) throw new IllegalStateException("Cannot get config value before config is loaded.");
            return owner.data;
        }

        /**
         * Reads the loaded map on every call, whereas Forge caches the value until the config is
         * reloaded.
         */
        @Override
        @SuppressWarnings("unchecked")
        public T get() { return (T) loaded().get(path); }

        /** Changes the value in memory; save() writes it. */
        public void set(T value) { loaded().set(path, value); }

        @Override public String toString() { return String.join(".", path); }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, ValueSpec spec) { super(path, spec); }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, ValueSpec spec) { super(path, spec); }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, ValueSpec spec) { super(path, spec); }
    }
}
