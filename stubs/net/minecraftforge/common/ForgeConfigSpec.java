// Stand-in for Forge's ForgeConfigSpec: typed config values kept in a TOML file (night-config).
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.function.Supplier;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ForgeConfigSpec {
    private static final Logger LOGGER = LoggerFactory.getLogger(ForgeConfigSpec.class);

    private final Config specs = Config.inMemory();
    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> sectionComments;
    private CommentedConfig data;
    private Path file;

    private ForgeConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> sectionComments) {
        this.values = values;
        this.sectionComments = sectionComments;
        for (ConfigValue<?> v : values) {
            v.owner = this;
            specs.set(v.path, v.spec);
        }
    }

    public boolean isLoaded() { return data != null; }

    /** The ValueSpec of each value, by path. */
    public UnmodifiableConfig getSpec() { return specs.unmodifiable(); }

    /** Plain: the file this spec was loaded from (null before). */
    public Path getFile() { return file; }

    /** Plain (the start calls it): reads the file, corrects missing, mistyped or out-of-range values, writes it back when it changed. */
    public synchronized void load(Path file) {
        String old = null;
        CommentedConfig parsed = null;
        try {
            if (Files.exists(file)) {
                old = Files.readString(file);
                try {
                    parsed = new TomlParser().parse(new StringReader(old));
                } catch (RuntimeException e) {
                    LOGGER.warn("Config {} could not be read ({}); writing defaults", file, e.getMessage());
                }
            }
            CommentedConfig out = CommentedConfig.of(LinkedHashMap::new, TomlFormat.instance());
            for (ConfigValue<?> v : values) {
                Object raw = parsed == null ? null : rawGet(parsed, v.path);
                Object fixed = v.spec.correct(raw);
                if (parsed != null && !Objects.equals(raw, fixed))
                    LOGGER.warn("Config {}: {} {}, set to {}", file.getFileName(), String.join(".", v.path),
                            raw == null ? "missing" : "was " + raw, fixed);
                out.set(v.path, fixed);
                if (v.spec.getComment() != null) out.setComment(v.path, v.spec.getComment());
            }
            sectionComments.forEach(out::setComment);
            this.file = file;
            this.data = out;
            String text = render();
            if (!text.equals(old)) write(text);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Object rawGet(Config c, List<String> path) {
        try {
            return c.get(path);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private String render() {
        StringWriter w = new StringWriter();
        new TomlWriter().write(data, w);
        return w.toString();
    }

    private void write(String text) throws IOException {
        if (file.getParent() != null) Files.createDirectories(file.getParent());
        Files.writeString(file, text);
    }

    /** Writes the current values to the file. */
    public synchronized void save() {
        if (data == null) throw new IllegalStateException("Cannot save config value without assigned Config object present");
        try {
            write(render());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static class Builder {
        private final List<String> current = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> sectionComments = new LinkedHashMap<>();
        private String comment;

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public Builder push(String name) {
            current.addAll(Arrays.asList(name.split("\\.")));
            if (comment != null) sectionComments.put(List.copyOf(current), comment);
            comment = null;
            return this;
        }

        public Builder pop() {
            if (current.isEmpty()) throw new IllegalArgumentException("Attempted to pop too many levels");
            current.remove(current.size() - 1);
            return this;
        }

        private <V extends ConfigValue<?>> V add(String name, ValueSpec spec, java.util.function.BiFunction<List<String>, ValueSpec, V> make) {
            List<String> path = new ArrayList<>(current);
            path.addAll(Arrays.asList(name.split("\\.")));
            for (ConfigValue<?> v : values)
                if (v.path.equals(path)) throw new IllegalArgumentException("Config value defined twice: " + path);
            comment = null;
            V value = make.apply(List.copyOf(path), spec);
            values.add(value);
            return value;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(path, new ValueSpec(comment, Boolean.class, defaultValue, null, null, null), BooleanValue::new);
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(path, ranged(Integer.class, defaultValue, min, max), IntValue::new);
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(path, ranged(Double.class, defaultValue, min, max), DoubleValue::new);
        }

        private ValueSpec ranged(Class<?> type, Number def, Number min, Number max) {
            if (min.doubleValue() > max.doubleValue()) throw new IllegalArgumentException("Range min > max: " + min + " > " + max);
            if (def.doubleValue() < min.doubleValue() || def.doubleValue() > max.doubleValue())
                throw new IllegalArgumentException("Default " + def + " out of range " + min + " ~ " + max);
            String range = "Range: " + min + " ~ " + max;
            return new ValueSpec(comment == null ? range : comment + "\n" + range, type, def, min.doubleValue(), max.doubleValue(), null);
        }

        public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            for (Object o : defaultValue)
                if (!elementValidator.test(o)) throw new IllegalArgumentException("Default list element " + o + " is not valid");
            return add(path, new ValueSpec(comment, List.class, defaultValue, null, null, elementValidator), ConfigValue::new);
        }

        public ForgeConfigSpec build() {
            if (!current.isEmpty()) throw new IllegalStateException("Missing pop() for " + current);
            return new ForgeConfigSpec(List.copyOf(values), Map.copyOf(sectionComments));
        }
    }

    public static class ValueSpec {
        private final String comment;
        private final Class<?> type;
        private final Object defaultValue;
        private final Double min, max;
        private final Predicate<Object> elementValidator;

        ValueSpec(String comment, Class<?> type, Object defaultValue, Double min, Double max, Predicate<Object> elementValidator) {
            this.comment = comment;
            this.type = type;
            this.defaultValue = defaultValue;
            this.min = min;
            this.max = max;
            this.elementValidator = elementValidator;
        }

        public String getComment() { return comment; }
        public Object getDefault() { return defaultValue; }

        /** Right type, inside the range, every list element valid. */
        public boolean test(Object value) {
            if (!type.isInstance(value)) return false;
            if (min != null) {
                double d = ((Number) value).doubleValue();
                if (!(d >= min && d <= max)) return false;
            }
            if (elementValidator != null)
                for (Object o : (List<?>) value) if (!elementValidator.test(o)) return false;
            return true;
        }

        /** The value kept after loading: valid values as they are, numbers converted and clamped, bad list elements dropped, else the default. */
        Object correct(Object value) {
            if (test(value)) return value;
            if (elementValidator != null && value instanceof List<?> l) {
                List<Object> kept = new ArrayList<>();
                for (Object o : l) if (elementValidator.test(o)) kept.add(o);
                return kept;
            }
            if (min == null || !(value instanceof Number n) || Double.isNaN(n.doubleValue())) return defaultValue;
            if (type == Integer.class && !(value instanceof Integer || value instanceof Long)) return defaultValue;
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

        public List<String> getPath() { return new ArrayList<>(path); }

        @SuppressWarnings("unchecked")
        public T getDefault() { return (T) spec.getDefault(); }

        private CommentedConfig loaded() {
            if (owner == null || owner.data == null) throw new IllegalStateException("Cannot get config value before config is loaded.");
            return owner.data;
        }

        @Override
        @SuppressWarnings("unchecked")
        public T get() { return (T) loaded().get(path); }

        /** Changes the value in memory; save() writes it. */
        public void set(T value) { loaded().set(path, value); }

        public void save() { owner.save(); }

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
