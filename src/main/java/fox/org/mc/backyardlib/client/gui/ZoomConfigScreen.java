/*
 * Edits two zoom settings with green sliders, ZOOM_MULTIPLIER (0.1 to 0.8) and ZOOM_SMOOTHNESS
 * (0.01 to 0.5). Each slider change writes the value to ModConfiguration right away. The spec is
 * saved to disk and lastScreen restored only by the Done button or m_7379_. The panel and
 * everything drawn after it fade in over FADE_IN_TIME ticks through the shader colour alpha, which
 * is reset once drawing ends. GreenButton and GreenSlider replace the standard widget look with
 * flat filled rectangles.
 */
package fox.org.mc.backyardlib.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import fox.org.mc.backyardlib.config.ModConfiguration;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraftforge.client.gui.widget.ForgeSlider;

public class ZoomConfigScreen extends Screen {

    private final Screen lastScreen;
    private int ticksOpen = 0;
    /**
     * Ten ticks, half a second at 20 ticks per second.
     */
    private final int FADE_IN_TIME = 10; // 0.5 วินาที

    public ZoomConfigScreen(Screen lastScreen) {
        super(Component.m_237113_("การตั้งค่าการซูม (Zoom)"));
        this.lastScreen = lastScreen;
    }

    // --- คลาสสำหรับปุ่มสีเขียว ---
    private class GreenButton extends Button {
        public GreenButton(int x, int y, int width, int height, Component message, OnPress onPress) {
            super(x, y, width, height, message, onPress, f_252438_);
        }

        @Override
        public void m_87963_(GuiGraphics g, int mx, int my, float pt) {
            // กำหนดสี: เขียวสว่างเมื่อชี้, เขียวปกติ, เทาเข้มเมื่อปิดใช้งาน
            int bgColor = this.f_93623_ ? (this.m_198029_() ? 0xFF2ECC71 : 0xFF27AE60) : 0xFF34495E; // สีพื้น

            // วาดพื้นหลัง
            g.m_280509_(this.m_252754_(), this.m_252907_(), this.m_252754_() + this.f_93618_, this.m_252907_() + this.f_93619_, 0xFF101010); // ขอบเข้ม
            // Inset by one pixel so the dark fill drawn first shows as a 1-px border.
            g.m_280509_(this.m_252754_() + 1, this.m_252907_() + 1, this.m_252754_() + this.f_93618_ - 1, this.m_252907_() + this.f_93619_ - 1, bgColor);

            // วาดตัวหนังสือ
            int textColor = this.f_93623_ ? 0xFFFFFFFF : 0xFFAAAAAA;
            // The label is centred horizontally and placed (height - 8) / 2 from the top: 6 px in
            // a 20 px button.
            g.m_280653_(Minecraft.m_91087_().f_91062_, this.m_6035_(), this.m_252754_() + this.f_93618_ / 2, this.m_252907_() + (this.f_93619_ - 8) / 2, textColor);
        }
    }

    // --- คลาสสำหรับ Slider สีเขียว ---
    private class GreenSlider extends ForgeSlider {
        public GreenSlider(int x, int y, int width, int height, Component prefix, double minVal, double maxVal, double currentVal) {
            // Empty suffix, step 0.01, two decimal places shown and the value drawn after the
            // prefix.
            super(x, y, width, height, prefix, Component.m_237119_(), minVal, maxVal, currentVal, 0.01d, 2, true);
        }

        @Override
        public void m_87963_(GuiGraphics g, int mx, int my, float pt) {
            // วาดพื้นหลังและขีดเลื่อนเอง
            // วาดร่อง (Track)
            g.m_280509_(this.m_252754_(), this.m_252907_(), this.m_252754_() + this.f_93618_, this.m_252907_() + this.f_93619_, 0xFF101010); // ขอบ
            g.m_280509_(this.m_252754_() + 1, this.m_252907_() + 1, this.m_252754_() + this.f_93618_ - 1, this.m_252907_() + this.f_93619_ - 1, 0xFF2C3E50); // พื้นเข้ม
            
            // วาดขีดเลื่อน (Handle)
            int handleX = (int) (this.f_93577_ * (this.f_93618_ - 8)); // ตำแหน่งขีดเลื่อน
            g.m_280509_(this.m_252754_() + handleX, this.m_252907_(), this.m_252754_() + handleX + 8, this.m_252907_() + this.f_93619_, 0xFF2ECC71); // ขีดสีเขียว

            // วาดข้อความ
            g.m_280653_(Minecraft.m_91087_().f_91062_, this.m_6035_(), this.m_252754_() + this.f_93618_ / 2, this.m_252907_() + (this.f_93619_ - 8) / 2, 0xFFFFFFFF);
        }
    }

