// Stand-in for Forge's RenderGuiEvent: after the HUD of a frame.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.eventbus.api.Event;

/**
 * Carries no partial tick, unlike Forge's, which also has getPartialTick.
 */
public abstract class RenderGuiEvent extends Event {
    private final Window window;
    private final GuiGraphics graphics;

    protected RenderGuiEvent(Window window, GuiGraphics g) { this.window = window; this.graphics = g; }

    public Window getWindow() { return window; }
    public GuiGraphics getGuiGraphics() { return graphics; }

    public static class Post extends RenderGuiEvent {
        public Post(Window w, GuiGraphics g) { super(w, g); }
    }
}
