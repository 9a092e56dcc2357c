// Stand-in for Minecraft's ObjectSelectionList: a selection list whose entries give a narration.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public abstract class ObjectSelectionList<E extends ObjectSelectionList.Entry<E>> extends AbstractSelectionList<E> {
    public abstract static class Entry<E extends Entry<E>> extends AbstractSelectionList.Entry<E> {
        /** getNarration */
        public abstract Component m_142172_();
    }

    public ObjectSelectionList(Minecraft mc, int width, int height, int y0, int y1, int itemHeight) {
        super(mc, width, height, y0, y1, itemHeight);
    }
}
