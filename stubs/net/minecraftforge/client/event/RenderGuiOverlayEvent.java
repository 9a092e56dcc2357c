// Stand-in for Forge's RenderGuiOverlayEvent: before each HUD overlay; canceling Pre skips that overlay.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

public abstract class RenderGuiOverlayEvent extends Event {
    private final Window window;
    private final GuiGraphics graphics;
    private final float partialTick;
    private final NamedGuiOverlay overlay;

    protected RenderGuiOverlayEvent(Window window, GuiGraphics g, float partialTick, NamedGuiOverlay overlay) {
        this.window = window; this.graphics = g; this.partialTick = partialTick; this.overlay = overlay;
    }

    public Window getWindow() { return window; }
    public GuiGraphics getGuiGraphics() { return graphics; }
    public float getPartialTick() { return partialTick; }
    public NamedGuiOverlay getOverlay() { return overlay; }

    public static class Pre extends RenderGuiOverlayEvent {
        public Pre(Window w, GuiGraphics g, float pt, NamedGuiOverlay o) { super(w, g, pt, o); }
    }
}
