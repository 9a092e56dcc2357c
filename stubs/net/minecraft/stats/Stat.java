// Stand-in for Minecraft's Stat: a statistic of a type for one value (e.g. an item used); nothing counts it here.
package net.minecraft.stats;

public class Stat<T> {
    Stat() {}
}
