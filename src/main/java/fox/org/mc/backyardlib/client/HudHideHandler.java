/*
 * Cancels the Pre event of each GUI overlay while the HIDE_HUD_ONLY option is on, which stops
 * those overlays from drawing.
 */
package fox.org.mc.backyardlib.client;

import fox.org.mc.backyardlib.Backyardlib;
import fox.org.mc.backyardlib.config.ModConfiguration;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

// 订阅事件，指定 Mod ID 和 Dist (只在客户端运行)
@Mod.EventBusSubscriber(modid = Backyardlib.MODID, value = Dist.CLIENT)
public class HudHideHandler {

    @SubscribeEvent
    public static void onRenderHud(RenderGuiOverlayEvent.Pre event) {
        // 检查配置是否加载
        if (!ModConfiguration.SPEC.isLoaded()) return;

        // Runs only once the config spec has loaded, and any exception while reading the option
        // leaves the overlay drawn.
        try {
            // 如果开关打开 -> 取消渲染
            if (ModConfiguration.HIDE_HUD_ONLY.get()) {
                event.setCanceled(true);
            }
        } catch (Exception ignored) {}
    }
}
