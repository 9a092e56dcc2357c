// Stand-in for Forge's ScreenEvent: init, render and mouse events of the open screen.
package net.minecraftforge.client.event;

import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.eventbus.api.Event;

public abstract class ScreenEvent extends Event {
    private final Screen screen;

    protected ScreenEvent(Screen screen) { this.screen = screen; }

    public Screen getScreen() { return screen; }

    /** After Screen.init; addListener adds a widget to the screen. */
    public abstract static class Init extends ScreenEvent {
        private final Consumer<GuiEventListener> add;

        protected Init(Screen screen, Consumer<GuiEventListener> add) { super(screen); this.add = add; }

        public void addListener(GuiEventListener l) { add.accept(l); }

        public static class Post extends Init {
            public Post(Screen s, Consumer<GuiEventListener> add) { super(s, add); }
        }
    }

    /** Before Screen.render; canceling Pre skips the screen's render. */
    public abstract static class Render extends ScreenEvent {
        private final GuiGraphics graphics;

        protected Render(Screen screen, GuiGraphics g) { super(screen); this.graphics = g; }

        public GuiGraphics getGuiGraphics() { return graphics; }

        public static class Pre extends Render {
            public Pre(Screen s, GuiGraphics g) { super(s, g); }
        }
    }

    /** A mouse button pressed over the screen; canceling Pre keeps the screen from seeing it. */
    public abstract static class MouseButtonPressed extends ScreenEvent {
        private final double mouseX, mouseY;

        protected MouseButtonPressed(Screen screen, double mouseX, double mouseY) { super(screen); this.mouseX = mouseX; this.mouseY = mouseY; }

        public double getMouseX() { return mouseX; }
        public double getMouseY() { return mouseY; }

        public static class Pre extends MouseButtonPressed {
            public Pre(Screen s, double mx, double my) { super(s, mx, my); }
        }
    }
}
