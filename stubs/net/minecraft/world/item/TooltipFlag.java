// Stand-in for Minecraft's TooltipFlag: whether advanced tooltips are on (only the type is used).
package net.minecraft.world.item;

public interface TooltipFlag {
}
