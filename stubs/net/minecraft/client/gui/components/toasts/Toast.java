// Stand-in for Minecraft's Toast: draws itself given its elapsed time and says whether to stay.
package net.minecraft.client.gui.components.toasts;

import net.minecraft.client.gui.GuiGraphics;

public interface Toast {
    enum Visibility { SHOW, HIDE }

    /** render(g, component, elapsed ms) */
    Visibility m_7172_(GuiGraphics g, ToastComponent component, long time);

    default int width() { return 160; }
    default int height() { return 32; }
}
