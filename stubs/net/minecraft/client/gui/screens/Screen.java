// Stand-in for Minecraft's Screen: widgets, focus, click/key/char routing, init and Init.Post event.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public abstract class Screen implements Renderable, GuiEventListener {
    /** title */
    protected final Component f_96539_;
    /** minecraft */
    protected Minecraft f_96541_;
    /** width, height */
    public int f_96543_, f_96544_;
    /** font */
    protected Font f_96547_;
    private final List<GuiEventListener> children = new ArrayList<>();
    private final List<Renderable> renderables = new ArrayList<>();
    private GuiEventListener focused;

    protected Screen(Component title) { this.f_96539_ = title; }

    /** setFocused */
    public void m_7522_(GuiEventListener l) {
        if (focused == l) return;
        if (focused != null) focused.setFocused(false);
        focused = l;
        if (l != null) l.setFocused(true);
    }

    /** init(): the screen's own layout */
    protected void m_7856_() {}

    /** init(Minecraft, w, h): sets fields, clears widgets, init(), then posts ScreenEvent.Init.Post */
    public void m_6575_(Minecraft mc, int w, int h) {
        this.f_96541_ = mc; this.f_96547_ = mc.f_91062_; this.f_96543_ = w; this.f_96544_ = h;
        m_7522_(null);
        m_169413_();
        m_7856_();
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Post(this, this::addFromEvent));
    }

    /** resize: init(Minecraft, w, h) again */
    public void m_6574_(Minecraft mc, int w, int h) { m_6575_(mc, w, h); }

    private void addFromEvent(GuiEventListener l) {
        if (l instanceof Renderable r) renderables.add(r);
        children.add(l);
    }

    /** clearWidgets */
    protected void m_169413_() { children.clear(); renderables.clear(); focused = null; }
    /** addRenderableWidget */
    protected <T extends GuiEventListener & Renderable> T m_142416_(T w) { renderables.add(w); children.add(w); return w; }
    /** addWidget (input only) */
    protected <T extends GuiEventListener> T m_7787_(T w) { children.add(w); return w; }

    /** onClose: default closes the screen */
    public void m_7379_() { f_96541_.m_91152_(null); }
    /** tick */
    public void m_86600_() {}

    /** render: the renderables in order */
    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        for (Renderable r : new ArrayList<>(renderables)) r.m_88315_(g, mx, my, pt);
    }

    /** renderBackground */
    public void m_280273_(GuiGraphics g) { g.m_280024_(0, 0, f_96543_, f_96544_, 0xC0101010, 0xD0101010); }

    /** keyPressed: Escape closes, otherwise the focused widget gets it */
    @Override
    public boolean m_7933_(int key, int scan, int mods) {
        if (key == 256) { m_7379_(); return true; }
        return focused != null && focused.m_7933_(key, scan, mods);
    }

    /** mouseClicked: the first child that takes the click gets the focus */
    @Override
    public boolean m_6375_(double mx, double my, int button) {
        for (GuiEventListener l : new ArrayList<>(children)) {
            if (l.m_6375_(mx, my, button)) { m_7522_(l); return true; }
        }
        return false;
    }

    @Override
    public boolean charTyped(char c, int mods) { return focused != null && focused.charTyped(c, mods); }

    /** Plain: the children of a type, in order. */
    public <T extends GuiEventListener> List<T> widgetsOf(Class<T> type) {
        List<T> out = new ArrayList<>();
        for (GuiEventListener l : children) if (type.isInstance(l)) out.add(type.cast(l));
        return out;
    }
}
