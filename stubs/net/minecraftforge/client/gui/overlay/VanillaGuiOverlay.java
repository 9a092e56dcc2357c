// Stand-in for Forge's VanillaGuiOverlay: a few plain vanilla HUD layers so a frame has something to hide or show.
package net.minecraftforge.client.gui.overlay;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public enum VanillaGuiOverlay {
    HOTBAR("hotbar", (gui, g, pt, w, h) -> {
        LocalPlayer p = gui.getMinecraft().f_91074_;
        g.m_280163_(Tex.WIDGETS, w / 2 - 91, h - 22, 0, 0, 182, 22, 256, 256);
        for (int i = 0; i < 9; i++) if (!p.m_150109_().f_35974_.get(i).m_41619_()) g.m_280480_(p.m_150109_().f_35974_.get(i), w / 2 - 88 + i * 20, h - 19);
    }),
    PLAYER_HEALTH("player_health", (gui, g, pt, w, h) -> {
        if (!gui.getMinecraft().f_91074_.m_7500_()) g.m_280163_(Tex.ICONS, w / 2 - 91, h - gui.leftHeight, 16, 0, 81, 9, 256, 256);
        gui.leftHeight += 10;
    }),
    CHAT_PANEL("chat_panel", (gui, g, pt, w, h) -> {
        Minecraft mc = gui.getMinecraft();
        List<Component> lines = gui.m_93076_().messages();
        int shown = Math.min(lines.size(), mc.f_91080_ instanceof ChatScreen ? 20 : 10);
        for (int i = 0; i < shown; i++) g.m_280614_(mc.f_91062_, lines.get(lines.size() - 1 - i), 4, h - 48 - i * 9, 0xFFFFFF, true);
    });

    static final class Tex {
        static final ResourceLocation ICONS = new ResourceLocation("minecraft", "textures/gui/icons.png");
        static final ResourceLocation WIDGETS = new ResourceLocation("minecraft", "textures/gui/widgets.png");
    }

    private final NamedGuiOverlay named;

    VanillaGuiOverlay(String path, IGuiOverlay overlay) {
        IGuiOverlay guarded = (gui, g, pt, w, h) -> {
            Minecraft mc = gui.getMinecraft();
            if (mc.f_91074_ != null && !mc.f_91066_.f_92062_) overlay.render(gui, g, pt, w, h);
        };
        this.named = new NamedGuiOverlay(new ResourceLocation("minecraft", path), guarded);
    }

    public ResourceLocation id() { return named.id(); }
    public NamedGuiOverlay type() { return named; }

    public static List<NamedGuiOverlay> all() {
        List<NamedGuiOverlay> out = new ArrayList<>();
        for (VanillaGuiOverlay o : values()) out.add(o.named);
        return out;
    }
}
