// Stand-in for Minecraft's Font: every character is 6 wide, lines are 9 high.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
    public static final int CHAR_WIDTH = 6;
    /** lineHeight */
    public final int f_92710_ = 9;

    /** width(String) */
    public int m_92895_(String text) { return text == null ? 0 : text.length() * CHAR_WIDTH; }

    /** Plain: width of a component's text. */
    public int width(Component text) { return text == null ? 0 : m_92895_(text.getString()); }
}
