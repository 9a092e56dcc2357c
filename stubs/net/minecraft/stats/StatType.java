// Stand-in for Minecraft's StatType: a kind of statistic, giving a Stat per value.
package net.minecraft.stats;

public class StatType<T> {
    public Stat<T> m_12902_(T value) { return new Stat<>(); }
}
