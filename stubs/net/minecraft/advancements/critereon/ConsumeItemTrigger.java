// Stand-in for Minecraft's ConsumeItemTrigger: fired when a player consumes an item (no advancements here).
package net.minecraft.advancements.critereon;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class ConsumeItemTrigger {
    public void m_23682_(ServerPlayer player, ItemStack stack) {}
}
