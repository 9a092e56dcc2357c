// Stand-in for Minecraft's AbstractSliderButton: value 0..1 set from the click position; applyValue on change.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {
    /** value, 0..1 along the track */
    protected double f_93577_;

    public AbstractSliderButton(int x, int y, int w, int h, Component message, double value) {
        super(x, y, w, h, message);
        this.f_93577_ = value;
    }

    /** applyValue */
    protected abstract void m_5697_();
    /** updateMessage */
    protected abstract void m_5695_();

    /** Plain: the 0..1 track position. */
    public double getFraction() { return f_93577_; }

    /** Sets the 0..1 value; on change calls applyValue; always updates the message. */
    protected void setFraction(double v) {
        double old = f_93577_;
        f_93577_ = Math.max(0, Math.min(1, v));
        if (old != f_93577_) m_5697_();
        m_5695_();
    }

    /** Plain: the value a click at screen x would set. */
    protected void setValueFromMouse(double mx) { setFraction((mx - (m_252754_() + 4)) / (double) (f_93618_ - 8)); }

    @Override public void onClick(double mx, double my) { setValueFromMouse(mx); }

    /** Plain: dragging the handle to x (as mouseDragged would). */
    public void dragTo(double mx) { setValueFromMouse(mx); }

    @Override
    protected void m_87963_(GuiGraphics g, int mx, int my, float pt) {
        int x = m_252754_(), y = m_252907_();
        g.m_280509_(x, y, x + f_93618_, y + f_93619_, 0xFF333333);
        int hx = x + (int) (f_93577_ * (f_93618_ - 8));
        g.m_280509_(hx, y, hx + 8, y + f_93619_, 0xFFC0C0C0);
        g.m_280653_(Minecraft.m_91087_().f_91062_, m_6035_(), x + f_93618_ / 2, y + (f_93619_ - 8) / 2, 0xFFFFFF);
    }
}
