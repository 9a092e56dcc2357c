// Stand-in for Minecraft's Stats: the stat types the mod awards.
package net.minecraft.stats;

import net.minecraft.world.item.Item;

public final class Stats {
    private Stats() {}

    public static final StatType<Item> f_12982_ = new StatType<>();
}
