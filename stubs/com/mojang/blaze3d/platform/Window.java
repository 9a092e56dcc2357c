// Stand-in for Mojang's Window: a fixed GUI-scaled size of 427 x 240.
package com.mojang.blaze3d.platform;

public class Window {
    /** getGuiScaledWidth */
    public int m_85445_() { return 427; }
    /** getGuiScaledHeight */
    public int m_85446_() { return 240; }
}
