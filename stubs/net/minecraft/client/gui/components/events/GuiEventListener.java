// Stand-in for Minecraft's GuiEventListener: mouse and key input for screens and widgets.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
    /** mouseClicked */
    default boolean m_6375_(double x, double y, int button) { return false; }
    /** keyPressed */
    default boolean m_7933_(int key, int scan, int mods) { return false; }
    default boolean charTyped(char c, int mods) { return false; }
    default void setFocused(boolean focused) {}
}
