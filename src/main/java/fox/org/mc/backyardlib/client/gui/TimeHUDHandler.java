/*
 * Draws an in-game clock at reduced scale in the bottom-right corner after the GUI is rendered,
 * shown only inside the configured class window (white) or the half hour before it (yellow). It
 * returns early on any of the first condition's checks, including the HIDE_HUD_ONLY setting. Times
 * come from the world's m_46468_ value, converted at 1000 units per hour starting at 06:00.
 */
package fox.org.mc.backyardlib.client.gui;

import fox.org.mc.backyardlib.config.ModConfiguration;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "backyardlib", value = Dist.CLIENT)
public class TimeHUDHandler {

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();

        // เช็คเงื่อนไขการแสดงผล (ไม่เปิด F1 / ไม่เปิดเมนู / มีโลก / ไม่เปิดติ๊ก Hide)
        if (mc.f_91066_.f_92062_ || mc.f_91080_ != null || mc.f_91073_ == null 
                || ModConfiguration.HIDE_HUD_ONLY.get()) {
            return;
        }

        // 1. คำนวณเวลา
        long gameTime = mc.f_91073_.m_46468_(); 
        // Each unit is 3.6 seconds and 1000 units make an hour; the +6 makes 0 read 06:00, and
        // 18000 gives 64800 seconds, hour (18 + 6) % 24 = 0, so 00:00:00.
        long totalSeconds = gameTime * 3600 / 1000;
        long hours = (totalSeconds / 3600 + 6) % 24;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        
        // Seconds are dropped for the comparison, so 07:30:59 gives 7.5.
        double currentTimeDecimal = hours + (minutes / 60.0);

        // 2. เช็คสถานะและกำหนดสี
        double startTime = ModConfiguration.REAL_START.get();
        double endTime = ModConfiguration.REAL_END.get();
        // The windows do not wrap past midnight: if REAL_END is below REAL_START the class branch
        // never matches, and a start under 0.5 gives a negative warning time.
        double warningTime = startTime - 0.5; // ล่วงหน้า 30 นาที

        int color = 0xFFFFFF; // สีขาว (ค่าเริ่มต้น)
        boolean shouldShow = false;

        // กรณีเป็นเวลาเรียน
        if (currentTimeDecimal >= startTime && currentTimeDecimal <= endTime) {
            color = 0xFFFFFF; // สีขาว
            shouldShow = true;
        } 
        // กรณีใกล้เวลาเรียน (ล่วงหน้า 30 นาที)
        else if (currentTimeDecimal >= warningTime && currentTimeDecimal < startTime) {
            color = 0xFFFF55; // สีเหลือง
            shouldShow = true;
        }

        if (!shouldShow) return;

        GuiGraphics guiGraphics = event.getGuiGraphics();
        int screenWidth = event.getWindow().m_85445_();
        int screenHeight = event.getWindow().m_85446_();

        // เตรียมข้อความและขนาด
        String timeStr = String.format("%02d:%02d:%02d", hours, minutes, seconds);
        float scale = 0.7f; 
        
        guiGraphics.m_280168_().m_85836_();
        guiGraphics.m_280168_().m_85841_(scale, scale, scale);

        // คำนวณตำแหน่ง (มุมขวาล่าง)
        // หักลบขนาดข้อความ, หักลบ padding 5px, หาร scale
        int x = (int) ((screenWidth - (mc.f_91062_.m_92895_(timeStr) * scale) - 5) / scale);
        // Like x, y is worked out in screen pixels and then divided by the scale, because the text
        // is drawn inside the 0.7-scaled pose.
        int y = (int) ((screenHeight - (9 * scale) - 5) / scale);

        // 3. วาดข้อความ (ส่งสีที่ได้จากการเช็คเวลาไปใช้)
        // true สุดท้าย = วาดพร้อมเงา
        guiGraphics.m_280056_(mc.f_91062_, timeStr, x, y, color, true);

        guiGraphics.m_280168_().m_85849_();
    }
}
