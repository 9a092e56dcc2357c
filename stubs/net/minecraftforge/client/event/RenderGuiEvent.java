// Stand-in for Forge's RenderGuiEvent: before and after the HUD of a frame.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.eventbus.api.Event;

public abstract class RenderGuiEvent extends Event {
    private final Window window;
    private final GuiGraphics graphics;
    private final float partialTick;

    protected RenderGuiEvent(Window window, GuiGraphics g, float partialTick) { this.window = window; this.graphics = g; this.partialTick = partialTick; }

    public Window getWindow() { return window; }
    public GuiGraphics getGuiGraphics() { return graphics; }
    public float getPartialTick() { return partialTick; }

    public static class Pre extends RenderGuiEvent {
        public Pre(Window w, GuiGraphics g, float pt) { super(w, g, pt); }
    }
    public static class Post extends RenderGuiEvent {
        public Post(Window w, GuiGraphics g, float pt) { super(w, g, pt); }
    }
}
