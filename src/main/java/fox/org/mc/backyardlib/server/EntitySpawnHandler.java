/*
 * Vetoes mob spawns at finalization against the configured list, which acts as an allow list or a
 * deny list depending on IS_WHITELIST_MODE.
 */
package fox.org.mc.backyardlib.server;

import fox.org.mc.backyardlib.config.ModConfiguration;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "backyardlib")
public class EntitySpawnHandler {

    @SubscribeEvent
    public static void onCheckSpawn(MobSpawnEvent.FinalizeSpawn event) {
        boolean isWhitelist = ModConfiguration.IS_WHITELIST_MODE.get();
        
        // 获取生物的注册 ID
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(event.getEntity().m_6095_());
        // Entity types without a registry key are never filtered.
        if (id == null) return;

        String entityId = id.toString();
        // Matching is exact on the full id string. For example, with SPAWN_LIST holding
        // "minecraft:zombie" in whitelist mode, a zombie spawns and a skeleton is denied; in
        // blacklist mode the outcome is reversed.
        boolean isInList = ModConfiguration.SPAWN_LIST.get().contains(entityId);

        if (isWhitelist) {
            // 白名单模式：不在名单内的一律取消
            if (!isInList) {
                event.setResult(Event.Result.DENY);
                event.setSpawnCancelled(true);
            }
        } else {
            // 黑名单模式：在名单内的一律取消
            if (isInList) {
                event.setResult(Event.Result.DENY);
                event.setSpawnCancelled(true);
            }
        }
    }
}
