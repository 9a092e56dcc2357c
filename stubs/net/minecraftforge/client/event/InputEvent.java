// Stand-in for Forge's InputEvent: raw input in game (no screen open).
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public abstract class InputEvent extends Event {
    /** The wheel turned in game; canceling keeps the hotbar slot. */
    public static class MouseScrollingEvent extends InputEvent {
        private final double scrollDelta, mouseX, mouseY;
        private final boolean left, middle, right;

        public MouseScrollingEvent(double scrollDelta, boolean left, boolean middle, boolean right, double mouseX, double mouseY) {
            this.scrollDelta = scrollDelta; this.left = left; this.middle = middle; this.right = right;
            this.mouseX = mouseX; this.mouseY = mouseY;
        }

        public double getScrollDelta() { return scrollDelta; }
        public boolean isLeftDown() { return left; }
        public boolean isMiddleDown() { return middle; }
        public boolean isRightDown() { return right; }
        public double getMouseX() { return mouseX; }
        public double getMouseY() { return mouseY; }
    }
}
