// Stand-in for Minecraft's Font: every character is 6 wide.
package net.minecraft.client.gui;

public class Font {
    /** width(String) */
    public int m_92895_(String text) { return text == null ? 0 : text.length() * 6; }
}
