// Stand-in for Forge's RenderTooltipEvent: canceling Pre keeps a tooltip from being drawn.
package net.minecraftforge.client.event;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

public abstract class RenderTooltipEvent extends Event {
    private final ItemStack stack;

    protected RenderTooltipEvent(ItemStack stack) { this.stack = stack; }

    /** The item the tooltip is for (ItemStack.EMPTY for plain text tooltips). */
    public ItemStack getItemStack() { return stack; }

    public static class Pre extends RenderTooltipEvent {
        public Pre(ItemStack stack) { super(stack); }
    }
}
