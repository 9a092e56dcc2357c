// Stand-in for Mojang's Window: a fixed GUI-scaled size (427 x 240 by default).
package com.mojang.blaze3d.platform;

public class Window {
    private int width, height;

    public Window(int guiWidth, int guiHeight) { this.width = guiWidth; this.height = guiHeight; }

    /** getGuiScaledWidth */
    public int m_85445_() { return width; }
    /** getGuiScaledHeight */
    public int m_85446_() { return height; }

    /** Plain: resize the GUI (the next setScreen/init uses it). */
    public void setGuiSize(int w, int h) { width = w; height = h; }
}
