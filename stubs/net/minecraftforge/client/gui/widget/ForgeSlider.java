// Stand-in for Forge's ForgeSlider: a slider over [min, max] snapped to a step, showing prefix + value + suffix.
package net.minecraftforge.client.gui.widget;

import java.math.BigDecimal;
import java.math.RoundingMode;

import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.network.chat.Component;

public abstract class ForgeSlider extends AbstractSliderButton {
    protected Component prefix, suffix;
    protected double minValue, maxValue, stepSize;
    protected boolean drawString;
    private final int precision;

    public ForgeSlider(int x, int y, int w, int h, Component prefix, Component suffix, double min, double max,
                       double current, double step, int precision, boolean drawString) {
        super(x, y, w, h, Component.m_237119_(), 0);
        this.prefix = prefix; this.suffix = suffix; this.minValue = min; this.maxValue = max;
        this.stepSize = step; this.drawString = drawString;
        this.precision = precision;
        this.f_93577_ = snap((current - min) / (max - min));
        m_5695_();
    }

    /** Snaps a 0..1 fraction to the nearest step of the value range. */
    private double snap(double fraction) {
        double v = minValue + Math.max(0, Math.min(1, fraction)) * (maxValue - minValue);
        v = Math.round((v - minValue) / stepSize) * stepSize + minValue;
        v = Math.max(minValue, Math.min(maxValue, v));
        return (v - minValue) / (maxValue - minValue);
    }

    public double getValue() {
        double v = f_93577_ * (maxValue - minValue) + minValue;
        return BigDecimal.valueOf(v).setScale(10, RoundingMode.HALF_UP).doubleValue();
    }
    public int getValueInt() { return (int) Math.round(getValue()); }

    /** The value with at most `precision` decimals, no trailing zeros ("0.85", "10"). */
    public String getValueString() {
        BigDecimal d = BigDecimal.valueOf(getValue()).setScale(precision, RoundingMode.HALF_UP).stripTrailingZeros();
        return d.scale() < 0 ? d.setScale(0).toPlainString() : d.toPlainString();
    }

    /** A click or drag: snaps, calls applyValue when the value changed. */
    @Override protected void setFraction(double v) { super.setFraction(snap(v)); }

    /** applyValue: nothing by default */
    @Override protected void m_5697_() {}

    /** updateMessage */
    @Override
    protected void m_5695_() {
        m_93666_(drawString ? Component.m_237113_(prefix.getString() + getValueString() + suffix.getString()) : Component.m_237119_());
    }
}
