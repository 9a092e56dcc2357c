// Stand-in for Minecraft's InteractionResultHolder: a use result with the value (stack) it hands back.
package net.minecraft.world;

public class InteractionResultHolder<T> {
    private final T object;

    private InteractionResultHolder(T object) { this.object = object; }

    public static <T> InteractionResultHolder<T> m_19090_(T v) { return new InteractionResultHolder<>(v); }
    public static <T> InteractionResultHolder<T> m_19096_(T v) { return new InteractionResultHolder<>(v); }
    public static <T> InteractionResultHolder<T> m_19098_(T v) { return new InteractionResultHolder<>(v); }
    public static <T> InteractionResultHolder<T> m_19092_(T v, boolean clientSide) { return new InteractionResultHolder<>(v); }

    public T getObject() { return object; }
}
