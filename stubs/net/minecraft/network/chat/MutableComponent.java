// Stand-in for Minecraft's MutableComponent: text (or a translation key, shown as the key), colours and appended parts.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    private final List<ChatFormatting> styles = new ArrayList<>();
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text) { this.text = text; }

    public MutableComponent m_130940_(ChatFormatting style) { styles.add(style); return this; }
    public MutableComponent m_7220_(Component part) { siblings.add(part); return this; }


    /** The colour of the last style given, or null. */
    public Integer getStyleColor() { return styles.isEmpty() ? null : styles.get(styles.size() - 1).getColor(); }

    @Override public String getString() {
        StringBuilder sb = new StringBuilder(text);
        for (Component c : siblings) sb.append(c.getString());
        return sb.toString();
    }

    @Override public String toString() { return getString(); }
}
