/*
 * Runs on the server at the end of each player tick. When LOCK_INVENTORY is on and the player is
 * neither creative nor spectator, enforceLock fills slots 9 to 35 with the SLOT_LOCK item;
 * otherwise clearLocks strips every lock item. Respawn also calls enforceLock, and the toss and
 * death-drop handlers keep lock items from leaving the inventory as entities. A client-only nested
 * handler hides their tooltip, and both inventory methods resync menus only when they changed
 * something.
 */
package fox.org.mc.backyardlib.server;

import fox.org.mc.backyardlib.config.ModConfiguration;
import fox.org.mc.backyardlib.item.ModItems;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderTooltipEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Core Logic:
 * 1. Enforce lock items in inventory slots 9-35 when locked.
 * 2. Clear lock items when unlocked.
 * 3. Block tossing and dropping of lock items.
 */
@Mod.EventBusSubscriber(modid = "backyardlib")
public class InventoryLockHandler {

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        // Respawn checks m_7500_ but not spectator mode, so a respawned spectator is locked until
        // the next tick clears it.
        if (!ModConfiguration.LOCK_INVENTORY.get()) return;

        Player player = event.getEntity();
        if (!player.m_9236_().f_46443_ && !player.m_7500_()) {
            enforceLock(player);
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // The END-phase filter limits the work to once per tick, and the f_46443_ check restricts
        // it to the server copy of the player.
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().f_46443_) return;
        
        Player player = event.player;
        boolean isLockEnabled = ModConfiguration.LOCK_INVENTORY.get();
        
        // Creative or spectator players bypass the lock
        boolean bypass = player.m_7500_() || player.m_5833_();

        if (isLockEnabled && !bypass) {
            enforceLock(player);
        } else {
            // Because clearLocks runs every tick while the lock is disabled or bypassed, switching
            // to creative or turning the option off removes the locks within one tick.
            clearLocks(player);
        }
    }

    private static void enforceLock(Player player) {
        // If no lock item is registered, nothing is enforced.
        if (ModItems.SLOT_LOCK == null || !ModItems.SLOT_LOCK.isPresent()) return;
        
        ItemStack lockItem = new ItemStack(ModItems.SLOT_LOCK.get());
        boolean changed = false;

        // Scan the whole inventory
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack current = player.m_150109_().m_8020_(i);
            
            // Indices 9 to 35 are the 27 locked slots. Any other index, including those above 35,
            // only has lock items removed.
            if (i >= 9 && i <= 35) {
                // Main inventory slots (indices 9-35)
                if (current.m_41720_() != ModItems.SLOT_LOCK.get()) {
                    if (!current.m_41619_()) {
                        // A real item sitting in a lock slot is passed to m_36176_ before the slot
                        // is overwritten, so it is not silently replaced.
                        player.m_36176_(current.m_41777_(), true);
                    }
                    player.m_150109_().m_6836_(i, lockItem.m_41777_());
                    changed = true;
                }
            } else {
                // Hotbar, armor and offhand slots - Clear any accidental locks
                if (current.m_41720_() == ModItems.SLOT_LOCK.get()) {
                    player.m_150109_().m_6836_(i, ItemStack.f_41583_);
                    changed = true;
                }
            }
        }

        // Clear lock items from cursor slot
        ItemStack carried = player.f_36096_.m_142621_();
        if (!carried.m_41619_() && carried.m_41720_() == ModItems.SLOT_LOCK.get()) {
            player.f_36096_.m_142503_(ItemStack.f_41583_);
            changed = true;
        }

        // Resyncing only when something changed avoids sending inventory updates every tick.
        if (changed) {
            player.m_150109_().m_6596_();
            player.f_36096_.m_38946_();
            if (player instanceof ServerPlayer serverPlayer) {
                serverPlayer.f_36095_.m_150429_();
            }
        }
    }

    /**
     * Removes lock items from every slot, including 9 to 35, and from the carried stack, leaving
     * those slots empty.
     */
    private static void clearLocks(Player player) {
        boolean changed = false;
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            if (player.m_150109_().m_8020_(i).m_41720_() == ModItems.SLOT_LOCK.get()) {
                player.m_150109_().m_6836_(i, ItemStack.f_41583_);
                changed = true;
            }
        }
        
        // Clear lock items from cursor slot
        if (player.f_36096_.m_142621_().m_41720_() == ModItems.SLOT_LOCK.get()) {
            player.f_36096_.m_142503_(ItemStack.f_41583_);
            changed = true;
        }

        if (changed) {
            player.m_150109_().m_6596_();
            player.f_36096_.m_38946_();
            if (player instanceof ServerPlayer serverPlayer) {
                serverPlayer.f_36095_.m_150429_();
            }
        }
    }

    @SubscribeEvent
    public static void onTossItem(ItemTossEvent event) {
        // When the thrown entity holds a lock item, the toss is cancelled and m_146870_ is called
        // on that entity.
        if (event.getEntity().m_32055_().m_41720_() == ModItems.SLOT_LOCK.get()) {
            event.setCanceled(true);
            event.getEntity().m_146870_();
        }
    }

    @SubscribeEvent
    public static void onLivingDrops(LivingDropsEvent event) {
        if (event.getEntity() instanceof Player) {
            // Only player deaths are filtered: lock items are dropped from the list and other
            // drops stay.
            event.getDrops().removeIf(item -> item.m_32055_().m_41720_() == ModItems.SLOT_LOCK.get());
        }
    }

    @Mod.EventBusSubscriber(modid = "backyardlib", value = Dist.CLIENT)
    public static class ClientHandler {
        @SubscribeEvent
        public static void onRenderTooltip(RenderTooltipEvent.Pre event) {
            // Cancelling the pre-render event stops the tooltip from drawing for lock items.
            if (event.getItemStack().m_41720_() == ModItems.SLOT_LOCK.get()) {
                event.setCanceled(true);
            }
        }
    }
}
