// Stand-in for Minecraft's Mth: the small maths helpers the mod calls.
package net.minecraft.util;

public final class Mth {
    private Mth() {}

    public static float m_14036_(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    public static float m_14179_(float delta, float a, float b) { return a + delta * (b - a); }
    public static double m_14139_(double delta, double a, double b) { return a + delta * (b - a); }
}
