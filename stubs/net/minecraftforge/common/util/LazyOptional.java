// Stand-in for Forge's LazyOptional: a capability value made on first use, or nothing.
package net.minecraftforge.common.util;

import java.util.function.Consumer;
import java.util.function.Function;

public class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);
    private final NonNullSupplier<T> supplier;
    private T value;

    private LazyOptional(NonNullSupplier<T> supplier) { this.supplier = supplier; }

    public static <T> LazyOptional<T> of(NonNullSupplier<T> supplier) {
        return supplier == null ? empty() : new LazyOptional<>(supplier);
    }
    @SuppressWarnings("unchecked")
    public static <T> LazyOptional<T> empty() { return (LazyOptional<T>) EMPTY; }

    private T get() {
        // A supplier that answers null leaves value null and is asked again on the next get, while
        // Forge throws IllegalStateException.
        if (value == null && supplier != null) value = supplier.get();
        return value;
    }

    public boolean isPresent() { return supplier != null; }
    public void ifPresent(Consumer<? super T> action) { if (isPresent()) action.accept(get()); }
    public <U> LazyOptional<U> map(Function<? super T, ? extends U> f) {
        return isPresent() ? LazyOptional.of(() -> f.apply(get())) : empty();
    }
    public T orElse(T other) { return isPresent() ? get() : other; }
    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() { return (LazyOptional<X>) this; }
}
