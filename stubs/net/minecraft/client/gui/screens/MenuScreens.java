// Stand-in for Minecraft's MenuScreens: which screen opens for which MenuType.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class MenuScreens {
    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen> {
        U create(T menu, Inventory inventory, Component title);
    }

    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    /** register; a second registration for one type fails */
    public static <M extends AbstractContainerMenu, U extends Screen> void m_96206_(MenuType<? extends M> type, ScreenConstructor<M, U> factory) {
        if (SCREENS.putIfAbsent(type, factory) != null) throw new IllegalStateException("Duplicate registration for " + type);
    }

    /** Plain: the registered screen for this menu, or null when none is registered. */
    @SuppressWarnings("unchecked")
    public static <T extends AbstractContainerMenu> Screen create(MenuType<?> type, T menu, Inventory inv, Component title) {
        ScreenConstructor<T, ?> f = (ScreenConstructor<T, ?>) SCREENS.get(type);
        return f == null ? null : f.create(menu, inv, title);
    }
}
