/*
 * Lets the player choose a scale between 0.8 and 1.3 in 0.05 steps, starting from the configured
 * value. For the first 20 ticks it only shows a spinning, growing logo over scrolling backgrounds;
 * m_7856_ builds no widgets until then, and the tick handler triggers a rebuild when the count
 * reaches 20. Saving first checks for the height-changer item, then sends the value to the server
 * in a PlayerPacket and stores it in ModConfiguration. Cancel just closes the screen.
 */
package fox.org.mc.backyardlib.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.math.Axis;

import fox.org.mc.backyardlib.config.ModConfiguration;
import fox.org.mc.backyardlib.item.ModItems;
import fox.org.mc.backyardlib.network.BackyardNetwork;
import fox.org.mc.backyardlib.network.player.PlayerPacket;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.gui.widget.ForgeSlider;

public class BackyardScaleScreen extends Screen {
    private static final ResourceLocation LOGO_TEXTURE = ResourceLocation.fromNamespaceAndPath("backyardlib", "textures/gui/server_logo.png");

    private static final ResourceLocation BG_0 = ResourceLocation.fromNamespaceAndPath("backyardlib", "textures/gui/background_0.png");
    private static final ResourceLocation BG_1 = ResourceLocation.fromNamespaceAndPath("backyardlib", "textures/gui/background_1.png");
    private static final ResourceLocation BG_2 = ResourceLocation.fromNamespaceAndPath("backyardlib", "textures/gui/background_2.png");

    // ค่าชั่วคราว และ animation
    private double tempScale;
    private int ticksOpen = 0;
    private final int LOADING_TIME = 20;

    public BackyardScaleScreen() {
        super(Component.m_237113_("ระบบปรับส่วนสูงตัวละคร"));
        // tempScale holds the pending value and reaches the config only through handleSave.
        tempScale = ModConfiguration.PLAYER_SCALE.get();
    }

    @Override
    protected void m_7856_() {
        this.m_169413_();

        // Before tick 20 no widgets exist, so nothing can be clicked during the logo animation.
        if (this.ticksOpen < this.LOADING_TIME) return;

        int centerX = this.f_96543_ / 2;
        int centerY = this.f_96544_ / 2;

        WhiteSlider slider = new WhiteSlider(centerX - 100, centerY - 10, 200, 20, Component.m_237113_("ขนาดตัว: "), 0.8, 1.3, tempScale, 0.05) {
            @Override
            protected void m_5697_() {
                // Copies each slider change into tempScale so handleSave sends the latest value.
                BackyardScaleScreen.this.tempScale = getValue();
            }
        };

        this.m_142416_(slider);

        this.m_142416_(new ModernWhiteButton(centerX - 100, centerY + 20, 200, 20, Component.m_237113_("บันทึกและใช้บัตร"), b -> handleSave()));
        this.m_142416_(new ModernWhiteButton(centerX - 100, centerY + 45, 200, 20, Component.m_237113_("ยกเลิก"), b -> this.m_7379_()));
    }

    private void handleSave() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;

        // When this check with argument 2 passes, the inventory scan is skipped and the save goes
        // ahead.
        boolean hasItem = mc.f_91074_.m_20310_(2);
        if (!hasItem) {
            // Stops at the first slot that holds HEIGHT_CHANGER; if none does, hasItem stays
            // false.
            for (int i = 0; i < mc.f_91074_.m_150109_().m_6643_(); i++) {
                if (mc.f_91074_.m_150109_().m_8020_(i).m_41720_() == ModItems.HEIGHT_CHANGER.get()) {
                    hasItem = true;
                    break;
                }
            }
        }

