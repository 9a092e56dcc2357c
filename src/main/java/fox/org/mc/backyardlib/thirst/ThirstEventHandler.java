/*
 * Server-side thirst rules driven by Forge events. A ThirstCapabilityProvider is attached once to
 * each Player, and its data is copied from the old player to the new one on clone. Each tick,
 * thirst may randomly drop by one point, and the value is sent to the player through
 * ThirstSyncPacket. Heals are blocked while thirst is zero. Every tick and heal rule depends on
 * ModConfiguration.ENABLE_THIRST.
 */
package fox.org.mc.backyardlib.thirst;

import fox.org.mc.backyardlib.config.ModConfiguration;
import fox.org.mc.backyardlib.network.BackyardNetwork;
import fox.org.mc.backyardlib.network.player.ThirstSyncPacket;

import java.util.Random;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "backyardlib")
public class ThirstEventHandler {
    private static final Random random = new Random();
    @SubscribeEvent
    public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        if (event.getObject() instanceof Player) {
            // The presence check keeps the provider from being added twice under the same key.
            if (!event.getObject().getCapability(ThirstCapabilityProvider.PLAYER_THIRST).isPresent()) {
                event.addCapability(ResourceLocation.fromNamespaceAndPath("backyardlib", "player_thirst"), new ThirstCapabilityProvider());
            }
        }
    }
    @SubscribeEvent
    public static void onPlayerCloned(PlayerEvent.Clone event) {
        // Runs on every clone, including respawn after death, so thirst and hydration carry over.
        // After a death the old player's capabilities are already invalidated, so they are revived
        // for the copy and invalidated again after it.
        event.getOriginal().reviveCaps();
        event.getOriginal().getCapability(ThirstCapabilityProvider.PLAYER_THIRST).ifPresent(oldStore -> {
            event.getEntity().getCapability(ThirstCapabilityProvider.PLAYER_THIRST).ifPresent(newCap -> {
                newCap.copyFrom(oldStore);
            });
        });
        event.getOriginal().invalidateCaps();
    }
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase runs, and only when f_46443_ is false on the player's level. The
        // ServerPlayer cast below depends on this check.
        if (event.phase == TickEvent.Phase.END && !event.player.m_9236_().f_46443_) {
            if (!ModConfiguration.ENABLE_THIRST.get()) return;
            ServerPlayer player = (ServerPlayer) event.player;
            // Players for whom m_7500_ or m_5833_ is true never lose thirst.
            if (player.m_7500_() || player.m_5833_()) return;
            player.getCapability(ThirstCapabilityProvider.PLAYER_THIRST).ifPresent(thirst -> {
                // Once thirst is 0, both the drain and the periodic sync below are skipped.
                if (thirst.getThirst() <= 0) return;
                float chance = 0.0f;
                // The per-tick drain chance is built as follows. Moving with m_20142_ true gives
                // 1.5%, moving otherwise gives 0.2%, and standing still gives 0.05%. Being
                // airborne adds 1%. For example, moving with m_20142_ true while airborne gives
                // 0.025.
                boolean isMoving = player.m_20184_().m_165925_() > 0.0001;
                boolean isJumping = !player.m_20096_() && !player.m_6069_() && !player.m_20159_();
                if (isMoving) {
                    if (player.m_20142_()) chance = 0.015f;
                    else chance = 0.002f;
                } else {
                    chance = 0.0005f;
                }
                if (isJumping) chance += 0.01f;
                // When either condition is met the chance doubles, so the 0.025 example becomes
                // 0.05, which averages one point every 20 ticks.
                if (player.m_9236_().m_6042_().f_63857_() || player.m_20077_()) chance *= 2.0f;
                if (random.nextFloat() < chance) {
                    // Hydration is spent first, so a drop in thirst may not appear right away. The
                    // sync is sent regardless.
                    thirst.subtractThirst(1.0f);
                    BackyardNetwork.sendToPlayer(new ThirstSyncPacket(thirst.getThirst()), player);
                }
                // A periodic sync every 40 ticks corrects the client even when no point was lost.
                if (player.f_19797_ % 40 == 0) {
                    BackyardNetwork.sendToPlayer(new ThirstSyncPacket(thirst.getThirst()), player);
                }
            });
        }
    }
    @SubscribeEvent
    public static void onLivingHeal(LivingHealEvent event) {
        if (!ModConfiguration.ENABLE_THIRST.get()) return;
        if (event.getEntity() instanceof Player player) {
            player.getCapability(ThirstCapabilityProvider.PLAYER_THIRST).ifPresent(thirst -> {
                // Only heals of 1.0 or less are cancelled while thirst is zero. Larger heals still
                // go through.
                if (thirst.getThirst() <= 0 && event.getAmount() <= 1.0f) {
                    event.setCanceled(true);
                }
            });
        }
    }
}
