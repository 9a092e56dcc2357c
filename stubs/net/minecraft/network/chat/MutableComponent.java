// Stand-in for Minecraft's MutableComponent: text (or a translation key, shown as the key), styles and appended parts.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    private final boolean translatable;
    private final List<ChatFormatting> styles = new ArrayList<>();
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text, boolean translatable) { this.text = text; this.translatable = translatable; }

    public MutableComponent m_130940_(ChatFormatting style) { styles.add(style); return this; }
    public MutableComponent m_7220_(Component part) { siblings.add(part); return this; }

    public boolean isTranslatable() { return translatable; }
    public List<ChatFormatting> getStyles() { return styles; }
    public List<Component> getSiblings() { return siblings; }

    /** The colour of the last colour style given, or null. */
    public Integer getStyleColor() {
        Integer c = null;
        for (ChatFormatting f : styles) if (f.isColor()) c = f.getColor();
        return c;
    }

    @Override public String getString() {
        StringBuilder sb = new StringBuilder(text);
        for (Component c : siblings) sb.append(c.getString());
        return sb.toString();
    }

    @Override public String toString() { return getString(); }
}
