// Stand-in for Minecraft's Button: an AbstractWidget that runs its OnPress when clicked.
package net.minecraft.client.gui.components;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    public interface OnPress { void onPress(Button button); }
    public interface CreateNarration { Component createNarrationMessage(Supplier<Component> message); }

    /** DEFAULT_NARRATION */
    public static final CreateNarration f_252438_ = Supplier::get;

    protected final OnPress onPress;

    protected Button(int x, int y, int w, int h, Component message, OnPress onPress, CreateNarration narration) {
        super(x, y, w, h, message);
        this.onPress = onPress;
    }

    /** Plain: a simple button (the stand-in's replacement for Button.builder). */
    public static Button create(int x, int y, int w, int h, Component message, OnPress onPress) {
        return new Button(x, y, w, h, message, onPress, f_252438_);
    }

    public void onPress() { onPress.onPress(this); }

    @Override public void onClick(double mx, double my) { onPress(); }

    @Override
    protected void m_87963_(GuiGraphics g, int mx, int my, float pt) {
        g.m_280509_(m_252754_(), m_252907_(), m_252754_() + f_93618_, m_252907_() + f_93619_, f_93623_ ? 0xFF555555 : 0xFF333333);
        g.m_280653_(Minecraft.m_91087_().f_91062_, m_6035_(), m_252754_() + f_93618_ / 2, m_252907_() + (f_93619_ - 8) / 2, f_93623_ ? 0xFFFFFF : 0xA0A0A0);
    }
}
