/*
 * Rebuilds, at the start of each render tick, the set of entity ids of other players that may be
 * drawn with full models, and answers lookups from the render handlers. The set holds the nearest
 * MAX_RENDER_COUNT players within the distance limit. Above 50 the count cap is dropped, and at 0
 * or less the set stays empty. The set is static state shared by the rebuild and every lookup.
 */
package fox.org.mc.backyardlib.client.render;

import fox.org.mc.backyardlib.config.ModConfiguration;

import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "backyardlib", value = Dist.CLIENT)
public class RenderStateManager {

    /**
     * Ids allowed a full model this frame; canRender3D reads it until the next rebuild.
     */
    private static final Set<Integer> allowedEntityIds = new HashSet<>();

    @SubscribeEvent
    public static void onRenderTick(TickEvent.RenderTickEvent event) {
        // Rebuilding in the START phase makes the set current before players are drawn that frame.
        if (event.phase == TickEvent.Phase.START) {
            updateRenderList();
        }
    }

    private static void updateRenderList() {
        if (!ModConfiguration.SPEC.isLoaded()) {
            return;
        }
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null || mc.f_91074_ == null) return;

        // Cleared before the count checks, so a count of 0 or less leaves it empty and every AUTO
        // player becomes a shadow.
        allowedEntityIds.clear();

        int maxCount = ModConfiguration.MAX_RENDER_COUNT.get();
        boolean enableDist = ModConfiguration.ENABLE_RENDER_DISTANCE.get();
        double renderDist = ModConfiguration.RENDER_DISTANCE.get();
        double renderDistSq = renderDist * renderDist;

        if (maxCount <= 0) {
            return;
        }
        
        // Above 50 there is no count cap, so sorting is skipped and only the distance filter
        // applies.
        if (maxCount > 50) {
            for (Player p : mc.f_91073_.m_6907_()) {
                if (p != mc.f_91074_) {
                    if (!enableDist || p.m_20280_(mc.f_91074_) <= renderDistSq) {
                        allowedEntityIds.add(p.m_19879_());
                    }
                }
            }
            return;
        }

        // Sorted ascending by the same squared distance so the first maxCount entries are the
        // nearest; with maxCount 3 and squared distances 4, 100, 25, 9, the ids at 4, 9 and 25 are
        // kept.
        List<Player> players = mc.f_91073_.m_6907_().stream()
                .filter(p -> p != mc.f_91074_)
                .filter(p -> !enableDist || p.m_20280_(mc.f_91074_) <= renderDistSq)
                .sorted(Comparator.comparingDouble(p -> p.m_20280_(mc.f_91074_)))
                .collect(Collectors.toList());

        for (int i = 0; i < Math.min(players.size(), maxCount); i++) {
            allowedEntityIds.add(players.get(i).m_19879_());
        }
    }

    /**
     * Returns false before the config loads, true for any id when maxCount exceeds 50, and
     * otherwise membership in the last rebuilt set; maxCount comes from the caller rather than
     * being read here.
     */
    public static boolean canRender3D(int entityId, int maxCount) {
        if (!ModConfiguration.SPEC.isLoaded()) {
            return false;
        }
        if (maxCount > 50) return true;
        return allowedEntityIds.contains(entityId);
    }
}
