// Stand-in for Minecraft's InventoryScreen: the player's own inventory menu.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class InventoryScreen extends AbstractContainerScreen<AbstractContainerMenu> {
    static final ResourceLocation TEXTURE = new ResourceLocation("minecraft", "textures/gui/container/inventory.png");

    public InventoryScreen(Player player) {
        super(player.f_36095_, player.m_150109_(), Component.m_237115_("container.crafting"));
    }

    @Override
    protected void m_7286_(GuiGraphics g, float pt, int mx, int my) {
        // Unlike Minecraft, neither the player model nor the recipe book button is drawn, only the
        // panel texture.
        g.m_280163_(TEXTURE, leftPos, topPos, 0, 0, f_97726_, f_97727_, 256, 256);
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        super.m_88315_(g, mx, my, pt);
        m_280072_(g, mx, my);
    }
}
