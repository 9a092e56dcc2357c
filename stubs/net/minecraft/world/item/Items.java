// Stand-in for Minecraft's Items: a few vanilla items (f_42521_ is the egg), listed by bootstrap in id order.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import net.minecraft.world.entity.EntityType;

public final class Items {
    private Items() {}

    private static final Map<String, Item> ALL = new LinkedHashMap<>();

    public static final Item AIR = add("air", new Item(new Item.Properties()));
    public static final Item APPLE = add("apple", new Item(new Item.Properties()));
    public static final Item BREAD = add("bread", new Item(new Item.Properties()));
    public static final Item STONE = add("stone", new Item(new Item.Properties()));
    public static final Item f_42521_ = add("egg", new Item(new Item.Properties().m_41487_(16)));
    public static final Item GLASS_BOTTLE = add("glass_bottle", new Item(new Item.Properties()));
    /**
     * This sword and shield have no durability, and the sword no tier or attack damage, all of
     * which Minecraft's have.
     */
    public static final Item DIAMOND_SWORD = add("diamond_sword", new SwordItem(new Item.Properties().m_41487_(1)));
    public static final Item SHIELD = add("shield", new ShieldItem(new Item.Properties().m_41487_(1)));
    public static final Item ZOMBIE_SPAWN_EGG = add("zombie_spawn_egg", new SpawnEggItem(EntityType.ZOMBIE, new Item.Properties()));
    public static final Item COW_SPAWN_EGG = add("cow_spawn_egg", new SpawnEggItem(EntityType.COW, new Item.Properties()));

    private static Item add(String name, Item item) { ALL.put(name, item); return item; }

    /** Hands each vanilla item to {@code out} with its path ("apple"). */
    public static void bootstrap(BiConsumer<String, Item> out) { ALL.forEach(out); }
}
