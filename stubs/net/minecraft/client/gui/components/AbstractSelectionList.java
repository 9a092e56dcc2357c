// Stand-in for Minecraft's AbstractSelectionList: a scrollable column of rows; rows are placed when rendered.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;

public abstract class AbstractSelectionList<E extends AbstractSelectionList.Entry<E>> implements Renderable, GuiEventListener {
    public abstract static class Entry<E extends Entry<E>> implements GuiEventListener {
        /** render(g, index, top, left, width, height, mouseX, mouseY, hovering, partialTick) */
        public abstract void m_6311_(GuiGraphics g, int index, int top, int left, int width, int height, int mx, int my, boolean hovering, float pt);
    }

    /** minecraft */
    protected final Minecraft f_93386_;
    /** width */
    protected int f_93388_;
    protected int y0, y1, x1;
    /** x0 */
    protected int f_93393_;
    protected final int itemHeight;
    private final List<E> entries = new ArrayList<>();
    private double scroll;

    public AbstractSelectionList(Minecraft mc, int width, int height, int y0, int y1, int itemHeight) {
        this.f_93386_ = mc; this.f_93388_ = width;
        this.y0 = y0; this.y1 = y1; this.itemHeight = itemHeight;
        this.f_93393_ = 0; this.x1 = width;
    }

    /** setLeftPos */
    public void m_93507_(int x) { f_93393_ = x; x1 = x + f_93388_; }
    /** setRenderBackground (the mod turns it off; nothing is drawn either way) */
    public void m_93488_(boolean b) {}
    /** setRenderTopAndBottom (likewise) */
    public void m_93496_(boolean b) {}
    /** clearEntries */
    protected void m_93516_() { entries.clear(); }
    /** addEntry: returns its index */
    protected int m_7085_(E e) { entries.add(e); return entries.size() - 1; }
    /** getItemCount */
    protected int m_5773_() { return entries.size(); }
    /** getScrollAmount */
    public double m_93517_() { return scroll; }
    /** setScrollAmount (clamped to 0..max) */
    public void m_93410_(double s) { scroll = Math.max(0, Math.min(s, getMaxScroll())); }
    public int getMaxScroll() { return Math.max(0, entries.size() * itemHeight - (y1 - y0 - 4)); }
    /** getScrollbarPosition */
    protected int m_5756_() { return f_93388_ / 2 + 124; }
    /** getRowWidth */
    public int m_5759_() { return 220; }
    public int getRowLeft() { return f_93393_ + f_93388_ / 2 - m_5759_() / 2 + 2; }
    public int getRowTop(int i) { return y0 + 4 - (int) scroll + i * itemHeight; }

    /** The entry under the pointer, or null. */
    public E getEntryAtPosition(double mx, double my) {
        int half = m_5759_() / 2, cx = f_93393_ + f_93388_ / 2;
        int row = (int) Math.floor(my - y0 + scroll - 4) / itemHeight;
        if (mx < cx - half || mx > cx + half || my < y0 || my > y1 || my - y0 + scroll - 4 < 0) return null;
        return row >= 0 && row < entries.size() ? entries.get(row) : null;
    }

    private boolean isMouseOver(double mx, double my) { return my >= y0 && my <= y1 && mx >= f_93393_ && mx <= x1; }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        int left = getRowLeft(), w = m_5759_();
        E hovered = isMouseOver(mx, my) ? getEntryAtPosition(mx, my) : null;
        // Only the rows are drawn here; Minecraft's list also draws its background, its scrollbar
        // and the selected row's outline.
        for (int i = 0; i < entries.size(); i++) {
            int top = getRowTop(i);
            if (top + itemHeight - 4 < y0 || top > y1) continue;
            E e = entries.get(i);
            e.m_6311_(g, i, top, left, w, itemHeight - 4, mx, my, e == hovered, pt);
        }
    }

    @Override
    public boolean m_6375_(double mx, double my, int button) {
        // Unlike Minecraft, a click here neither focuses nor selects the entry, and the scrollbar
        // cannot be clicked or dragged.
        if (!isMouseOver(mx, my)) return false;
        E e = getEntryAtPosition(mx, my);
        return e != null && e.m_6375_(mx, my, button);
    }
}
