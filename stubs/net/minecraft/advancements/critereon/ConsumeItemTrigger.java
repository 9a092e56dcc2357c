// Stand-in for Minecraft's ConsumeItemTrigger: records each (player, consumed stack copy) it is fired with.
package net.minecraft.advancements.critereon;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class ConsumeItemTrigger {
    public final List<Map.Entry<ServerPlayer, ItemStack>> fired = new ArrayList<>();

    public void m_23682_(ServerPlayer player, ItemStack stack) { fired.add(Map.entry(player, stack.m_41777_())); }
}
