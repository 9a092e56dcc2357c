package fox.org.mc.backyardlib.client;

import fox.org.mc.backyardlib.Backyardlib;
import fox.org.mc.backyardlib.config.ModConfiguration;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ComputeFovModifierEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Hold-to-zoom: narrows the FOV while the zoom key is held,
 * with the zoom level adjustable by the mouse wheel.
 */
@Mod.EventBusSubscriber(modid = Backyardlib.MODID, value = Dist.CLIENT)
public class ZoomHandler {

    /**
     * All zoom state is static and shared for the whole client session.
     */
    private static boolean isZooming = false;
    private static float currentFovMultiplier = 1.0F;
    /**
     * Holds the player's camera setting while zoom overrides it. activatedSmoothCamera makes sure
     * it is restored only if zoom actually changed it.
     */
    private static boolean originalSmoothCamera = false;
    private static boolean activatedSmoothCamera = false;
    private static float dynamicZoomValue = 1.0F;

    /**
     * RegisterKeyMappingsEvent is posted on the mod event bus, so it needs its own subscriber.
     */
    @Mod.EventBusSubscriber(modid = Backyardlib.MODID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class KeyRegistration {
        @SubscribeEvent
        public static void registerKeys(RegisterKeyMappingsEvent event) {
            // Register our keybinding so it shows up in Controls menu
            event.register(ModKeyBindings.ZOOM_KEY);
        }
    }

    @SubscribeEvent
    public static void onMouseScroll(InputEvent.MouseScrollingEvent event) {
        if (isZooming) {
            // Scrolling while zoomed changes the zoom level instead of the hotbar slot
            double scrollAmount = event.getScrollDelta();
            // Each scroll step of 1 lowers the multiplier by 0.05, narrowing the FOV. The clamp
            // keeps it within 0.01..1.2, so the top is slightly wider than normal.
            dynamicZoomValue -= (float) (scrollAmount * 0.05F);
            if (dynamicZoomValue < 0.01F) {
                dynamicZoomValue = 0.01F;
            }
            if (dynamicZoomValue > 1.2F) {
                dynamicZoomValue = 1.2F;
            }
            // Cancelling keeps the scroll from also reaching the hotbar.
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase == TickEvent.Phase.END) {
            Minecraft mc = Minecraft.m_91087_();
            // isZooming is not cleared here. Releasing the key while a screen is open is handled
            // on the first tick after it closes.
            if (mc.f_91074_ == null || mc.f_91080_ != null) {
                // Reset the zoom level while a screen is open
                if (mc.f_91080_ != null) {
                    dynamicZoomValue = ModConfiguration.ZOOM_MULTIPLIER.get().floatValue();
                }
                return;
            }
            boolean isKeyDown = ModKeyBindings.ZOOM_KEY.m_90857_();
            double rotationSmooth = ModConfiguration.ROTATION_SMOOTHNESS.get();
            // ROTATION_SMOOTHNESS acts only as an on/off switch here; any positive value enables
            // the override.
            if (isKeyDown && !isZooming) {
                isZooming = true;
                dynamicZoomValue = ModConfiguration.ZOOM_MULTIPLIER.get().floatValue();
                // Enable cinematic camera while zoomed, remembering the player's setting
                if (rotationSmooth > 0.0) {
                    originalSmoothCamera = mc.f_91066_.f_92067_;
                    mc.f_91066_.f_92067_ = true;
                    activatedSmoothCamera = true;
                }
            } else if (!isKeyDown && isZooming) {
                isZooming = false;
                if (activatedSmoothCamera) {
                    mc.f_91066_.f_92067_ = originalSmoothCamera;
                    activatedSmoothCamera = false;
                }
            }
        }
    }

    @SubscribeEvent
    public static void onComputeFov(ComputeFovModifierEvent event) {
        // Eases toward the target on every FOV computation. With smoothness 0.5, going from 1.0
        // toward 0.3 gives 0.65, then 0.475. A value of 1 snaps, 0 never moves, and the rate
        // follows frame rate.
        float target = isZooming ? dynamicZoomValue : 1.0F;
        float smoothness = ModConfiguration.ZOOM_SMOOTHNESS.get().floatValue();
        currentFovMultiplier += (target - currentFovMultiplier) * smoothness;
        // Multiplies the incoming modifier instead of replacing it, so earlier FOV changes still
        // apply.
        event.setNewFovModifier(event.getNewFovModifier() * currentFovMultiplier);
    }
}
