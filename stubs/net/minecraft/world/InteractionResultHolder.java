// Stand-in for Minecraft's InteractionResultHolder: a use result with the value (stack) it hands back.
package net.minecraft.world;

public class InteractionResultHolder<T> {
    private final InteractionResult result;
    private final T object;

    public InteractionResultHolder(InteractionResult result, T object) { this.result = result; this.object = object; }

    public static <T> InteractionResultHolder<T> m_19090_(T v) { return new InteractionResultHolder<>(InteractionResult.SUCCESS, v); }
    public static <T> InteractionResultHolder<T> m_19096_(T v) { return new InteractionResultHolder<>(InteractionResult.CONSUME, v); }
    public static <T> InteractionResultHolder<T> m_19098_(T v) { return new InteractionResultHolder<>(InteractionResult.PASS, v); }
    public static <T> InteractionResultHolder<T> fail(T v) { return new InteractionResultHolder<>(InteractionResult.FAIL, v); }
    public static <T> InteractionResultHolder<T> m_19092_(T v, boolean clientSide) { return clientSide ? m_19090_(v) : m_19096_(v); }

    public InteractionResult getResult() { return result; }
    public T getObject() { return object; }
}
