// Stand-in for Forge's RenderGuiOverlayEvent: before each HUD overlay; canceling Pre skips that overlay.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public abstract class RenderGuiOverlayEvent extends Event {
    public static class Pre extends RenderGuiOverlayEvent {}
}
