// Stand-in for Minecraft's AbstractContainerScreen: a menu's slots drawn in a centred panel; hovered slot tooltip; shift-click.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    /** imageWidth, imageHeight */
    protected int f_97726_ = 176, f_97727_ = 166;
    /** inventoryLabelY */
    protected int f_97731_;
    /** menu */
    protected final T f_97732_;
    protected int leftPos, topPos;
    protected Slot hoveredSlot;

    public AbstractContainerScreen(T menu, Inventory inv, Component title) {
        super(title);
        this.f_97732_ = menu;
        this.f_97731_ = f_97727_ - 94;
    }

    @Override
    protected void m_7856_() {
        leftPos = (f_96543_ - f_97726_) / 2;
        topPos = (f_96544_ - f_97727_) / 2;
    }

    /** renderBg */
    protected abstract void m_7286_(GuiGraphics g, float pt, int mx, int my);

    /** renderLabels */
    protected void m_280003_(GuiGraphics g, int mx, int my) {
        g.m_280614_(f_96547_, f_96539_, 8, 6, 0x404040, false);
        g.m_280614_(f_96547_, Component.m_237115_("container.inventory"), 8, f_97731_, 0x404040, false);
    }

    /** containerTick */
    protected void m_181908_() {}

    @Override public void m_86600_() { super.m_86600_(); m_181908_(); }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        m_7286_(g, pt, mx, my);
        super.m_88315_(g, mx, my, pt);
        g.m_280168_().m_85836_();
        g.m_280168_().m_252880_(leftPos, topPos, 0);
        hoveredSlot = null;
        for (Slot slot : f_97732_.f_38839_) {
            ItemStack stack = slot.m_7993_();
            if (!stack.m_41619_()) { g.m_280480_(stack, slot.f_40220_, slot.f_40221_); g.m_280370_(f_96547_, stack, slot.f_40220_, slot.f_40221_); }
            if (m_6774_(slot.f_40220_, slot.f_40221_, 16, 16, mx, my)) hoveredSlot = slot;
        }
        m_280003_(g, mx, my);
        g.m_280168_().m_85849_();
    }

    /** renderTooltip: the hovered slot's item tooltip */
    protected void m_280072_(GuiGraphics g, int mx, int my) {
        if (f_97732_.m_142621_().m_41619_() && hoveredSlot != null && !hoveredSlot.m_7993_().m_41619_())
            g.renderItemTooltip(hoveredSlot.m_7993_(), mx, my);
    }

    /** isHovering(x, y, w, h, mouseX, mouseY) with x, y relative to the panel */
    protected boolean m_6774_(int x, int y, int w, int h, double mx, double my) {
        mx -= leftPos; my -= topPos;
        return mx >= x - 1 && mx < x + w + 1 && my >= y - 1 && my < y + h + 1;
    }

    /** mouseClicked: a left click on a slot with the left Shift (340) held is a quick move of that slot; else the widgets */
    @Override
    public boolean m_6375_(double mx, double my, int button) {
        if (button == 0 && f_96541_.isKeyDown(340))
            for (int i = 0; i < f_97732_.f_38839_.size(); i++) {
                Slot slot = f_97732_.f_38839_.get(i);
                if (m_6774_(slot.f_40220_, slot.f_40221_, 16, 16, mx, my)) { f_96541_.quickMove(i); return true; }
            }
        return super.m_6375_(mx, my, button);
    }

    /** onClose: the player (and its server twin) goes back to its own inventory menu */
    @Override
    public void m_7379_() {
        if (f_96541_.f_91074_ != null) f_96541_.closeContainer();
        super.m_7379_();
    }
}
