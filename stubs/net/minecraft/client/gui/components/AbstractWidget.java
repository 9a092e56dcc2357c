// Stand-in for Minecraft's AbstractWidget: a positioned, clickable, focusable box with a message and tooltip.
package net.minecraft.client.gui.components;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements Renderable, GuiEventListener {
    /** width, height */
    public int f_93618_, f_93619_;
    /** isHovered (set each render) */
    protected boolean f_93622_;
    /** active */
    public boolean f_93623_ = true;
    private int x, y;
    private Component message;
    private Tooltip tooltip;
    private boolean focused;

    public AbstractWidget(int x, int y, int w, int h, Component message) {
        this.x = x; this.y = y; this.f_93618_ = w; this.f_93619_ = h; this.message = message;
    }

    public int m_252754_() { return x; }
    public int m_252907_() { return y; }
    public void m_252865_(int x) { this.x = x; }
    public void m_253211_(int y) { this.y = y; }
    /** getMessage */
    public Component m_6035_() { return message; }
    /** setMessage */
    public void m_93666_(Component message) { this.message = message; }
    /** setTooltip */
    public void m_257544_(Tooltip tooltip) { this.tooltip = tooltip; }
    /** isHoveredOrFocused */
    public boolean m_198029_() { return f_93622_ || focused; }

    @Override public void setFocused(boolean focused) { this.focused = focused; }
    public boolean isFocused() { return focused; }

    /** render: sets hovered, draws the widget, then its tooltip when hovered */
    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        // This stub has no visible flag, so every widget draws; Minecraft skips drawing a widget
        // that is not visible.
        f_93622_ = mx >= x && my >= y && mx < x + f_93618_ && my < y + f_93619_;
        m_87963_(g, mx, my, pt);
        if (f_93622_ && tooltip != null) g.m_280666_(Minecraft.m_91087_().f_91062_, List.of(tooltip.getMessage()), mx, my);
    }

    /** renderWidget */
    protected abstract void m_87963_(GuiGraphics g, int mx, int my, float pt);

    /** mouseClicked: left button, active, inside -> onClick */
    @Override
    public boolean m_6375_(double mx, double my, int button) {
        // Unlike Minecraft, no click sound is played and visibility is not checked before onClick
        // runs.
        if (!f_93623_ || button != 0) return false;
        if (mx >= x && my >= y && mx < x + f_93618_ && my < y + f_93619_) { onClick(mx, my); return true; }
        return false;
    }

    public void onClick(double mx, double my) {}
}
