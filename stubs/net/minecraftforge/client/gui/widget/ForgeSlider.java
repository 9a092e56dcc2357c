// Stand-in for Forge's ForgeSlider: a slider over [min, max] snapped to a step, showing prefix + value + suffix.
package net.minecraftforge.client.gui.widget;

import java.math.BigDecimal;
import java.math.RoundingMode;

import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.network.chat.Component;

public class ForgeSlider extends AbstractSliderButton {
    protected Component prefix, suffix;
    protected double minValue, maxValue, stepSize;
    protected boolean drawString;
    private final int precision;

    public ForgeSlider(int x, int y, int w, int h, Component prefix, Component suffix, double min, double max,
                       double current, double step, int precision, boolean drawString) {
        super(x, y, w, h, Component.m_237119_(), 0);
        this.prefix = prefix; this.suffix = suffix; this.minValue = min; this.maxValue = max;
        this.stepSize = Math.abs(step); this.drawString = drawString;
        this.precision = Math.max(precision, 0);
        this.f_93577_ = snap((current - min) / (max - min));
        m_5695_();
    }

    public ForgeSlider(int x, int y, int w, int h, Component prefix, Component suffix, double min, double max, double current, boolean drawString) {
        this(x, y, w, h, prefix, suffix, min, max, current, 1, 0, drawString);
    }

    /** Snaps a 0..1 fraction to the nearest step of the value range. */
    private double snap(double fraction) {
        fraction = Math.max(0, Math.min(1, fraction));
        if (stepSize <= 0) return fraction;
        double v = minValue + fraction * (maxValue - minValue);
        v = Math.round((v - minValue) / stepSize) * stepSize + minValue;
        v = Math.max(minValue, Math.min(maxValue, v));
        return (v - minValue) / (maxValue - minValue);
    }

    public double getValue() {
        double v = f_93577_ * (maxValue - minValue) + minValue;
        return stepSize > 0 ? BigDecimal.valueOf(v).setScale(10, RoundingMode.HALF_UP).doubleValue() : v;
    }
    public long getValueLong() { return Math.round(getValue()); }
    public int getValueInt() { return (int) getValueLong(); }

    /** Sets the value (snapped); updates the message but does not call applyValue. */
    public void setValue(double value) { f_93577_ = snap((value - minValue) / (maxValue - minValue)); m_5695_(); }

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
