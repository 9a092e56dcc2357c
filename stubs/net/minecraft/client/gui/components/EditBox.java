// Stand-in for Minecraft's EditBox: one line of text typed at its end; the responder hears every change.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private Consumer<String> responder;
    private Component hint;
    private int textColor = 0xE0E0E0;
    private boolean bordered = true;

    public EditBox(Font font, int x, int y, int w, int h, Component message) {
        super(x, y, w, h, message);
        this.font = font;
    }

    /** setValue (calls the responder) */
    public void m_94144_(String text) {
        // No filter or length limit applies here; Minecraft's EditBox first cuts the text to its
        // maximum length, 32 characters by default.
        value = text;
        if (responder != null) responder.accept(value);
    }
    /** getValue */
    public String m_94155_() { return value; }
    /** setResponder */
    public void m_94151_(Consumer<String> responder) { this.responder = responder; }
    /** setHint */
    public void m_257771_(Component hint) { this.hint = hint; }
    /** setTextColor */
    public void m_94202_(int color) { this.textColor = color; }
    /** setBordered */
    public void m_94182_(boolean bordered) { this.bordered = bordered; }

    @Override
    public boolean m_6375_(double mx, double my, int button) {
        boolean inside = mx >= m_252754_() && my >= m_252907_() && mx < m_252754_() + f_93618_ && my < m_252907_() + f_93619_;
        setFocused(inside);
        return inside && f_93623_ && button == 0;
    }

    @Override
    public boolean charTyped(char c, int mods) {
        if (!isFocused() || !f_93623_ || c < 32 || c == 127) return false;
        m_94144_(value + c);
        return true;
    }

    @Override
    public boolean m_7933_(int key, int scan, int mods) {
        if (!isFocused() || !f_93623_) return false;
        // Only Backspace is handled, always at the text's end; Minecraft's EditBox also moves a
        // cursor and handles Delete, Home, End and clipboard keys.
        if (key == 259) { if (!value.isEmpty()) m_94144_(value.substring(0, value.length() - 1)); return true; }
        return false;
    }

    @Override
    protected void m_87963_(GuiGraphics g, int mx, int my, float pt) {
        int x = m_252754_(), y = m_252907_();
        if (bordered) {
            g.m_280509_(x - 1, y - 1, x + f_93618_ + 1, y + f_93619_ + 1, isFocused() ? 0xFFFFFFFF : 0xFFA0A0A0);
            g.m_280509_(x, y, x + f_93618_, y + f_93619_, 0xFF000000);
        }
        int tx = bordered ? x + 4 : x, ty = bordered ? y + (f_93619_ - 8) / 2 : y;
        if (!value.isEmpty()) g.m_280056_(font, value, tx, ty, textColor, true);
        else if (hint != null && !isFocused()) g.m_280614_(font, hint, tx, ty, 0x808080, false);
    }
}
