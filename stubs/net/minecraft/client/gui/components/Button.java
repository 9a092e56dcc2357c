// Stand-in for Minecraft's Button: an AbstractWidget that runs its OnPress when clicked (the mod's buttons draw themselves).
package net.minecraft.client.gui.components;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public abstract class Button extends AbstractWidget {
    public interface OnPress { void onPress(Button button); }
    public interface CreateNarration { Component createNarrationMessage(Supplier<Component> message); }

    /** DEFAULT_NARRATION */
    public static final CreateNarration f_252438_ = Supplier::get;

    protected final OnPress onPress;

    protected Button(int x, int y, int w, int h, Component message, OnPress onPress, CreateNarration narration) {
        super(x, y, w, h, message);
        this.onPress = onPress;
    }

    @Override public void onClick(double mx, double my) { onPress.onPress(this); }
}
