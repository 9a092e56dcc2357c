/*
 * Client overlay that draws its own hotbar, crosshair, and hp, food and thirst bars from one
 * 256x256 atlas. Each render call measures the time since the previous frame and eases static
 * display values toward the live readings. It then draws, at half scale, a main bar and a
 * translucent trailing bar for each stat. The static display fields persist across frames and
 * start at -1, so the first frame snaps straight to the live values. When m_5833_ or m_7500_ holds
 * on the player, only the hotbar and crosshair are drawn.
 */
package fox.org.mc.backyardlib.client;

import com.mojang.blaze3d.systems.RenderSystem;

import fox.org.mc.backyardlib.Backyardlib;
import fox.org.mc.backyardlib.api.BackyardThirstAPI;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public class CustomHudOverlay implements IGuiOverlay {

    @Mod.EventBusSubscriber(modid = Backyardlib.MODID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class Registration {
        @SubscribeEvent
        public static void onRegisterOverlays(RegisterGuiOverlaysEvent event) {
            event.registerAboveAll("custom_hud", new CustomHudOverlay());
        }
    }

    /**
     * Atlas rows as used below: bar backgrounds at v 0, 16 and 32 with their fills 8 px lower, and
     * the hotbar slots and crosshair sprites on the v 48 row.
     */
    private static final ResourceLocation HUD_ATLAS = ResourceLocation.fromNamespaceAndPath(Backyardlib.MODID, "textures/gui/hud_atlas.png");

    // === Configuration ===
    private static final float SCALE = 0.5F;
    private static final int GAP = 20;
    private static final int BAR_W = 172;
    private static final int BAR_H = 8;
    private static final int MINI_BAR_W = 152;

    // Y-Coordinates in Atlas
    private static final int HP_V = 8;
    private static final int FOOD_V = 24;
    private static final int THIRST_V = 40;

    private static final float HOTBAR_SCALE = 1.0F;
    private static final int SLOT_SIZE = 20;
    private static final int SELECTION_SIZE = 20;
    private static final int SLOT_GAP = 1;
    private static final int HOTBAR_Y_OFFSET = -3;
    private static final int ITEM_Y_OFFSET = 1;
    private static final int CROSSHAIR_SIZE = 20;

    /**
     * Counts down by one per render call, not per game tick; while it is above zero the crosshair
     * uses the sprite at u 60. Nothing in this class raises it.
     */
    public static int hitTicker = 0;

    private static float dispHp = -1.0F, delayHp = -1.0F;
    private static float dispFood = -1.0F, delayFood = -1.0F;
    private static float dispThirst = -1.0F, delayThirst = -1.0F;

    private static long lastTime = System.currentTimeMillis();

    @Override
    public void render(ForgeGui gui, GuiGraphics guiGraphics, float partialTick, int width, int height) {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null || mc.f_91066_.f_92062_) return;

        if (hitTicker > 0) hitTicker--;

        long now = System.currentTimeMillis();
        // Elapsed seconds, capped at 0.1 so that a long stall eases no further than a 100 ms frame
        // would; a 16 ms frame gives 0.016.
        float deltaTime = Math.min(0.1F, (now - lastTime) / 1000.0F);
        lastTime = now;

        int guiW = mc.m_91268_().m_85445_();
        int guiH = mc.m_91268_().m_85446_();

        renderCustomHotbar(guiGraphics, mc, player, guiW, guiH);

        // The bars are skipped here, but the blend is still reset and the stacking heights still
        // grow by 5, as on the normal path.
        if (player.m_5833_() || player.m_7500_()) {
            RenderSystem.setShaderColor(1, 1, 1, 1);
            renderCustomCrosshair(guiGraphics, mc, player, guiW, guiH);
            RenderSystem.disableBlend();
            gui.rightHeight += 5;
            gui.leftHeight += 5;
            return;
        }

        // Data
        float hp = player.m_21223_();
        float maxHp = player.m_21233_();
        float food = player.m_36324_() != null ? player.m_36324_().m_38702_() : 20;
        float thirst = 0;
        float maxThirst = 0;

        // Any exception from the thirst API leaves thirst and maxThirst at 0, which hides the
        // thirst bar below.
        try {
            thirst = BackyardThirstAPI.getClientThirst();
            maxThirst = BackyardThirstAPI.getMaxThirst();
        } catch (Exception ignored) {}

        // === Frame-based interpolation ===
        // Applies a speed factor based on the elapsed time (deltaTime) every frame.

        // Gain is interpolated more slowly than loss.
        float gainSpeed = deltaTime * 5.0F;
        // At 16 ms per frame the gain rate is 0.08 and the loss rate 0.24, so a drop is shown
        // about three times faster than a rise.
        float lossSpeed = deltaTime * 15.0F;

        // Integrated Smart Smooth function call (in each frame)
        dispHp = smartSmooth(dispHp, hp, gainSpeed, lossSpeed);
        dispFood = smartSmooth(dispFood, food, gainSpeed, lossSpeed);
        dispThirst = smartSmooth(dispThirst, thirst, gainSpeed, lossSpeed);

        // Delay Bar (the trailing translucent bar) uses a fixed pace to drain evenly.
        float delaySpeed = deltaTime * 6.0F;
        delayHp = updateDelayBar(delayHp, dispHp, delaySpeed);
        delayFood = updateDelayBar(delayFood, dispFood, delaySpeed);
        delayThirst = updateDelayBar(delayThirst, dispThirst, delaySpeed);

        // Layout
        int bottomReserve = 30;
        // Worked in scaled units: with guiW 480 and guiH 270 at SCALE 0.5, baseY is 240 / 0.5 =
        // 480 and centerX is 480, so startX is 298 and rightX is 490.
        int baseY = (int) ((guiH - bottomReserve) / SCALE);
        int centerX = (int) (guiW / SCALE / 2);
        int startX = centerX - 182;
        int leftX = startX;
        int rightX = startX + BAR_W + GAP;

        RenderSystem.enableBlend();
        guiGraphics.m_280168_().m_85836_();
        guiGraphics.m_280168_().m_85841_(SCALE, SCALE, 1.0F);
        RenderSystem.setShaderColor(1, 1, 1, 1);

        // Health
        guiGraphics.m_280163_(HUD_ATLAS, leftX, baseY, 0, 0, BAR_W, BAR_H, 256, 256);
        RenderSystem.setShaderColor(1, 1, 1, 0.65F);
        // The translucent trailing fill goes first so the opaque main fill covers it, leaving only
        // the gap visible; 10 of 20 hp fills ceil(0.5 * 172) = 86 px.
        drawFromLeft(guiGraphics, leftX, baseY, (int) Math.ceil((delayHp / Math.max(1, maxHp)) * BAR_W), 0, HP_V);
        RenderSystem.setShaderColor(1, 1, 1, 1);
        drawFromLeft(guiGraphics, leftX, baseY, (int) Math.ceil((dispHp / Math.max(1, maxHp)) * BAR_W), 0, HP_V);

        // Food
        RenderSystem.setShaderColor(1, 1, 1, 1);
        guiGraphics.m_280163_(HUD_ATLAS, rightX, baseY, 0, 16, BAR_W, BAR_H, 256, 256);
        RenderSystem.setShaderColor(1, 1, 1, 0.65F);
        // Food is measured against a fixed 20, and its fill stays pinned to the bar's right end.
        drawFromRight(guiGraphics, rightX, baseY, BAR_W, (int) Math.ceil((delayFood / 20.0F) * BAR_W), 0, FOOD_V);
        RenderSystem.setShaderColor(1, 1, 1, 1);
        drawFromRight(guiGraphics, rightX, baseY, BAR_W, (int) Math.ceil((dispFood / 20.0F) * BAR_W), 0, FOOD_V);

        // Thirst
        if (maxThirst > 0) {
            int thirstY = baseY - 12;
            int thirstX = leftX + GAP - 1;
            RenderSystem.setShaderColor(1, 1, 1, 1);
            guiGraphics.m_280163_(HUD_ATLAS, thirstX, thirstY, 0, 32, MINI_BAR_W, BAR_H, 256, 256);
            RenderSystem.setShaderColor(1, 1, 1, 0.65F);
            drawFromLeft(guiGraphics, thirstX, thirstY, (int) Math.ceil((delayThirst / maxThirst) * MINI_BAR_W), 0, THIRST_V);
            RenderSystem.setShaderColor(1, 1, 1, 1);
            drawFromLeft(guiGraphics, thirstX, thirstY, (int) Math.ceil((dispThirst / maxThirst) * MINI_BAR_W), 0, THIRST_V);
        }

        guiGraphics.m_280168_().m_85849_();
        RenderSystem.setShaderColor(1, 1, 1, 1);

        renderCustomCrosshair(guiGraphics, mc, player, guiW, guiH);
        RenderSystem.disableBlend();

        // Adds to the ForgeGui stacking heights that later overlays use for their vertical
        // offsets.
        gui.rightHeight += 5;
        gui.leftHeight += 5;
    }

    /**
     * Smart Linear Interpolation:
     * Interpolates every frame with different gain/loss speeds.
     */
    private static float smartSmooth(float currentDisp, float target, float gainSpeed, float lossSpeed) {
        // Each call covers a fraction of the remaining gap, so the value approaches the target:
        // going from 20 toward 10 at rate 0.24 gives 17.6, then 15.776. Rates above 1 are capped,
        // which lands the value exactly on the target.
        if (currentDisp < 0) return target; // Initialize on first load

        if (currentDisp < target) {
            // Heal/Gain: Increases steadily based on gain speed.
            return currentDisp + (target - currentDisp) * (Math.min(1.0F, gainSpeed));
        } else {
            // Damage/Loss: Decreases based on loss speed.
            return currentDisp + (target - currentDisp) * (Math.min(1.0F, lossSpeed));
        }
    }

    /**
     * Rises at once with the main value but falls only by speed per call and never below it: delay
     * 18, main 10 and speed 0.096 give 17.904.
     */
    private static float updateDelayBar(float delayDisp, float mainDisp, float speed) {
        if (delayDisp < 0) return mainDisp;
        if (mainDisp > delayDisp) return mainDisp;
        return Math.max(mainDisp, delayDisp - speed);
    }

    private void renderCustomCrosshair(GuiGraphics g, Minecraft mc, Player p, int w, int h) {
        int x = (w - CROSSHAIR_SIZE) / 2;
        int y = (h - CROSSHAIR_SIZE) / 2;
        int offsetU = 40, offsetV = 48;
        if (hitTicker > 0) {
            offsetU = 60;
        } else {
            // The shield sprite at u 80 shows only when no hit marker is active and p.m_6117_()
            // holds while m_21211_ yields a ShieldItem.
            if (p.m_6117_() && p.m_21211_().m_41720_() instanceof ShieldItem) {
                offsetU = 80;
            }
        }
        RenderSystem.enableBlend();
        g.m_280163_(HUD_ATLAS, x, y, offsetU, offsetV, CROSSHAIR_SIZE, CROSSHAIR_SIZE, 256, 256);
    }

    private void renderCustomHotbar(GuiGraphics g, Minecraft mc, Player p, int w, int h) {
        g.m_280168_().m_85836_();
        int centerX = w / 2;
        g.m_280168_().m_252880_(centerX, h, -90);
        g.m_280168_().m_85841_(HOTBAR_SCALE, HOTBAR_SCALE, HOTBAR_SCALE);
        int itemCount = 9;
        int strideX = SLOT_SIZE + SLOT_GAP;
        int totalWidth = itemCount * strideX - SLOT_GAP;
        // Nine 20 px slots with 1 px gaps span 9 * 21 - 1 = 188, so startX is -94 and slot i
        // starts at -94 + 21i around the translated centre.
        int startX = Math.round(-((float) totalWidth / 2));
        int bgY = -23;
        for (int i = 0; i < itemCount; ++i) {
            int slotX = startX + i * strideX;
            g.m_280163_(HUD_ATLAS, slotX, bgY, 0, 48, SLOT_SIZE, SLOT_SIZE, 256, 256);
            if (i == p.m_150109_().f_35977_) {
                g.m_280163_(HUD_ATLAS, slotX, bgY, SLOT_SIZE, 48, SLOT_SIZE, SLOT_SIZE, 256, 256);
            }
            ItemStack stack = p.m_150109_().f_35974_.get(i);
            if (!stack.m_41619_()) {
                int itemX = slotX + 2;
                int itemY = bgY + 2 + ITEM_Y_OFFSET;
                g.m_280480_(stack, itemX, itemY);
                g.m_280370_(mc.f_91062_, stack, itemX, itemY);
            }
        }
        g.m_280168_().m_85849_();
    }

    private static void drawFromLeft(GuiGraphics g, int x, int y, int w, int u, int v) {
        if (w > 0) g.m_280163_(HUD_ATLAS, x, y, u, v, w, BAR_H, 256, 256);
    }

    private static void drawFromRight(GuiGraphics g, int x, int y, int fullW, int w, int u, int v) {
        // Both the screen x and the atlas u shift by fullW - w, so a partial fill keeps its right
        // end at the bar's right edge and samples the matching part of the strip; w 86 of 172
        // shifts both by 86.
        if (w > 0) g.m_280163_(HUD_ATLAS, x + (fullW - w), y, u + (fullW - w), v, w, BAR_H, 256, 256);
    }
}