    @Override
    protected void m_7856_() {
        this.m_169413_();
        
        // All widgets are 200 px wide and centred; the sliders sit at y 80 and 105, and the Done
        // button is 40 px above the bottom.
        int centerX = this.f_96543_ / 2;
        int startY = 80;
        int gap = 25;

        // 1. Slider ระยะซูม
        this.m_142416_(new GreenSlider(centerX - 100, startY, 200, 20, Component.m_237113_("ระยะซูม: "), 0.1, 0.8, ModConfiguration.ZOOM_MULTIPLIER.get()) {
            @Override
            protected void m_5697_() {
                // Every change is written to the config right away, but it is saved to disk only
                // when the Done button or Escape closes the screen.
                ModConfiguration.ZOOM_MULTIPLIER.set(this.getValue());
            }
        });

        // 2. Slider ความนุ่มนวล
        this.m_142416_(new GreenSlider(centerX - 100, startY + gap, 200, 20, Component.m_237113_("ความนุ่มนวล: "), 0.01, 0.5, ModConfiguration.ZOOM_SMOOTHNESS.get()) {
            @Override
            protected void m_5697_() {
                // Like the zoom slider, this writes on every change and leaves the disk save to
                // closing.
                ModConfiguration.ZOOM_SMOOTHNESS.set(this.getValue());
            }
        });

        // 3. ปุ่มเสร็จสิ้น (ใช้ GreenButton)
        this.m_142416_(new GreenButton(centerX - 100, this.f_96544_ - 40, 200, 20, Component.m_237113_("เสร็จสิ้น"), (btn) -> {
            // The spec is saved before switching back, so the slider values persist once the
            // previous screen returns.
            ModConfiguration.SPEC.save();
            this.f_96541_.m_91152_(this.lastScreen);
        }));
    }

    // Escape saves and returns like the Done button.
    @Override
    public void m_7379_() {
        ModConfiguration.SPEC.save();
        this.f_96541_.m_91152_(this.lastScreen);
    }

    @Override
    public void m_86600_() { this.ticksOpen++; }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(g);
        
        // คำนวณ Alpha (ความโปร่งแสง) สำหรับ Fade In
        float fadeAlpha = Mth.m_14036_(this.ticksOpen / (float)FADE_IN_TIME, 0f, 1f);
        
        // ตั้งค่า Shader ให้ Alpha เปลี่ยนตาม fadeAlpha
        RenderSystem.enableBlend();
        // At tick 5 the alpha is 0.5. It stays set while the panel and super's widgets draw and is
        // reset at the end so later screens are not faded.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, fadeAlpha);

        // วาดกรอบหลัก (สีดำโปร่งแสง + ขอบเขียว)
        int panelWidth = 240;
        // The panel runs from y 30 to 20 px above the window bottom, 240 px wide and centred.
        int panelHeight = this.f_96544_ - 50;
        int left = (this.f_96543_ / 2) - (panelWidth / 2);
        int top = 30;
        int right = left + panelWidth;
        int bottom = top + panelHeight;

        // A vertical gradient from near-black to darker black, both nearly opaque.
        g.m_280024_(left, top, right, bottom, 0xF0101010, 0xF0050505); // พื้นหลังดำ
        g.m_280509_(left, top, right, top + 1, 0xFF2ECC71); // ขอบบนสีเขียว
        
        g.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 45, 0xFFFFFFFF);
        
        super.m_88315_(g, mouseX, mouseY, partialTick);
        
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F); // Reset สี
    }
}
