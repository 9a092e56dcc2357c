// Stand-in for Minecraft's ChatScreen: one input line; Enter sends it as chat or a /command.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;

public class ChatScreen extends Screen {
    private final String initial;
    protected EditBox input;

    public ChatScreen(String initial) {
        super(Component.m_237115_("chat_screen.title"));
        this.initial = initial;
    }

    public EditBox getInput() { return input; }

    @Override
    protected void m_7856_() {
        input = new EditBox(f_96547_, 4, f_96544_ - 12, f_96543_ - 4, 12, Component.m_237115_("chat.editBox"));
        input.m_94199_(256);
        input.m_94182_(false);
        input.m_94144_(initial);
        m_7787_(input);
        setFocused(input);
    }

    @Override
    public boolean m_7933_(int key, int scan, int mods) {
        if (key == 257 || key == 335) {
            String text = input.m_94155_().trim();
            if (!text.isEmpty()) f_96541_.sendChat(text);
            f_96541_.m_91152_(null);
            return true;
        }
        return super.m_7933_(key, scan, mods);
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        g.m_280509_(2, f_96544_ - 14, f_96543_ - 2, f_96544_ - 2, 0x80000000);
        input.m_88315_(g, mx, my, pt);
        super.m_88315_(g, mx, my, pt);
    }

    @Override public boolean isPauseScreen() { return false; }
}
