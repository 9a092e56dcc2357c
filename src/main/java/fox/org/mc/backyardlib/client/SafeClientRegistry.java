/*
 * Binds ADMIN_INV_MENU to a factory that builds AdminInventoryScreen, the same pairing
 * ClientOnly.registerScreens makes; the menu must already be registered.
 */
package fox.org.mc.backyardlib.client;

import fox.org.mc.backyardlib.Backyardlib;
import fox.org.mc.backyardlib.client.gui.AdminInventoryScreen;

import net.minecraft.client.gui.screens.MenuScreens;

public class SafeClientRegistry {

    public static void registerScreens() {
        MenuScreens.m_96206_(
                Backyardlib.ADMIN_INV_MENU.get(),
                (menu, inventory, title) -> new AdminInventoryScreen(menu, inventory, title)
        );
    }
}
