// Stand-in for Forge's RenderTooltipEvent: canceling Pre keeps a tooltip from being drawn.
package net.minecraftforge.client.event;

import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

public abstract class RenderTooltipEvent extends Event {
    private final ItemStack stack;
    private final GuiGraphics graphics;
    private final int x, y;
    private final Font font;
    private final List<Component> components;

    protected RenderTooltipEvent(ItemStack stack, GuiGraphics g, int x, int y, Font font, List<Component> components) {
        this.stack = stack; this.graphics = g; this.x = x; this.y = y; this.font = font; this.components = components;
    }

    /** The item the tooltip is for (ItemStack.EMPTY for plain text tooltips). */
    public ItemStack getItemStack() { return stack; }
    public GuiGraphics getGraphics() { return graphics; }
    public int getX() { return x; }
    public int getY() { return y; }
    public Font getFont() { return font; }
    public List<Component> getComponents() { return components; }

    public static class Pre extends RenderTooltipEvent {
        public Pre(ItemStack stack, GuiGraphics g, int x, int y, Font font, List<Component> components) { super(stack, g, x, y, font, components); }
    }
}
