// Stand-in for Minecraft's AbstractSliderButton: value 0..1 set from the click position; applyValue on change (the mod's sliders draw themselves).
package net.minecraft.client.gui.components;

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

    /** Sets the 0..1 value; on change calls applyValue; always updates the message. */
    protected void setFraction(double v) {
        double old = f_93577_;
        f_93577_ = Math.max(0, Math.min(1, v));
        if (old != f_93577_) m_5697_();
        m_5695_();
    }

    /** A click sets the value at the pointer's place on the track. */
    @Override public void onClick(double mx, double my) { setFraction((mx - (m_252754_() + 4)) / (double) (f_93618_ - 8)); }
}
