// Stand-in for Forge's InputEvent: raw input in game (no screen open).
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public abstract class InputEvent extends Event {
    /** The wheel turned in game; canceling keeps the hotbar slot. */
    public static class MouseScrollingEvent extends InputEvent {
        private final double scrollDelta;

        public MouseScrollingEvent(double scrollDelta) { this.scrollDelta = scrollDelta; }

        public double getScrollDelta() { return scrollDelta; }
    }
}