        if (hasItem) {
            // ส่งค่าไป Server
            BackyardNetwork.sendToServer(new PlayerPacket(tempScale));

            // Stored locally and written to disk after the packet is sent, so the screen opens at
            // this value next time.
            ModConfiguration.PLAYER_SCALE.set(tempScale);
            ModConfiguration.SPEC.save();
            this.m_7379_();
        } else {
            // The screen closes without sending or saving anything.
            mc.f_91074_.m_5661_(Component.m_237113_("§c[!] คุณไม่มีบัตรเปลี่ยนส่วนสูง"), true);
            this.m_7379_();
        }
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTicks) {
        this.m_280273_(g);
        // An opaque black fill under the layers means the screen behind never shows through.
        g.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0xFF000000);

        float renderTime = ticksOpen + partialTicks;

        RenderSystem.enableBlend();
        drawAnimatedBG(g, BG_0, renderTime * 0.15f, 64);
        drawAnimatedBG(g, BG_1, renderTime * 0.35f, 64);
        drawAnimatedBG(g, BG_2, renderTime * 0.65f, 64);

        if (this.ticksOpen < this.LOADING_TIME) {
            // Progress runs from 0 toward 1 over 20 ticks and sets the logo's scale; for example,
            // ticksOpen 10 with partialTicks 0.5 gives 10.5 / 20 = 0.525.
            float progress = renderTime / this.LOADING_TIME;
            float scale = Mth.m_14179_(progress, 0.0f, 1.0f);

            g.m_280168_().m_85836_();
            g.m_280168_().m_252880_(this.f_96543_ / 2f, this.f_96544_ / 2f, 0.0F);
            g.m_280168_().m_85841_(scale, scale, scale);
            // The angle grows by 18 per tick, which makes 360 over the 20 loading ticks.
            g.m_280168_().m_252781_(Axis.f_252403_.m_252977_(renderTime * 18.0f));

            // The logo is 100 by 100 and drawn at -50, so it is centered on the translated origin.
            g.m_280163_(LOGO_TEXTURE, -50, -50, 0, 0, 100, 100, 100, 100);
            g.m_280168_().m_85849_();
            // Returning here skips the panel and widgets until loading ends.
            return;
        }

        int centerX = this.f_96543_ / 2;
        int centerY = this.f_96544_ / 2;

        // A 240 by 160 panel centered on screen, with the title, item icon and cost line above the
        // widgets.
        g.m_280509_(centerX - 120, centerY - 80, centerX + 120, centerY + 80, 0xD8000000);
        g.m_280637_(centerX - 120, centerY - 80, 240, 160, 0x44FFFFFF);
        g.m_280653_(this.f_96547_, this.f_96539_, centerX, centerY - 70, 0xFFFFFFFF);

        g.m_280203_(new ItemStack(ModItems.HEIGHT_CHANGER.get()), centerX - 8, centerY - 50);
        g.m_280653_(this.f_96547_, Component.m_237113_("ต้องใช้บัตร 1 ใบ").m_130940_(ChatFormatting.GRAY), centerX, centerY - 30, 0xAAAAAA);

        super.m_88315_(g, mouseX, mouseY, partialTicks);
    }

    private void drawAnimatedBG(GuiGraphics g, ResourceLocation tex, float offset, int size) {
        // Matching offsets make the tiles scroll diagonally; with offset 130 and size 64 they
        // start at -2.
        int xOff = (int)(offset % size);
        int yOff = (int)(offset % size);
        for (int x = -xOff; x < this.f_96543_; x += size) {
            for (int y = -yOff; y < this.f_96544_; y += size) {
                g.m_280163_(tex, x, y, 0, 0, size, size, size, size);
            }
        }
    }

    @Override
    public void m_86600_() {
        ticksOpen++;
        // The equality test fires once, on the tick loading ends; later ticks keep counting for
        // the background.
        if (ticksOpen == this.LOADING_TIME) {
            // Rebuild widgets once the loading animation is done
            this.m_6575_(this.f_96541_, this.f_96543_, this.f_96544_);
        }
    }

    // --- Inner Classes (UI Components สำหรับหน้านี้) ---

    private class ModernWhiteButton extends Button {
        public ModernWhiteButton(int x, int y, int w, int h, Component text, OnPress onPress) {
            super(x, y, w, h, text, onPress, Button.f_252438_);
        }

        @Override
        public void m_87963_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
            // The border is green when m_198029_() is true and faint white otherwise.
            int borderColor = this.m_198029_() ? 0xFF2ECC71 : 0xAAFFFFFF;
            // The cancel button is recognized by the same label text it was created with, and it
            // uses red instead of green.
            if (this.m_6035_().getString().contains("ยกเลิก")) {
                borderColor = this.m_198029_() ? 0xFFE74C3C : 0xAAFFFFFF;
            }

            g.m_280637_(this.m_252754_(), this.m_252907_(), this.f_93618_, this.f_93619_, borderColor);
            g.m_280653_(Minecraft.m_91087_().f_91062_, this.m_6035_(), this.m_252754_() + this.f_93618_ / 2, this.m_252907_() + (this.f_93619_ - 8) / 2, 0xFFFFFFFF);
        }
    }

    private class WhiteSlider extends ForgeSlider {
        public WhiteSlider(int x, int y, int w, int h, Component prefix, double minVal, double maxVal, double currentVal, double stepSize) {
            super(x, y, w, h, prefix, Component.m_237119_(), minVal, maxVal, currentVal, stepSize, 2, true);
        }

        @Override
        public void m_87963_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
            g.m_280637_(this.m_252754_(), this.m_252907_(), this.f_93618_, this.f_93619_, 0x44FFFFFF);
            // Keeps the 8-pixel handle inside the frame: with width 200 and f_93577_ at 0.5, the
            // handle starts at 0.5 * 192 = 96.
            int handleX = (int)(this.f_93577_ * (this.f_93618_ - 8));
            g.m_280509_(this.m_252754_() + handleX, this.m_252907_(), this.m_252754_() + handleX + 8, this.m_252907_() + this.f_93619_, 0xFFFFFFFF);
            g.m_280653_(Minecraft.m_91087_().f_91062_, this.m_6035_(), this.m_252754_() + this.f_93618_ / 2, this.m_252907_() + (this.f_93619_ - 8) / 2, 0xFFFFFFFF);
        }
    }
}
