// Stand-in for Forge's ForgeRegistries: the registries the mod uses, plus creative tabs.
package net.minecraftforge.registries;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public class ForgeRegistries {
    public static final IForgeRegistry<Item> ITEMS =
            new ForgeRegistry<>(ResourceKey.createRegistryKey(new ResourceLocation("minecraft", "item")), Items::bootstrap);
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES =
            new ForgeRegistry<>(ResourceKey.createRegistryKey(new ResourceLocation("minecraft", "entity_type")), EntityType::bootstrap);
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES =
            new ForgeRegistry<>(ResourceKey.createRegistryKey(new ResourceLocation("minecraft", "menu")), null);
    /** Plain: the vanilla creative tab registry (key Registries.f_279569_). */
    public static final IForgeRegistry<CreativeModeTab> CREATIVE_MODE_TABS = new ForgeRegistry<>(Registries.f_279569_, null);

    /** Plain: all registries, in the order the start fills them. */
    public static List<ForgeRegistry<?>> all() {
        return List.of((ForgeRegistry<?>) ITEMS, (ForgeRegistry<?>) ENTITY_TYPES, (ForgeRegistry<?>) MENU_TYPES,
                (ForgeRegistry<?>) CREATIVE_MODE_TABS);
    }
}
