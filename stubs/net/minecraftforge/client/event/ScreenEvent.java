// Stand-in for Forge's ScreenEvent: init, render and input events of the open screen.
package net.minecraftforge.client.event;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.eventbus.api.Event;

public abstract class ScreenEvent extends Event {
    private final Screen screen;

    protected ScreenEvent(Screen screen) { this.screen = screen; }

    public Screen getScreen() { return screen; }

    /** Around Screen.init; addListener adds a widget to the screen. */
    public abstract static class Init extends ScreenEvent {
        private final List<GuiEventListener> listeners;
        private final Consumer<GuiEventListener> add, remove;

        protected Init(Screen screen, List<GuiEventListener> listeners, Consumer<GuiEventListener> add, Consumer<GuiEventListener> remove) {
            super(screen);
            this.listeners = listeners; this.add = add; this.remove = remove;
        }

        public List<GuiEventListener> getListenersList() { return List.copyOf(listeners); }
        public void addListener(GuiEventListener l) { add.accept(l); }
        public void removeListener(GuiEventListener l) { remove.accept(l); }

        public static class Pre extends Init {
            public Pre(Screen s, List<GuiEventListener> l, Consumer<GuiEventListener> add, Consumer<GuiEventListener> remove) { super(s, l, add, remove); }
        }
        public static class Post extends Init {
            public Post(Screen s, List<GuiEventListener> l, Consumer<GuiEventListener> add, Consumer<GuiEventListener> remove) { super(s, l, add, remove); }
        }
    }

    /** Around Screen.render; canceling Pre skips the screen's render. */
    public abstract static class Render extends ScreenEvent {
        private final GuiGraphics graphics;
        private final int mouseX, mouseY;
        private final float partialTick;

        protected Render(Screen screen, GuiGraphics g, int mouseX, int mouseY, float partialTick) {
            super(screen);
            this.graphics = g; this.mouseX = mouseX; this.mouseY = mouseY; this.partialTick = partialTick;
        }

        public GuiGraphics getGuiGraphics() { return graphics; }
        public int getMouseX() { return mouseX; }
        public int getMouseY() { return mouseY; }
        public float getPartialTick() { return partialTick; }

        public static class Pre extends Render {
            public Pre(Screen s, GuiGraphics g, int mx, int my, float pt) { super(s, g, mx, my, pt); }
        }
        public static class Post extends Render {
            public Post(Screen s, GuiGraphics g, int mx, int my, float pt) { super(s, g, mx, my, pt); }
        }
    }

    public abstract static class MouseInput extends ScreenEvent {
        private final double mouseX, mouseY;

        protected MouseInput(Screen screen, double mouseX, double mouseY) { super(screen); this.mouseX = mouseX; this.mouseY = mouseY; }

        public double getMouseX() { return mouseX; }
        public double getMouseY() { return mouseY; }
    }

    /** A mouse button pressed over the screen; canceling Pre keeps the screen from seeing it. */
    public abstract static class MouseButtonPressed extends MouseInput {
        private final int button;

        protected MouseButtonPressed(Screen screen, double mx, double my, int button) { super(screen, mx, my); this.button = button; }

        public int getButton() { return button; }

        public static class Pre extends MouseButtonPressed {
            public Pre(Screen s, double mx, double my, int button) { super(s, mx, my, button); }
        }
    }

    /** A key pressed with the screen open; canceling Pre keeps the screen from seeing it. */
    public abstract static class KeyPressed extends ScreenEvent {
        private final int keyCode, scanCode, modifiers;

        protected KeyPressed(Screen screen, int keyCode, int scanCode, int modifiers) {
            super(screen);
            this.keyCode = keyCode; this.scanCode = scanCode; this.modifiers = modifiers;
        }

        public int getKeyCode() { return keyCode; }
        public int getScanCode() { return scanCode; }
        public int getModifiers() { return modifiers; }

        public static class Pre extends KeyPressed {
            public Pre(Screen s, int key, int scan, int mods) { super(s, key, scan, mods); }
        }
    }

    /** The screen is being replaced or closed. */
    public static class Closing extends ScreenEvent {
        public Closing(Screen screen) { super(screen); }
    }
}
