// Stand-in for Minecraft's ToastComponent: the toasts on show, each rendered with its time since added.
package net.minecraft.client.gui.components.toasts;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;

public class ToastComponent {
    /** A toast and the clock time it was added at. */
    private record Shown(Toast toast, long addedAt) {}

    private final Minecraft mc;
    private final List<Shown> shown = new ArrayList<>();
    /** Every toast ever added, in order (for tests). */
    public final List<Toast> history = new ArrayList<>();

    public ToastComponent(Minecraft mc) { this.mc = mc; }

    /** addToast */
    public void m_94922_(Toast toast) { shown.add(new Shown(toast, mc.clockMillis)); history.add(toast); }
    /** getMinecraft */
    public Minecraft m_94929_() { return mc; }

    /** Plain: the toasts still on show. */
    public List<Toast> toasts() { return shown.stream().map(s -> s.toast).toList(); }
    public void clear() { shown.clear(); }

    /** Plain: draws each toast at the top right with its elapsed time; a toast answering HIDE is dropped. */
    public void render(GuiGraphics g) {
        int y = 0, w = mc.m_91268_().m_85445_();
        for (Shown s : new ArrayList<>(shown)) {
            g.m_280168_().m_85836_();
            g.m_280168_().m_252880_(w - s.toast.width(), y, 800);
            Toast.Visibility v = s.toast.m_7172_(g, this, mc.clockMillis - s.addedAt);
            g.m_280168_().m_85849_();
            if (v == Toast.Visibility.HIDE) shown.remove(s); else y += s.toast.height();
        }
    }
}
