/*
 * Adds one or two icon buttons to the bottom-right corner of the survival and creative inventory
 * screens each time one of those screens finishes initialising. The settings button is added every
 * time and opens BackyardSettingsScreen. The admin button is added only when canAccessAdmin holds,
 * sits directly above it, and opens AdminDashboardScreen with the screen it was placed on. Both
 * are AnimatedLogoButton instances, and each keeps its own hoverScale between frames, so the hover
 * animation starts from zero whenever the screen is rebuilt.
 */
package fox.org.mc.backyardlib.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.GameType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Subscribed only for the client distribution, so the handler never runs on a dedicated server.
 */
@Mod.EventBusSubscriber(modid = "backyardlib", value = Dist.CLIENT)
public class InventoryButtonHandler {

    private static final ResourceLocation SETTINGS_ICON = ResourceLocation.fromNamespaceAndPath("backyardlib", "textures/gui/setting.png");
    private static final ResourceLocation ADMIN_ICON = ResourceLocation.fromNamespaceAndPath("backyardlib", "textures/gui/setting_admin.png");

    private static class AnimatedLogoButton extends Button {
        private final ResourceLocation icon;
        /**
         * Kept between frames and clamped to 0..1; it drives the icon scale below.
         */
        private float hoverScale = 0.0f;

        public AnimatedLogoButton(int x, int y, int w, int h, ResourceLocation icon, OnPress press, Component tooltipMsg) {
            // The label passed up is never drawn, because the override below paints only the box,
            // border and icon.
            super(x, y, w, h, Component.m_237119_(), press, f_252438_);
            this.icon = icon;
            this.m_257544_(Tooltip.m_257550_(tooltipMsg));
        }

        @Override
        public void m_87963_(GuiGraphics g, int mx, int my, float pt) {
            Minecraft mc = Minecraft.m_91087_();
            float delta = mc.m_91297_();

            // Steps 0.2 per unit of m_91297_() toward 1 while m_198029_() is true, and toward 0
            // otherwise. For example, with a delta of 1 it goes from 0 to full in five frames.
            if (this.m_198029_()) hoverScale = Math.min(1.0f, hoverScale + (delta * 0.2f));
            else hoverScale = Math.max(0.0f, hoverScale - (delta * 0.2f));

            // Maps hoverScale 0..1 onto scale 1.0..1.3, so a hoverScale of 0.5 gives 1.15.
            float scale = 1.0f + (hoverScale * 0.3f);
            // With no level in mc.f_91073_ the icon does not turn. Otherwise the angle grows 2.5
            // per unit of m_46467_(), and adding pt keeps the turn smooth between ticks.
            float rotation = (mc.f_91073_ != null) ? (mc.f_91073_.m_46467_() + pt) * 2.5f : 0f;

            int centerX = this.m_252754_() + this.f_93618_ / 2;
            int centerY = this.m_252907_() + this.f_93619_ / 2;

            int bgColor = this.m_198029_() ? 0x992ECC71 : 0x55000000;
            g.m_280509_(this.m_252754_(), this.m_252907_(), this.m_252754_() + this.f_93618_, this.m_252907_() + this.f_93619_, bgColor);
            g.m_280637_(this.m_252754_(), this.m_252907_(), this.f_93618_, this.f_93619_, 0xFFFFFFFF);

            // The push here and the pop at the end confine the translate, scale and rotate to the
            // icon, leaving the box and border unaffected.
            g.m_280168_().m_85836_();
            g.m_280168_().m_252880_(centerX, centerY, 0);
            g.m_280168_().m_85841_(scale, scale, 1.0f);
            g.m_280168_().m_252781_(Axis.f_252403_.m_252977_(rotation));

            RenderSystem.enableBlend();
            RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f); // ล้างสีก่อนวาดไอคอน
            // Drawing the 16×16 icon at -8,-8 puts its centre on the translated origin, so it
            // scales and spins about the button's centre.
            g.m_280163_(icon, -8, -8, 0.0f, 0.0f, 16, 16, 16, 16);
            RenderSystem.disableBlend();

            g.m_280168_().m_85849_();
        }
    }

    @SubscribeEvent
    public static void onScreenInit(ScreenEvent.Init.Post event) {
        Minecraft mc = Minecraft.m_91087_();
        // Returns early unless both fields are present, so no buttons are added outside a running
        // game.
        if (mc.f_91074_ == null || mc.f_91072_ == null) return;

        boolean isInv = event.getScreen() instanceof InventoryScreen;
        boolean isCreative = event.getScreen() instanceof CreativeModeInventoryScreen;

        if (isInv || isCreative) {
            // True when m_20310_(2) passes or the current game type is CREATIVE or SPECTATOR.
            boolean canAccessAdmin = mc.f_91074_.m_20310_(2) || mc.f_91072_.m_105295_() == GameType.CREATIVE || mc.f_91072_.m_105295_() == GameType.SPECTATOR;
            int screenWidth = event.getScreen().f_96543_;
            int screenHeight = event.getScreen().f_96544_;
            int btnSize = 22;
            int margin = 5;
            // Anchors the button 5 px from the right and bottom edges. On a 320×240 screen that
            // gives x = 320 − 22 − 5 = 293 and y = 213.
            int x = screenWidth - btnSize - margin;
            int y = screenHeight - btnSize - margin;

            event.addListener(new AnimatedLogoButton(x, y, btnSize, btnSize, SETTINGS_ICON, b -> {
                mc.m_91152_(new BackyardSettingsScreen());
            }, Component.m_237113_("ตั้งค่าม็อด Backyard")));

            if (canAccessAdmin) {
                // Offsets the button by its size plus a 2 px gap, so in the 320×240 example it
                // sits at y = 213 − 24 = 189.
                event.addListener(new AnimatedLogoButton(x, y - btnSize - 2, btnSize, btnSize, ADMIN_ICON, b -> {
                    // The screen type is checked when the button is pressed; if the screen is
                    // neither type, nothing opens.
                    if (event.getScreen() instanceof CreativeModeInventoryScreen creative) {
                        mc.m_91152_(new AdminDashboardScreen(creative));
                    } else if (event.getScreen() instanceof InventoryScreen survival) {
                        mc.m_91152_(new AdminDashboardScreen(survival));
                    }
                }, Component.m_237113_("ระบบจัดการแอดมิน")));
            }
        }
    }
}
